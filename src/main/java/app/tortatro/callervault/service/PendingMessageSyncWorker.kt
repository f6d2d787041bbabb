/*
 * Replays queued message creations to the server. Each pending operation of type CREATE_MESSAGE is
 * rebuilt from its JSON payload and sent synchronously. It is deleted from the queue only when the
 * server answers with a success status. Failed sends stay queued and make the whole run ask for a
 * retry, while operations of other types are left untouched.
 */
package app.tortatro.callervault.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.tortatro.callervault.database.CallerVaultDataBase
import org.json.JSONObject
import unnamed.CallerVaultApi
import unnamed.ClientMessageRequest

class PendingMessageSyncWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val dao = CallerVaultDataBase.get(applicationContext).pendingOperationsDao()

        var hadFailure = false

        for (entity in dao.getPendingOperations()) {
            if (entity.type != "CREATE_MESSAGE") {
                continue
            }

            val json = JSONObject(entity.payload)
            // The fields read with getString must be present; optString falls back to an empty
            // string, or to "Normal" for priority.
            val request = ClientMessageRequest(
                json.getString("clientMobileNumber"),
                json.getString("clientCountryCode"),
                json.optString("loggedInUser"),
                json.getString("messageContent"),
                json.optString("priority", "Normal"),
                json.getString("lastDate"),
                json.optString("ClientName"),
                json.optString("ClientType"),
                json.optString("ClientAddress"),
            )

            // Any error while sending counts as an unsent message.
            val sent = runCatching {
                CallerVaultApi.service(applicationContext).createMessage(request)
                    .execute().isSuccessful
            }.getOrDefault(false)

            if (sent) {
                // The row is deleted only after a successful send, so a retry resends just the
                // failures.
                dao.deleteById(entity.id)
            } else {
                hadFailure = true
            }
        }

        return if (hadFailure) Result.retry() else Result.success()
    }
}
