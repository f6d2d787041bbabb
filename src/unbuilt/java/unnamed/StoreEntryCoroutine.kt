/*
 * Writes timeoutMillis as a Long preference under key. The DataStore comes from the settings
 * store's context, and the write is applied as a single update transform.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class StoreEntryCoroutine(
    val key: String,
    val dataSource: SettingsStore,
    val timeoutMillis: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val preferenceKey = PreferenceKey(key)
        val context: Context = dataSource.context
        val dataStore = StoreAccess.dataStore(context)
        val valueAction = PutLongAction(preferenceKey, timeoutMillis, null)
        dataStore.update(EditTransform(valueAction, null, 1))
    }
}
