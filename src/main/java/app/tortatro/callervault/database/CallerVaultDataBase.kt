/*
 * Room database whose two DAO objects are built lazily, once per database, and handed out under
 * several accessor names. The companion keeps a single database per process.
 */
package app.tortatro.callervault.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.tortatro.callervault.database.dao.PendingOperationsDao
import app.tortatro.callervault.database.dao.TaskHistoryDao

/** The app's Room database (schema v2 in unnamed.CallerVaultOpenDelegate): tasks and the outbox. */
abstract class CallerVaultDataBase : RoomDatabase() {
    /**
     * The accessors share these lazies, so dao(), callDao() and callerDao() return one object.
     */
    private val taskHistoryDao by lazy { TaskHistoryDao(this) }
    private val pendingDao by lazy { PendingOperationsDao(this) }

    fun dao(): TaskHistoryDao = taskHistoryDao
    fun callDao(): TaskHistoryDao = taskHistoryDao
    fun callerDao(): TaskHistoryDao = taskHistoryDao
    fun pendingOperationsDao(): PendingOperationsDao = pendingDao
    fun outboxDao(): PendingOperationsDao = pendingDao

    /** One instance per process. */
    companion object provider {
        @Volatile
        private var instance: CallerVaultDataBase? = null

        @JvmStatic
        fun getInstance(context: Context): CallerVaultDataBase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, CallerVaultDataBase::class.java, "caller_vault.db")
                .build().also { instance = it }
        }

        @JvmStatic
        fun get(context: Context): CallerVaultDataBase = getInstance(context)
    }
}
