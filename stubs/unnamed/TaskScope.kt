// Stands for kotlinx.coroutines.CoroutineScope (the scope a suspend lambda runs in).
package unnamed

typealias TaskScope = kotlinx.coroutines.CoroutineScope
