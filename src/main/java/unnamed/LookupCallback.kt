package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Two forms in one class. Kind 0 hands a lookup result to the coordinator. The no-arg form is the
 * live lookup's Retrofit callback: it stores the server's records and reports the merged result.
 */
class LookupCallback() : Callback<LookupResponse>, (Any?) -> Unit {
    /**
     * These are set only for the Retrofit form. Reading one before it is set throws.
     */
    lateinit var onResult: (CallerInfo) -> Unit
    lateinit var info: CallerInfo
    lateinit var repository: CallerRepository
    lateinit var number: String
    lateinit var id: String

    private var coordinator: CallerOverlayCoordinator? = null
    private var normalizedPhone: String? = null

    constructor(coordinator: CallerOverlayCoordinator, normalizedPhone: String, kind: Int) : this() {
        this.coordinator = coordinator
        this.normalizedPhone = normalizedPhone
    }

    /** A failed lookup (null) reaches no card. */
    override fun invoke(result: Any?) {
        // Only the kind-0 constructor sets coordinator, so this form must be built with it.
        if (result != null) coordinator!!.onLookupCompleted(result as CallerLookupResult, normalizedPhone)
    }

    override fun onResponse(call: Call<LookupResponse>, response: Response<LookupResponse>) {
        // No body or no records gives an empty list. Then nothing is saved and info.message is
        // kept.
        val records = response.body()?.records.orEmpty()
        // Saving runs on IO, so onResult is called from an IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            // Each record is saved (SuspendBlock id 10) before the result is reported.
            for (record in records) {
                @Suppress("UNCHECKED_CAST")
                (SuspendBlock(repository, record, null, 10) as suspend CoroutineScope.() -> Unit).invoke(this)
            }
            val latest = records.firstOrNull()
            // The caller name as id 10 stores it: the record's name, else its client name.
            val caller = if (latest == null) null else if (latest.name.isNullOrBlank()) latest.fallbackName else latest.name
            val message = if (latest != null) {
                CallerMessage.of(latest.key, caller, latest.details, latest.category, latest.source)
            } else info.message
            // A name already known locally wins over the server's.
            val name = if (info.name.isBlank()) caller.orEmpty() else info.name
            // response.code() is passed on as is, including a non-2xx answer, which arrives with
            // no body.
            onResult(CallerInfo(id, number, message, response.code(), name, info.historyCount))
        }
    }

    /** Without an answer the local result is reported. */
    override fun onFailure(call: Call<LookupResponse>, t: Throwable) {
        Log.w("CallerLookupService", "Live lookup failed: $t")
        onResult(info)
    }
}
