/*
 * Three jobs share one stored context. load hands emoji metadata loading to a background thread.
 * authenticate answers OkHttp 401 responses by reusing or refreshing the bearer token kept in
 * encrypted shared preferences. startOverlayService launches the overlay service from a copy of
 * the caller intent. When a foreground start is refused on API 31+, it falls back to
 * showFallbackNotification, which builds a high-priority call notification with an inline reply
 * action from the same intent extras. Token reuse and refresh run under one static lock, and both
 * start paths report failures to EventLogger as key/value maps.
 */
package unnamed;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.RemoteInput;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.IconCompat;

import app.tortatro.callervault.MainActivity;
import app.tortatro.callervault.R;
import app.tortatro.callervault.service.CreateMessageNotificationReceiver;
import app.tortatro.callervault.service.OverlayService;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Loads emoji data in the background, re-authenticates requests that failed with 401,
 * and starts the caller overlay service with a notification fallback.
 */
public final class CallerOverlayLauncher implements MetadataRepoLoader, Authenticator {
	/**
	 * Static, so it is shared by every instance: a request that waited on it while another thread
	 * refreshed finds the new token already stored and reuses it.
	 */
	public static final Object AUTH_LOCK = new Object();

	/**
	 * Every method below reads shared preferences, posts notifications and starts services through
	 * this context.
	 */
	public final Context context;

	/**
	 * Variants 1 and 2 both store context.getApplicationContext(); every other value, including 0,
	 * stores the given context unchanged.
	 */
	public CallerOverlayLauncher(Context context, int variant) {
		switch (variant) {
			case 1:
				this.context = context.getApplicationContext();
				return;
			case 2:
				this.context = context.getApplicationContext();
				return;
			default:
				this.context = context;
				return;
		}
	}

