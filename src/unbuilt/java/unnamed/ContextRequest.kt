package unnamed

import android.content.Context

class ContextRequest(
    val name: String,
    val holder: SettingsHolder,
    val enabled: Boolean
) {
    // writes the flag under the given key into the context's store
    suspend fun doInit() {
        val key = PreferenceKey(name)
        val context: Context = holder.context
        val store = Stores.of(context)
        val write = WriteFlagTask(key, enabled, null)
        // The write is handed to the store as an edit task rather than applied directly.
        store.update(EditTask(write, null, 1))
    }
}
