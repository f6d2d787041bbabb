// Stands for androidx.room.RoomDatabase; useConnection (internal in Room) is compile-only, only LockedScopeWrapper kind 0 calls it.
package unnamed

import androidx.room.RoomDatabase

typealias Database = RoomDatabase

class ConnectionTask(val kind: Int, val completion: Any?, val body: suspend () -> Any?, val db: RoomDatabase)

suspend fun RoomDatabase.useConnection(readOnly: Boolean, task: ConnectionTask): Any? = throw UnsupportedOperationException()

/** RoomDatabase.isOpen, called as a function. */
fun RoomDatabase.isOpen(): Boolean = isOpen
