// Stands for kotlin.coroutines.Continuation<Any?> (the completion of a suspend call).
package unnamed

typealias Completion = kotlin.coroutines.Continuation<Any?>
