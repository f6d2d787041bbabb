// Stands for kotlin.jvm.functions.Function2 (a suspend lambda's invoke(receiver, continuation)).
package unnamed

typealias SuspendBiFunction = (Any?, Any?) -> Any?
