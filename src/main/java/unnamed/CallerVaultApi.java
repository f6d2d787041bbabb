package unnamed;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The app's backend API. */
public interface CallerVaultApi {
    /** The base URL setting (a system property); by default the backend on this machine. */
    String BASE_URL_PROPERTY = "callervault.api.baseUrl";
    /**
     * Retrofit requires the base URL to end with '/', and an override must keep it.
     */
    String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    @POST("api/callers/lookup")
    Call<LookupResponse> lookup(@Body LookupRequest request);

    @POST("api/messages")
    Call<Void> createMessage(@Body ClientMessageRequest request);

    static String baseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    /**
     * One client: every request carries the stored jwt as a Bearer token, and a 401 goes to
     * CallerOverlayLauncher's authenticator. The timeouts are longer than the 15 s that
     * CallLookupSyncWorker waits, which then retries a lookup that has not answered.
     */
    static CallerVaultApi service(Context context) {
        Context appContext = context.getApplicationContext();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // The token is read on every request, so a newly stored jwt is used without
                    // rebuilding the client. A missing or blank token sends the request without
                    // the header.
                    String jwt = SecureStore.decrypt(appContext.getSharedPreferences("trueconnect_secure", 0).getString("jwt", null));
                    Request request = chain.request();
                    if (jwt != null && !StringsKt.isBlank(jwt)) {
                        request = request.newBuilder().header("Authorization", "Bearer " + jwt).build();
                    }
                    return chain.proceed(request);
                })
                .authenticator(new CallerOverlayLauncher(appContext, 0))
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CallerVaultApi.class);
    }
}
