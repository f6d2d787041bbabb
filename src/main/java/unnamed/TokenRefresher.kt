package unnamed

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

sealed class RefreshResult

class RefreshSuccess(@JvmField val tokens: AuthTokens) : RefreshResult()

object RefreshRejected : RefreshResult()

object RefreshTemporarilyFailed : RefreshResult()

class AuthTokens(@JvmField val accessToken: String, @JvmField val refreshToken: String)

/** Trades the stored refresh token for a new token pair. */
object TokenRefresher {
    /**
     * Blocking. Runs on a client of its own, without the authenticator, so a 401 here is an
     * answer and not another refresh. No stored token, 401 or 403 reject the session; any other
     * failure is temporary.
     */
    @JvmStatic
    fun refresh(context: Context): RefreshResult {
        // This is the same preferences file and key that the auth channel writes. The stored value
        // is encrypted and is decrypted here.
        val stored = SecureStore.decrypt(context.getSharedPreferences("trueconnect_secure", 0).getString("refreshToken", null))
        if (stored.isNullOrBlank()) return RefreshRejected
        val body = JsonObject().apply { addProperty("refreshToken", stored) }.toString()
        val request = Request.Builder()
            .url(CallerVaultApi.baseUrl() + "api/auth/refresh")
            .post(body.toRequestBody("application/json".toMediaType()))
            .build()
        return try {
            OkHttpClient().newCall(request).execute().use { response ->
                when {
                    // The body is read as JSON with accessToken and refreshToken. A body Gson
                    // cannot parse throws, and that counts as temporary.
                    response.isSuccessful -> RefreshSuccess(Gson().fromJson(response.body!!.string(), AuthTokens::class.java))
                    // For example, 401 or 403 ends the session, while 500 or 429 counts as a
                    // temporary failure.
                    response.code == 401 || response.code == 403 -> RefreshRejected
                    else -> RefreshTemporarilyFailed
                }
            }
        } catch (e: Exception) {
            RefreshTemporarilyFailed
        }
    }
}
