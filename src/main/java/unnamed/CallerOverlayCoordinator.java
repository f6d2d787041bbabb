/*
 * Coordinates a caller overlay across call phases, and also serves several unrelated roles through
 * the same two untyped fields, target and source, whose types depend on the constructor used. In
 * the call role, target is the application Context and source a TaskStore: onIncomingCall
 * normalizes the number, records a CallSession in the static activeCall under lock and starts a
 * lookup, while onLookupCompleted, onCallAnswered and onCallEnded update or clear that session.
 * onCallEnded and onLookupCompleted then either turn the session into OverlayData and hand it to
 * OverlayService through showOverlay, or stop a warm-up service through stopWarmUpService. The
 * other methods read the same fields as a message channel and handler, key-event channel and
 * character combiner, save and restore functions, a counter and flag, a work database or an
 * argument container, plus a static layout-tree walk, so each method's casts hold only when the
 * fields were filled with the matching types.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.KeyEvent;

import androidx.work.impl.WorkDatabase_Impl;

import app.tortatro.callervault.service.OverlayService;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class CallerOverlayCoordinator implements BinaryMessageHandler, KeyboardResponder, Saver, DependencyDao {
    /**
     * Primary role-dependent object: a Context, handler, key-event channel, save function,
     * counter, database or vector, depending on the constructor; every method casts it to the type
     * it needs.
     */
    public Object target;
    /**
     * Secondary role-dependent object: TaskStore, channel, combiner, restore function, flag or
     * argument container; left null by the no-argument constructor and by index 9.
     */
    public Object source;

    /**
     * Index 9 puts a MutableVector backed by a 16-slot array in target; every other index gets two empty
     * lists.
     */
    public CallerOverlayCoordinator(int index) {
        switch (index) {
            case 9: {
                this.target = new MutableVector(new LayoutNode[16]);
                break;
            }
            default: {
                this.target = new ArrayList();
                this.source = new ArrayList();
            }
        }
    }

    /**
     * Channel role: onMessage decodes with this channel's codec and passes the decoded value to
     * the handler in target.
     */
    public CallerOverlayCoordinator(BasicMessageChannel channel, MessageHandler handler) {
        this.source = channel;
        this.target = handler;
    }

    public CallerOverlayCoordinator(Object first, Object second) {
        this.target = first;
        this.source = second;
    }

    /**
     * The application context is kept instead of the passed one, and the TaskStore is built on it;
     * requireNonNull throws if getApplicationContext returned null.
     */
    public CallerOverlayCoordinator(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.target = applicationContext;
        this.source = new TaskStore(Objects.requireNonNull(applicationContext), 5);
    }

    /**
     * Leaves both fields null, so getArgument returns null for every key.
     */
    public CallerOverlayCoordinator() {
    }

    /**
     * Arguments may be a Map or a JSONObject. A null source returns null, and any other type throws
     * ClassCastException.
     */
    public Object getArgument(String key) {
        Object arguments = this.source;
        if (arguments == null) return null;
        if (arguments instanceof Map) return ((Map) arguments).get(key);
        if (arguments instanceof JSONObject) return ((JSONObject) arguments).opt(key);
        throw new ClassCastException();
    }

    // Notifies the global-position-aware nodes (kind 256) of each placed node, then recurses into the children.
    public static void visitNodeTree(LayoutNode layoutNode) {
        // A non-positive T returns at once, so that node's S is not cleared and none of its
        // children are visited.
        if (layoutNode.T <= 0) return;
        // Callbacks fire only when layout is Idle and the four other checks on the node pass; the
        // child walk below runs either way.
        if (layoutNode.layoutDelegate.layoutState == LayoutState.Idle && !layoutNode.l() && !layoutNode.m() && !layoutNode.U && layoutNode.F()) {
            ModifierChainNode node = (ModifierChainNode) layoutNode.nodes.head;
            // The aggregate mask is checked before the walk, so a chain without bit 256 is never
            // traversed.
            if ((node.aggregateChildKindSet & 256) != 0) {
                while (node != null) {
                    if ((node.kindSet & 256) != 0) {
                        ModifierChainNode current = node;
                        MutableVector stack = null;
                        while (current != null) {
                            if (current instanceof GlobalPositionAwareModifierNode) {
                                GlobalPositionAwareModifierNode positionAware = (GlobalPositionAwareModifierNode) current;
                                positionAware.onGloballyPositioned(NodeHelpers.requireCoordinator(positionAware, 256));
                            } else if ((current.kindSet & 256) != 0 && (current instanceof DelegatingNode)) {
                                // count tracks matching delegates: the first becomes current
                                // directly, and from the second on both current and each further
                                // match move onto the stack, so a single match needs no
                                // allocation.
                                int count = 0;
                                for (ModifierChainNode child = ((DelegatingNode) current).delegate; child != null; child = child.child) {
                                    if ((child.kindSet & 256) != 0) {
                                        count++;
                                        if (count == 1) {
                                            current = child;
                                        } else {
                                            if (stack == null) {
                                                stack = new MutableVector(new ModifierChainNode[16]);
                                            }
                                            if (current != null) {
                                                stack.add(current);
                                                current = null;
                                            }
                                            stack.add(child);
                                        }
                                    }
                                }
                                // With exactly one match, the loop continues on that delegate
                                // without popping the stack.
                                if (count == 1) {
                                    continue;
                                }
                            }
                            // The inner loop ends once NodeHelpers.pop yields null for the pending stack.
                            current = NodeHelpers.pop(stack);
                        }
                    }
                    // The walk along child stops as soon as the aggregate mask loses bit 256.
                    if ((node.aggregateChildKindSet & 256) != 0) {
                        node = node.child;
                    } else break;
                }
            }
        }
        // S is cleared on every node that passes the T check, whether or not any callback ran.
        layoutNode.S = false;
        MutableVector children = layoutNode.u();
        // Children are read from the vector's backing array only up to size; slots past size are
        // never visited.
        Object[] items = children.content;
        int size = children.size;
        for (int index = 0; index < size; index++) {
            visitNodeTree((LayoutNode) items[index]);
        }
    }

    @Override
    public void handleEvent(KeyEvent event, OnKeyEventHandledCallback callback) {
        // Only ACTION_DOWN (0) and ACTION_UP (1) are forwarded; any other action is reported
        // unhandled at once without touching the channel.
        int action = event.getAction();
        if (action != 0 && action != 1) {
            callback.onKeyEventHandled(false);
            return;
        }
        Character character = ((CharacterCombiner) this.source).applyCombiningCharacterToBaseCharacter(event.getUnicodeChar());
        // Since only actions 0 and 1 get past the guard, anything not down is up.
        boolean keyUp = event.getAction() != 0;
        KeyEventChannel keyEventChannel = (KeyEventChannel) this.target;
        // The caller's callback reaches the channel only wrapped in two KeyEventReply layers.
        KeyEventReply handledCallback = new KeyEventReply(2, callback);
        BasicMessageChannel channel = keyEventChannel.channel;
        HashMap map = new HashMap();
        map.put("type", keyUp ? "keyup" : "keydown");
        map.put("keymap", "android");
        map.put("flags", Integer.valueOf(event.getFlags()));
        // plainCodePoint uses getUnicodeChar(0), the character with no meta state applied, while
        // codePoint uses the event's own meta state.
        map.put("plainCodePoint", Integer.valueOf(event.getUnicodeChar(0)));
        map.put("codePoint", Integer.valueOf(event.getUnicodeChar()));
        map.put("keyCode", Integer.valueOf(event.getKeyCode()));
        map.put("scanCode", Integer.valueOf(event.getScanCode()));
        map.put("metaState", Integer.valueOf(event.getMetaState()));
        map.put("character", character.toString());
        map.put("source", Integer.valueOf(event.getSource()));
        map.put("deviceId", Integer.valueOf(event.getDeviceId()));
        map.put("repeatCount", Integer.valueOf(event.getRepeatCount()));
        channel.send(map, new KeyEventReply(3, handledCallback));
    }

    @Override
    public void onMessage(ByteBuffer message, BinaryReply reply) {
        // source must be the channel and target the handler, as set by the channel constructor.
        BasicMessageChannel channel = (BasicMessageChannel) this.source;
        try {
            ((MessageHandler) this.target).onMessage(((MessageCodec) channel.codec).decodeMessage(message), new MessageReply(this, reply));
        } catch (RuntimeException e) {
            // A RuntimeException from decoding or handling is logged under a tag built from the
            // channel name, and the sender still receives a reply, null.
            StringBuilder sb = new StringBuilder("BasicMessageChannel#");
            sb.append((String) channel.name);
            Log.e(sb.toString(), "Failed to handle message", e);
            reply.reply(null);
        }
    }

    @Override
    public Object save(SaverScope key, Object value) {
        // Saver role: target must be a two-argument function of scope and value; its return is the
        // saved form.
        return ((Function2<Object, Object, Object>) this.target).invoke(key, value);
    }

    @Override
    public Object restore(Object value) {
        // source must be a one-argument function that rebuilds the value from its saved form.
        return ((Function1<Object, Object>) this.source).invoke(value);
    }

    /**
     * Counter role: target is an AtomicInteger and source an AtomicBoolean. A release with no
     * matching tryAcquire takes 0 to -1 and throws, after the decrement has already happened, so
     * the count stays at -1.
     */
    public void release() {
        synchronized (this) {
            ((AtomicInteger) this.target).decrementAndGet();
            if (((AtomicInteger) this.target).get() < 0) {
                throw new IllegalStateException("Unbalanced call to unblock() detected.");
            }
        }
    }

    /**
     * Returns false without counting while the flag in source is set; otherwise increments. It
     * holds the same monitor as release, so the flag check and increment are never interleaved
     * with a release.
     */
    public boolean tryAcquire() {
        synchronized (this) {
            if (((AtomicBoolean) this.source).get()) return false;
            ((AtomicInteger) this.target).incrementAndGet();
            return true;
        }
    }

    /**
     * Emits one five-entry event map for a lookup whose status was 404; source is the session's
     * source string.
     */
    public static void reportLookupNotFound(CallerLookupResult lookup, String source) {
        Pair[] pairs = new Pair[5];
        pairs[0] = new Pair("type", "caller_lookup_not_found");
        pairs[1] = new Pair("phone", lookup.phone);
        pairs[2] = new Pair("normalizedPhone", lookup.normalizedPhone);
        pairs[3] = new Pair("name", lookup.name);
        pairs[4] = new Pair("source", source);
        CallerEventBus.emit(MapUtils.mapOf(pairs));
    }

    /**
     * Picks one of four results: a message with blank refNo gives Create Message mode, a message
     * with a refNo shows that message, a lookup with no message gives Create Message mode for an
     * unknown caller, and no lookup yet gives null.
     */
    public OverlayData buildOverlayData(CallSession session, boolean callEnded) {
        CallerMessage message;
        Context context = (Context) this.target;
        CallerLookupResult lookup = session.lookup;
        if (lookup != null) {
            message = lookup.message;
        } else {
            message = null;
        }
        Date date = new Date(session.startedAtMs);
        String displayTime = new SimpleDateFormat("h:mm a", Locale.getDefault()).format(date);
        // Comparing yyyyMMdd strings tests the calendar day in the default time zone; a call that
        // began before midnight and is shown after it gets the full dd MMM yyyy date instead of
        // Today.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        String callDay = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(date);
        String displayDate = today.equals(callDay) ? "Today" : new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date);
        // A message with a blank refNo goes to Create Message mode. The name falls back to
        // the lookup name, then to "Unknown Caller".
        if (message != null && StringsKt.isBlank(message.refNo)) {
            String name = message.callerName;
            Log.d("CallerOverlayCord", "Known caller with no active message -> Create Message mode. name=" + name);
            // lookup is non-null here because message was read from it.
            int historyCount = lookup.historyCount;
            if (StringsKt.isBlank(name)) {
                name = StringsKt.isBlank(lookup.name) ? "Unknown Caller" : lookup.name;
            }
            return new OverlayData("", historyCount, name, session.normalizedPhone, "Normal", "Open", "", "Create Message", displayTime, displayDate, OverlayPrefs.dismissDelayMs(context));
        }

        // Blank fields fall back one by one: name to Call Ended after the call or Unknown Caller
        // during it, priority to Normal, status to Pending. The after-call delay example: a stored
        // 200 is coerced to 120 and gives 120000 ms, a stored 2 gives 5000 ms.
        if (message != null) {
            String name = message.callerName;
            Log.d("CallerOverlayCord", "Active caller message -> ref=" + message.refNo + " name=" + name);
            // After the call ends, the delay is the stored after-call seconds (default 30) coerced
            // into 5..120, times 1000L, for milliseconds in long arithmetic.
            return new OverlayData(message.refNo, lookup.historyCount, StringsKt.isBlank(name) ? callEnded ? "Call Ended" : "Unknown Caller" : name, session.normalizedPhone, StringsKt.isBlank(message.priority) ? "Normal" : message.priority, StringsKt.isBlank(message.status) ? "Pending" : message.status, StringsKt.isBlank(message.text) ? callEnded ? "Caller details ready" : "Northwind Match" : message.text, callEnded ? "Call Ended" : session.source, displayTime, displayDate, callEnded ? RangesKt.coerceIn(OverlayPrefs.getInt(context.getSharedPreferences("FlutterSharedPreferences", 0), "flutter.overlay_after_call_seconds", 30), 5, 120) * 1000L : OverlayPrefs.dismissDelayMs(context));
        }
        // The lookup finished but found no message: same Create Message layout, named from the
        // lookup or Unknown Caller.
        if (lookup != null) {
            Log.d("CallerOverlayCord", "Unknown caller -> Create Message mode. phone=" + session.normalizedPhone);
            return new OverlayData("", lookup.historyCount, StringsKt.isBlank(lookup.name) ? "Unknown Caller" : lookup.name, session.normalizedPhone, "Normal", "Open", "", "Create Message", displayTime, displayDate, OverlayPrefs.dismissDelayMs(context));
        }
        Log.d("CallerOverlayCord", "Lookup has not completed; waiting before rendering overlay.");
        // Null makes onCallEnded and onLookupCompleted stop the warm-up service instead of showing
        // anything.
        return null;
    }

    /**
     * Returns false for a number that normalizes to blank, or for a repeat of the tracked
     * not-ended session with the same normalized number; any other call replaces activeCall, so a
     * result for an older number no longer matches it.
     */
    public boolean onIncomingCall(String phone, String caller) {
        String normalizedPhone = PhoneNumbers.normalize((Context) this.target, phone);
        if (StringsKt.isBlank(normalizedPhone)) {
            Log.w("CallerOverlayCord", "Skipping incoming call handling: blank number");
            return false;
        }
        synchronized (lock) {
            CallSession session = activeCall;

            if (session != null && Intrinsics.areEqual(session.normalizedPhone, normalizedPhone) && session.phase != CallPhase.ENDED) {
                Log.d("CallerOverlayCord", "Ignoring duplicate incoming call for phone=" + phone);
                return false;
            } else {
                activeCall = new CallSession(phone, normalizedPhone, caller);
            }
        }
        Log.d("CallerOverlayCord", "Starting caller lookup for phone=" + phone + " via " + caller);
        CallerEventBus.emit(MapUtils.mapOf(new Pair("type", "caller_lookup_started"), new Pair("phone", phone)));
        ((TaskStore) this.source).lookupNumber(phone, new LookupCallback(this, normalizedPhone, 0));
        return true;
    }

    public void onCallAnswered() {
        synchronized (lock) {
            CallSession session = activeCall;
            // A missing session stays null; the hide intent is still sent through startService
            // either way.
            activeCall = session != null ? CallSession.copy(session, CallPhase.ANSWERED, null, 119) : null;
        }
        Log.d("CallerOverlayCord", "Call answered: stopping ringing-state overlay");
        Context context = (Context) this.target;
        boolean running = OverlayService.isRunning;
        Intent intent = new Intent(context, OverlayService.class);
        intent.setAction("caller.overlay.hide");
        context.startService(intent);
    }

    /**
     * Marks the session ENDED and tries to build the after-call overlay at once; returns early
     * when no call is tracked.
     */
    public void onCallEnded() {
        OverlayData data;
        String phone;
        synchronized (lock) {
            CallSession session = activeCall;
            if (session == null) return;
            phone = session.phone;
            CallSession ended = CallSession.copy(session, CallPhase.ENDED, null, 119);
            activeCall = ended;
            data = buildOverlayData(ended, true);
            // The ENDED session is kept only while its lookup is still pending, so a late result
            // can still produce the after-call overlay.
            if (ended.lookupCompleted) {
                activeCall = null;
            }
        }
        // The overlay data is built under the lock, but the service calls run only after the lock
        // is released.
        if (data != null) {
            showOverlay(data);
        } else {
            // Null data means the lookup was still pending, so only a warm-up instance for this
            // number is stopped; the kept ENDED session lets onLookupCompleted show the after-call
            // overlay later.
            stopWarmUpService(phone);
        }
    }

    /**
     * Applies a lookup only when the tracked session has the same normalized number; anything else
     * is logged as stale and dropped with no overlay or service call.
     */
    public void onLookupCompleted(CallerLookupResult lookup, String normalizedPhone) {
        OverlayData data;
        synchronized (lock) {
            CallSession session = activeCall;
            if (session != null && Intrinsics.areEqual(session.normalizedPhone, normalizedPhone)) {
                CallSession updated = CallSession.copy(session, null, lookup, 79);
                activeCall = updated;
                Log.d("CallerOverlayCord", "Lookup completed for phone=" + lookup.phone);
                CallerEventBus.emit(MapUtils.mapOf(new Pair("type", "caller_lookup_completed"), new Pair("phone", lookup.phone), new Pair("lookup", lookup.toMap())));
                Integer statusCode = lookup.statusCode;
                // A 404 status emits the not-found event in addition to, and after, the completed
                // event.
                if (statusCode != null && statusCode.intValue() == 404) {
                    reportLookupNotFound(lookup, updated.source);
                }
                boolean callEnded = updated.phase == CallPhase.ENDED;
                data = buildOverlayData(updated, callEnded);
                CallPhase phase = updated.phase;
                // The session is cleared once the call has ended or been answered; while it is
                // still ringing it is kept for the later phase changes.
                if (callEnded || phase == CallPhase.ANSWERED) {
                    activeCall = null;
                }
            } else {
                Log.d("CallerOverlayCord", "Ignoring stale lookup callback for phone=" + lookup.phone);
                return;
            }
        }
        if (data != null) {
            showOverlay(data);
        } else {
            stopWarmUpService(lookup.phone);
        }
    }

    /**
     * Three preferences, each true by default, can veto the overlay: all overlays, after-call ones
     * (source Call Ended) and create-message ones (source Create Message); each veto stops a
     * matching warm-up service instead.
     */
    public void showOverlay(OverlayData data) {
        Context context = (Context) this.target;
        if (!context.getSharedPreferences("FlutterSharedPreferences", 0).getBoolean("flutter.overlay_enabled", true)) {
            Log.d("CallerOverlayCord", "Skipping overlay: disabled in settings");
            stopWarmUpService(data.phone);
            return;
        } else if (Intrinsics.areEqual(data.source, "Call Ended") && !context.getSharedPreferences("FlutterSharedPreferences", 0).getBoolean("flutter.overlay_after_call_enabled", true)) {
            Log.d("CallerOverlayCord", "Skipping call-ended overlay: disabled in settings");
            stopWarmUpService(data.phone);
            return;
        } else if (Intrinsics.areEqual(data.source, "Create Message") && !context.getSharedPreferences("FlutterSharedPreferences", 0).getBoolean("flutter.overlay_create_message_enabled", true)) {
            Log.d("CallerOverlayCord", "Skipping create-message overlay: disabled in settings");
            stopWarmUpService(data.phone);
            return;
        }
        Log.d("CallerOverlayCord", "Launching visible overlay for phone=" + data.phone);
        Intent intent = new Intent(context, OverlayService.class);
        boolean running = OverlayService.isRunning;
        // A running service receives the update action; otherwise the show action is sent.
        intent.setAction(OverlayService.isRunning ? "caller.overlay.update" : "caller.overlay.show");
        intent.putExtra("extra_name", data.name);
        intent.putExtra("extra_message_ref_no", data.refNo);
        intent.putExtra("extra_history_count", data.historyCount);
        intent.putExtra("extra_phone", data.phone);
        intent.putExtra("extra_priority", data.priority);
        intent.putExtra("extra_status", data.status);
        intent.putExtra("extra_message", data.message);
        intent.putExtra("extra_source", data.source);
        intent.putExtra("extra_display_time", data.displayTime);
        intent.putExtra("extra_display_date", data.displayDate);
        intent.putExtra("extra_dismiss_after_ms", data.dismissAfterMs);
        // The fallback notification call runs first, and its return value is carried in the intent
        // as extra_notification_shown before the service is started.
        intent.putExtra("extra_notification_shown", new CallerOverlayLauncher(Objects.requireNonNull(context), 2).showFallbackNotification(intent));
        new CallerOverlayLauncher(Objects.requireNonNull(context), 2).startOverlayService(intent);
    }

    /**
     * Acts only when the service is running in warm-up mode for this same number, compared after
     * normalizing phone; stopService then stops it by component, with the stop action set on the
     * intent.
     */
    public void stopWarmUpService(String phone) {
        boolean running = OverlayService.isRunning;
        Context context = (Context) this.target;
        if (OverlayService.isRunning && OverlayService.isWarmUp && OverlayService.currentPhone != null && Intrinsics.areEqual(OverlayService.currentPhone, PhoneNumbers.normalize(context, phone))) {
            Log.d("CallerOverlayCord", "Stopping warm-up service for phone=".concat(phone));
            Intent intent = new Intent(context, OverlayService.class);
            intent.setAction("caller.overlay.stop");
            context.stopService(intent);
        }
    }

    /**
     * Returns the work_spec_id of every dependency row whose prerequisite_id equals id, in cursor
     * order; an unknown id gives an empty list.
     */
    public ArrayList getDependentWorkSpecIds(String id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1);
        query.bindString(id, 1);
        WorkDatabase_Impl database = (WorkDatabase_Impl) this.target;
        // Room's guard against running this blocking query inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query);
        try {
            ArrayList ids = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
            return ids;
        } finally {
            // The cursor is closed and the query released back to its pool even when reading
            // throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * Monitor held around every read and replacement of activeCall in the call methods.
     */
    public static final Object lock = new Object();
    /**
     * Static, so one tracked call is shared by every coordinator; null means no call is tracked.
     */
    public static volatile CallSession activeCall = null;
}
