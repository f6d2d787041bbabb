// Stands for kotlin.Pair<String, Any?>, the same type as Pair.
package unnamed

typealias KeyValue = Pair