	@Override
	public void load(MetadataRepoLoaderCallback callback) {
		MinPriorityThreadFactory threadFactory = new MinPriorityThreadFactory("EmojiCompatInitializer");
		LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<>();
		TimeUnit timeUnit = TimeUnit.SECONDS;
		// Zero core threads, at most one worker and an unbounded queue, so tasks run one at a time
		// on a single thread from MinPriorityThreadFactory. That thread is started on demand and,
		// because core timeout is allowed, exits after 15 idle seconds.
		ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, timeUnit, queue, threadFactory);
		executor.allowCoreThreadTimeOut(true);
		executor.execute(new LoaderRunnable(this, callback, executor, 4));
	}

	/**
	 * Returning null gives up on the request; returning a request retries it with the rebuilt one.
	 */
	@Override
	public Request authenticate(Route route, Response response) {
		Log.d("TokenAuthenticator", "401 Unauthorized detected on " + response.request().url());
		// The count covers this response plus each prior one. A first 401 gives 1 and is handled;
		// a 401 on an already retried request gives 2 and is dropped, so each request is retried
		// at most once.
		int responseCounter = 1;
		Response priorResponse = response.priorResponse();
		while (priorResponse != null) {
			responseCounter++;
			priorResponse = priorResponse.priorResponse();
		}
		if (responseCounter >= 2) {
			Log.w("TokenAuthenticator", "Too many retry attempts, giving up");
			return null;
		}
		// The lock is held across the refresh, so a second 401 arriving meanwhile waits and then
		// sees that the stored token differs from the one it sent.
		synchronized (AUTH_LOCK) {
			String currentToken;
			String authorization = response.request().headers().get("Authorization");
			if (authorization != null) {
				// This is the rejected token as sent, without the Bearer prefix; a missing header
				// is mapped to "" so the comparison below still runs.
				currentToken = StringsKt.removePrefix(authorization, "Bearer ");
			} else {
				currentToken = null;
			}
			if (currentToken == null) {
				currentToken = "";
			}
			// A null result from decrypt is mapped to "", so the blank check below triggers a
			// refresh.
			String storedToken = SecureStore.decrypt(this.context.getSharedPreferences("trueconnect_secure", 0).getString("jwt", null));
			if (storedToken == null) {
				storedToken = "";
			}
			// Refresh only when no token is stored or the stored one is the token that was just rejected
			if (StringsKt.isBlank(storedToken) || storedToken.equals(currentToken)) {
				RefreshResult result = TokenRefresher.refresh(this.context);
				if (result instanceof RefreshSuccess) {
					AuthTokens tokens = ((RefreshSuccess) result).tokens;
					Log.d("TokenAuthenticator", "Token refreshed successfully, retrying request");
					String accessToken = tokens.accessToken;
					String refreshToken = tokens.refreshToken;
					// Both new tokens are encrypted and stored before the retry is returned, so
					// requests waiting on the lock pick up the new access token instead of
					// refreshing again.
					this.context.getSharedPreferences("trueconnect_secure", 0).edit().putString("jwt", SecureStore.encrypt(accessToken)).putString("refreshToken", SecureStore.encrypt(refreshToken)).apply();
					Request.Builder requestBuilder = response.request().newBuilder();
					requestBuilder.header("Authorization", "Bearer " + tokens.accessToken);
					return requestBuilder.build();
				} else {
					if (result.equals(RefreshRejected.INSTANCE)) {
						Log.w("TokenAuthenticator", "Refresh token was rejected; clearing session");
						// Clears every key in that preferences file, not just jwt and
						// refreshToken.
						this.context.getSharedPreferences("trueconnect_secure", 0).edit().clear().apply();
						return null;
					}
					// Any result other than success, rejection or temporary failure throws NoWhenBranchMatchedException.
					if (!result.equals(RefreshTemporarilyFailed.INSTANCE)) {
						throw new NoWhenBranchMatchedException();
					}
					Log.w("TokenAuthenticator", "Token refresh temporarily failed; preserving session");
					// A temporary failure leaves the stored tokens in place, so a later 401 can
					// try refreshing again.
					return null;
				}
			}
			// Reached when the stored token differs from the rejected one, meaning it was replaced
			// after this request was sent; the request is retried with it and no refresh is made.
			Request.Builder requestBuilder = response.request().newBuilder();
			requestBuilder.header("Authorization", "Bearer " + storedToken);
			return requestBuilder.build();
		}
	}

	public boolean showFallbackNotification(Intent intent) {
		Log.d("ForegroundStarter", "Showing fallback caller notification");
		int sdkInt = Build.VERSION.SDK_INT;
		Context context = this.context;
		// On API 33+ without the notification permission, nothing is posted: the event is logged
		// and false reports that no notification was shown.
		if (sdkInt >= 33 && ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
			Pair typePair = new Pair("type", "notification_permission_missing");
			String phoneExtra = intent.getStringExtra("extra_phone");
			Pair phonePair = new Pair("phone", phoneExtra == null ? "" : phoneExtra);
			String sourceExtra = intent.getStringExtra("extra_source");
			Pair sourcePair = new Pair("source", sourceExtra == null ? "" : sourceExtra);
			EventLogger.log(MapUtils.mapOf(typePair, phonePair, sourcePair,
					new Pair("message", "Notification permission is required for fallback caller alerts.")));
			return false;
		}
		// On API 26+ the fallback channel is looked up first and created only when
		// OverlayNotificationHelper finds none, so its settings are applied once.
		if (sdkInt >= 26) {
			NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
			if (OverlayNotificationHelper.getFallbackChannel(notificationManager) == null) {
				NotificationChannel channel = OverlayNotificationHelper.createFallbackChannel();
				OverlayNotificationHelper.configureDescription(channel);
				OverlayNotificationHelper.configureLights(channel);
				OverlayNotificationHelper.configureLightColor(channel);
				OverlayNotificationHelper.configureVibration(channel);
				OverlayNotificationHelper.configureLockscreenVisibility(channel);
				OverlayNotificationHelper.configureBadge(channel);
				notificationManager.createNotificationChannel(channel);
			}
		}
		String name = intent.getStringExtra("extra_name");
		if (name == null) {
			name = "";
		}
		// unknownCaller is decided before the default name is filled in, so a blank name and the
		// literal Unknown Caller in any letter case both count. It switches the reply label, the
		// action title and the create-message title.
		boolean unknownCaller = StringsKt.isBlank(name) || name.equalsIgnoreCase("Unknown Caller");
		if (StringsKt.isBlank(name)) {
			name = "Unknown caller";
		}
		String phone = intent.getStringExtra("extra_phone");
		if (phone == null) {
			phone = "";
		}
		String source = intent.getStringExtra("extra_source");
		if (source == null) {
			source = "";
		}
		if (StringsKt.isBlank(source)) {
			source = "Incoming call";
		}
		String priority = intent.getStringExtra("extra_priority");
		if (priority == null) {
			priority = "";
		}
		if (StringsKt.isBlank(priority)) {
			priority = "Normal";
		}
		String status = intent.getStringExtra("extra_status");
		if (status == null) {
			status = "";
		}
		String message = intent.getStringExtra("extra_message");
		if (message == null) {
			message = "";
		}
		String displayTime = intent.getStringExtra("extra_display_time");
		if (displayTime == null) {
			displayTime = "";
		}
		String displayDate = intent.getStringExtra("extra_display_date");
		if (displayDate == null) {
			displayDate = "";
		}
		// Both flags compare against the source after defaulting, as exact, case-sensitive
		// matches.
		boolean createMessage = source.equals("Create Message");
		boolean callEnded = source.equals("Call Ended");
		// The summary joins the non-blank parts with " - ". For example, source Incoming call,
		// phone 555, priority Normal and time 9:05 give Incoming call - 555 - Normal - 9:05; a
		// date is added after a comma only when a time is present.
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(source);
		if (!StringsKt.isBlank(phone)) {
			stringBuilder.append(" - ".concat(phone));
		}
		if (!StringsKt.isBlank(priority)) {
			stringBuilder.append(" - ".concat(priority));
		}
		if (!StringsKt.isBlank(status)) {
			stringBuilder.append(" - ".concat(status));
		}
		if (!StringsKt.isBlank(message)) {
			stringBuilder.append(" - ".concat(message));
		}
		if (!StringsKt.isBlank(displayTime)) {
			stringBuilder.append(" - ".concat(displayTime));
			if (!StringsKt.isBlank(displayDate)) {
				stringBuilder.append(", ".concat(displayDate));
			}
		}
		String summary = stringBuilder.toString();
		Intent activityIntent = new Intent(context, MainActivity.class);
		activityIntent.addFlags(805306368);
		activityIntent.putExtra("lookup_phone", phone);
		// Request code 2210 plus the number's hash with FLAG_UPDATE_CURRENT (plus FLAG_IMMUTABLE on
		// API 31+), so each number's notification keeps an intent carrying its own lookup_phone.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 2210 + phone.hashCode(), activityIntent, sdkInt >= 31 ? 201326592 : 134217728);
		// Request code derived from the last six digits of the phone number
		StringBuilder digits = new StringBuilder();
		for (int index = 0; index < phone.length(); index++) {
			char charAt = phone.charAt(index);
			if (Character.isDigit(charAt)) {
				digits.append(charAt);
			}
		}
		// For +1 555-123-4567 the digits are 15551234567, and 234567 is hashed. A number with no
		// digits hashes "" to 0, giving request code 2212.
		int replyRequestCode = StringsKt.takeLast(digits.toString(), 6).hashCode() + 2212;
		Intent replyIntent = new Intent(context, CreateMessageNotificationReceiver.class);
		replyIntent.setAction("app.example.trueconnect.CREATE_MESSAGE_REPLY");
		replyIntent.putExtra("extra_phone", phone);
		replyIntent.putExtra("extra_name", name);
		PendingIntent replyPendingIntent = PendingIntent.getBroadcast(context, replyRequestCode, replyIntent,
				Build.VERSION.SDK_INT >= 31 ? 167772160 : 134217728);
		String label = unknownCaller ? "Name # Message (e.g. Alex # Hi)" : "Type message...";
		RemoteInput remoteInput = new RemoteInput.Builder(CreateMessageNotificationReceiver.KEY_REPLY_TEXT).setLabel(label).build();
		String actionTitle = unknownCaller ? "Save Message" : "Quick Message";
		IconCompat icon = IconCompat.createWithResource(null, "", android.R.drawable.ic_menu_send);
		NotificationCompat.Action replyAction = new NotificationCompat.Action.Builder(icon, actionTitle, replyPendingIntent).addRemoteInput(remoteInput).build();
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "caller_overlay_fallback");
		notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
		notificationBuilder.setContentTitle(createMessage && unknownCaller ? "Unknown caller - enter name" : name);
		notificationBuilder.setContentText(summary);
		notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(summary));
		notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
		notificationBuilder.setCategory(NotificationCompat.CATEGORY_CALL);
		notificationBuilder.setAutoCancel(false);
		// Ongoing, and so not swipe-dismissable, only for live calls; create-message and
		// call-ended alerts can be dismissed. Create-message alerts also get no tap intent,
		// leaving the reply action as their only action.
		notificationBuilder.setOngoing(!createMessage && !callEnded);
		notificationBuilder.addAction(replyAction);
		if (!createMessage) {
			notificationBuilder.setContentIntent(contentIntent);
		}
		Notification notification = notificationBuilder.build();
		NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
		StringBuilder idDigits = new StringBuilder();
		for (int index = 0; index < phone.length(); index++) {
			char charAt = phone.charAt(index);
			if (Character.isDigit(charAt)) {
				idDigits.append(charAt);
			}
		}
		// The notification id uses the same last-six-digit hash plus 2209, so a new alert for the
		// same number replaces the previous one; a number with no digits gets id 2209.
		notificationManagerCompat.notify(StringsKt.takeLast(idDigits.toString(), 6).hashCode() + 2209, notification);
		return true;
	}

	/**
	 * On API 26+, a service that is not running is started through
	 * ContextCompat.startForegroundService; a running one gets the new intent through startService.
	 */
	public void startOverlayService(Intent intent) {
		Log.d("ForegroundStarter", "Request to start overlay service phone=" + intent.getStringExtra("extra_phone"));
		// The copy keeps every extra of the incoming intent and is also the intent the fallback
		// notification reads.
		Intent serviceIntent = new Intent(intent).setClass(this.context, OverlayService.class);
		try {
			if (Build.VERSION.SDK_INT >= 26) {
				if (!OverlayService.isRunning) {
					ContextCompat.startForegroundService(this.context, serviceIntent);
				} else {
					this.context.startService(serviceIntent);
				}
			} else {
				this.context.startService(serviceIntent);
			}
			Log.d("ForegroundStarter", "Overlay service started/updated successfully");
		} catch (Exception exception) {
			// Counted as blocked only on API 31+ for a ForegroundServiceStartNotAllowedException; only
			// then is the fallback notification posted, and only if none was shown already.
			boolean blocked = Build.VERSION.SDK_INT >= 31 && exception instanceof ForegroundServiceStartNotAllowedException;
			Log.e("ForegroundStarter", "Overlay service start failed", exception);
			String type = blocked ? "overlay_service_blocked" : "overlay_service_failed";
			Pair typePair = new Pair("type", type);
			// Extras that are absent stay null in this log map, unlike the permission log in
			// showFallbackNotification, which maps them to "".
			String phone = serviceIntent.getStringExtra("extra_phone");
			Pair phonePair = new Pair("phone", phone);
			String name = serviceIntent.getStringExtra("extra_name");
			Pair namePair = new Pair("name", name);
			String source = serviceIntent.getStringExtra("extra_source");
			Pair sourcePair = new Pair("source", source);
			String message = exception.getMessage();
			if (message == null) {
				message = "Unable to start overlay service.";
			}
			EventLogger.log(MapUtils.mapOf(typePair, phonePair, namePair, sourcePair, new Pair("message", message)));
			if (blocked && !serviceIntent.getBooleanExtra("extra_notification_shown", false)) {
				showFallbackNotification(serviceIntent);
			}
		}
	}
}
