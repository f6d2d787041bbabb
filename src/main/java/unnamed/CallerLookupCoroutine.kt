/*
 * Builds caller information for a phone number and runs a drag-gesture loop, in two overloads of
 * the same suspend function. The lookup overload reads a local record from the repository and
 * scans the device contacts for a name. It also counts stored calls, then checks for a validated
 * internet connection. Offline, it hands the assembled CallerInfo straight to onResult; online, it
 * enqueues a live API lookup whose LookupCallback carries that info, the repository, the id and
 * onResult. The drag overload runs GestureUtils.forEachGesture with a DragGestureBlock and sends
 * StopEvent to the node when cancelled.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import androidx.core.content.ContextCompat
import app.tortatro.callervault.database.CallerVaultDataBase
import java.util.concurrent.CancellationException

suspend fun CallerLookupCoroutine(
    id: String,
    number: String,
    repository: CallerRepository,
    onResult: (CallerInfo) -> Unit,
) {
    val context = repository.context as Context
    val localInfo = CallerRepository.lookupLocal(repository, number)
    var name = ""

    if (!number.isBlank() && ContextCompat.checkSelfPermission(
            context,
            android.Manifest.permission.READ_CONTACTS
        ) == android.content.pm.PackageManager.PERMISSION_GRANTED
    ) {
        // Both sides pass through the same digit filter and takeLast(10), so "555-0102" and "555 0102"
        // both become "5550102" before comparing.
        val targetPhoneDigits = number.filter { it.isDigit() }.takeLast(10)
        // A number with no digits at all, such as "+-", leaves a blank target and skips the
        // contacts query entirely.
        if (!targetPhoneDigits.isBlank()) {
            val projection = arrayOf(
                android.provider.ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER
            )
            // The query has no selection, so every phone row is read and matching happens in the
            // loop below; a null cursor leaves the name empty.
            val cursor = context.contentResolver.query(
                android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection,
                null,
                null,
                null
            )
            cursor?.use {
                val nameIndex =
                    it.getColumnIndex(android.provider.ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                val numberIndex =
                    it.getColumnIndex(android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER)
                while (it.moveToNext()) {
                    val numericString = (it.getString(numberIndex) ?: "").filter { char ->
                        char.isDigit()
                    }.toString()
                    // A stored "+1 555 123 4567" becomes "15551234567" and then "5551234567", so
                    // it matches a target typed as "(555) 123-4567".
                    val normalizedContactPhone = numericString.takeLast(10)
                    if (normalizedContactPhone == targetPhoneDigits) {
                        name = it.getString(nameIndex) ?: ""
                        // The first matching row wins, and the break stops the scan.
                        break
                    }
                }
            }
        }
    }

    // A blank number skips the database and counts as zero calls.
    val callCount = if (number.isBlank()) {
        0
    } else {
        val db = (repository.database as CallerVaultDataBase).callDao().db
        (SharedHelpers.performQuery(CallCountQuery(number, 2), db, true, false) as Number).toInt()
    }

    val info = CallerInfo(id, number, localInfo, null, name, callCount)

    // With a blank number there is no connectivity manager, so hasInternet is false and the
    // offline path returns the info.
    val cm = if (!number.isBlank()) connectivityManager(context) else null
    val activeNetwork = cm?.activeNetwork
    val capabilities = if (cm != null && activeNetwork != null) {
        cm.getNetworkCapabilities(activeNetwork)
    } else null

    // Both capabilities are required, so a connected network that has not been validated is
    // treated as offline.
    val hasInternet = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

    if (!hasInternet) {
        onResult(info)
        return
    }

    Log.d("CallerLookupService", "Looking up caller using live API")

    val request = LookupRequest(number)
    val call: ApiCall<LookupResponse> = CallerVaultApi.service(context).lookup(request)
    // All fields are set before enqueue so the callback already holds them when a response
    // arrives.
    val callback = LookupCallback()
    callback.onResult = onResult
    callback.info = info
    callback.repository = repository
    callback.number = number
    callback.id = id
    call.enqueue(callback)
}

/**
 * Yields null when the service is unavailable, which the caller treats as having no internet.
 */
private fun connectivityManager(context: Context): ConnectivityManager? = context.getSystemService(ConnectivityManager::class.java)

suspend fun CallerLookupCoroutine(
    scope: TaskScope,
    node: DraggableNode,
    gestureScope: GestureScope,
    startAction: DragStartAction,
    guard: DragGuard,
    primaryAction: DragAction,
    secondaryAction: DragAction,
    deltaAction: DragDeltaAction,
) {
    try {
        val config = node.dragConfig
        val pointer = LongHolder()
        GestureUtils.forEachGesture(
            gestureScope,
            DragGestureBlock(
                secondaryAction,
                pointer,
                config,
                startAction,
                deltaAction,
                primaryAction,
                guard,
                null
            )
        )
    } catch (ex: CancellationException) {
        // trySend does not suspend, so it still works inside the cancelled coroutine; a null
        // dragEvents skips it.
        node.dragEvents?.trySend(StopEvent)
        // the cancellation only propagates once the calling scope itself is no longer active
        if (!ScopeUtils.isActive(scope)) throw ex
    }
}
