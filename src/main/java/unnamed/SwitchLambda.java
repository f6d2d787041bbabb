/*
 * Packs a set of two-argument callbacks into one Function2, picking the behaviour by kind and
 * casting target and both arguments to the types that branch expects. The branches cover rectangle
 * hit tests, handling objects as they arrive at a tracker, snapshot change notifications that wake
 * waiters or queue the changed sets, clamped dragging of an overlay window, a coroutine context
 * check for flow emissions, and searching text for the first of several strings or characters. The
 * branches that read open-addressed slot sets walk the metadata one 64-bit word at a time, eight
 * slots per word. Shared state is touched under the owner's lock or through a compare-and-set
 * loop.
 */
package unnamed;

import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.WindowManager;

import app.tortatro.callervault.service.OverlayService;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchLambda implements Function2 {
    /**
     * Selects the branch that invoke runs; any value other than 0 to 9 falls to the char-array
     * search.
     */
    public final int kind;
    /**
     * Captured receiver of the chosen branch: a matcher, tracker, observer, service, loop,
     * collector, queue, string list or char array, depending on kind.
     */
    public final Object target;

    public SwitchLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The two arguments are cast inside the chosen branch, so the argument types a caller must
     * pass differ by kind.
     */
    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.kind) {
            case 0: {
                // Both rectangles go through GeometryUtils.toRect before comparison, and
                // matcher.mode chooses between an overlap test and a centre-containment test.
                final RectMatcher matcher = (RectMatcher)this.target;
                final RectF rectF = (RectF)o;
                final RectF rectF2 = (RectF)o2;
                final Rect rect = GeometryUtils.toRect(rectF);
                final Rect otherRect = GeometryUtils.toRect(rectF2);
                switch (matcher.mode) {
                    case 2: {
                        return rect.overlaps(otherRect);
                    }
                    default: {
                        // getCenter returns two floats packed into one long, x in the high 32 bits
                        // and y in the low 32 bits, which Float.intBitsToFloat turns back into
                        // floats.
                        final long center = rect.getCenter();
                        final float f = Float.intBitsToFloat((int)(center >> 32));
                        final float f2 = Float.intBitsToFloat((int)(center & 0xFFFFFFFFL));
                        // Containment is half-open: a centre on the left or top edge counts and
                        // one on the right or bottom edge does not, so for otherRect spanning x 0
                        // to 10, x = 0 matches and x = 10 fails.
                        return f >= otherRect.left && f < otherRect.right && f2 >= otherRect.top && f2 < otherRect.bottom;
                    }
                }
            }
            case 1: {
                final SlotTracker tracker = (SlotTracker)this.target;
                ((Integer)o).intValue();
                // These are separate if statements, so an object that is of several of these types
                // goes through each matching step.
                if (o2 instanceof TrackedEntry) {
                    final TrackedEntry entry = (TrackedEntry)o2;
                    SlotSet i = (SlotSet)tracker.trackedSet;
                    // The tracked set is created on first use and stored back on the tracker, so
                    // later calls insert into that same set.
                    if (i == null) {
                        int initialCapacity = SlotSetDefaults.INITIAL_CAPACITY;
                        i = new SlotSet();
                        tracker.trackedSet = i;
                    }
                    i.insert(entry);
                    // The listener runs after the insert, so it sees the entry already in the set.
                    tracker.listener.onTracked(entry);
                }
                if (o2 instanceof LeavingEntry) {
                    tracker.recordLeaving((LeavingEntry)o2);
                }
                if (o2 instanceof ReleaseHandle) {
                    ((ReleaseHandle)o2).release();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                final UiComposer composer = (UiComposer)o;
                final int changed = (Integer)o2;
                // Bit 0 of changed is passed on, and the second argument is false only when the
                // low two bits equal 2: changed = 2 gives (0, false) and changed = 3 gives (1,
                // true).
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    throw null;
                }
                // Reached when shouldExecute returns false; the current group's content is
                // skipped.
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 3: {
                final ChangeObserver observer = (ChangeObserver)this.target;
                final Set set = (Set)o;
                final StateSnapshot snapshot = (StateSnapshot)o2;
                // The observed-set pass, the waiter pass and the clear all run under
                // observer.lock, so other code that takes the same lock sees either the whole
                // sequence or none of it.
                synchronized (observer.lock) {
                    final ReadOnlySlotSet observed = observer.observedSet;
                    // The action is invoked once for each occupied element of observedSet.
                    final IndexedAction action = new IndexedAction(3, set, observer);
                    RuntimeHelpers.checkArity(1, action);
                    final Object[] elements = observed.elements;
                    final long[] metadata = observed.metadata;
                    // The last group scanned is metadata.length - 2; with fewer than two words the
                    // scan is skipped entirely.
                    final int lastGroup = metadata.length - 2;
                    // a metadata byte below 0x80 marks an occupied slot
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long word = metadata[group];
                            // The negative constant has the same bit pattern as the mask, so a
                            // group is skipped without reading any slot only when this test sets
                            // the high bit in all eight bytes.
                            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                // The shift yields 0 while group is below lastGroup and 1 when it
                                // equals it, so full groups scan 8 slots and the last scans 7;
                                // with metadata.length 3, group 0 reads 8 slots and group 1 reads
                                // 7.
                                final int slots = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < slots; slot++) {
                                    if ((word & 0xffL) < 128L) {
                                        // Metadata byte s of group g maps to elements[g * 8 + s];
                                        // for example group 1 slot 2 reads index 10.
                                        action.invoke(elements[(group << 3) + slot]);
                                    }
                                    // Shifting right by 8 moves the next slot's metadata byte into
                                    // the low byte.
                                    word >>= 8;
                                }
                                // Only the last group scans fewer than 8 slots, so this ends the
                                // walk right after it.
                                if (slots != 8) {
                                    break;
                                }
                            }
                            // Ends the walk when the last group was passed over by the mask test.
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                    // Waiters are walked with the same group scan, and each occupied slot is
                    // resumed with Unit.
                    final SlotSet waiters = observer.waiterSet;
                    final Object[] waiterElements = waiters.elements;
                    final long[] waiterMetadata = waiters.metadata;
                    final int lastWaiterGroup = waiterMetadata.length - 2;
                    if (lastWaiterGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long word = waiterMetadata[group];
                            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                final int slots = 8 - (~(group - lastWaiterGroup) >>> 31);
                                for (int slot = 0; slot < slots; slot++) {
                                    if ((word & 0xffL) < 128L) {
                                        ((Waiter)waiterElements[(group << 3) + slot]).resume(Unit.INSTANCE);
                                    }
                                    word >>= 8;
                                }
                                if (slots != 8) {
                                    break;
                                }
                            }
                            if (group == lastWaiterGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                    // Clearing after the pass means every waiter found is resumed once by this
                    // call and then dropped from the set.
                    observer.waiterSet.clear();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                final OverlayService service = (OverlayService)this.target;
                // The drag deltas arrive as boxed floats and are later cast to int, which
                // truncates toward zero: dx = 2.9 moves 2 pixels and dx = -0.6 moves none.
                final float dx = (Float)o;
                final float dy = (Float)o2;
                final View view = service.overlayView;
                // Nothing moves if there is no overlay view, it is not attached, or its layout
                // params are not window params.
                if (view != null && view.isAttachedToWindow()) {
                    final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    if (layoutParams instanceof WindowManager.LayoutParams) {
                        final WindowManager.LayoutParams params = (WindowManager.LayoutParams)layoutParams;
                        final int widthPixels = service.getResources().getDisplayMetrics().widthPixels;
                        final int heightPixels = service.getResources().getDisplayMetrics().heightPixels;
                        final int margin = service.dpToPx(8);
                        final int width = params.width;
                        // A width of zero or below, such as MATCH_PARENT or WRAP_CONTENT, is not a
                        // pixel size, so the measured width is used instead; the height always
                        // comes from the view.
                        final int viewWidth = width <= 0 ? view.getWidth() : width;
                        final int viewHeight = view.getHeight();
                        // keep the dragged overlay on screen, at least the margin away from each edge
                        final int maxX = widthPixels - viewWidth - margin;
                        // When the view is too big to fit, maxX drops below margin and the bound
                        // becomes margin, so the clamp range never inverts and the position pins
                        // to margin. Example: screen 1080, view 300, margin 24 gives maxX 756, and
                        // x 700 dragged by 100 clamps to 756.
                        final int boundX = maxX < margin ? margin : maxX;
                        final int maxY = heightPixels - viewHeight - margin;
                        final int boundY = maxY < margin ? margin : maxY;
                        params.x = NumberUtils.coerceIn(params.x + (int)dx, margin, boundX);
                        params.y = NumberUtils.coerceIn(params.y + (int)dy, margin, boundY);
                        try {
                            final ViewManager manager = service.windowManager;
                            if (manager != null) {
                                // params.x and params.y are already changed when this call runs;
                                // an exception from it is logged and not rethrown.
                                manager.updateViewLayout(view, params);
                            }
                        }
                        catch (Exception e) {
                            Log.e("OverlayService", "Failed to drag collapsed overlay", e);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 5: {
                final RecomposeLoop loop = (RecomposeLoop)this.target;
                final Set set = (Set)o;
                final StateSnapshot snapshot = (StateSnapshot)o2;
                Object waiter = null;
                synchronized (loop.stateLock) {
                    // Changes are recorded only when the loop state is Idle or later in
                    // LoopState's declared order; in earlier states the notification is dropped
                    // and no waiter is resumed.
                    if (((LoopState)loop.state.getValue()).compareTo(LoopState.Idle) >= 0) {
                        final SlotSet collected = loop.pendingChanges;
                        // A WrappedSlotSet is read through its backing arrays with the same group
                        // scan used above, rather than through an iterator.
                        if (set instanceof WrappedSlotSet) {
                            final SlotSet backing = ((WrappedSlotSet)set).backing;
                            final Object[] elements = backing.elements;
                            final long[] metadata = backing.metadata;
                            final int lastGroup = metadata.length - 2;
                            if (lastGroup >= 0) {
                                int group = 0;
                                while (true) {
                                    long word = metadata[group];
                                    if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                        final int slots = 8 - (~(group - lastGroup) >>> 31);
                                        for (int slot = 0; slot < slots; slot++) {
                                            if ((word & 0xffL) < 128L) {
                                                final Object element = elements[(group << 3) + slot];
                                                // Objects that are not ObservableState are always
                                                // kept, and an ObservableState is kept only when
                                                // hasFlag(1) is true; the iterator path below
                                                // applies the same filter.
                                                if (!(element instanceof ObservableState) || ((ObservableState)element).hasFlag(1)) {
                                                    collected.add(element);
                                                }
                                            }
                                            word >>= 8;
                                        }
                                        if (slots != 8) {
                                            break;
                                        }
                                    }
                                    if (group == lastGroup) {
                                        break;
                                    }
                                    group++;
                                }
                            }
                        }
                        else {
                            for (Object next : set) {
                                if (next instanceof ObservableState && !((ObservableState)next).hasFlag(1)) {
                                    continue;
                                }
                                collected.add(next);
                            }
                        }
                        // The waiter is taken inside stateLock and resumed after the block ends,
                        // so the lock is not held during resumeWith.
                        waiter = loop.takeWaiter();
                    }
                }
                if (waiter != null) {
                    ((CancellableWaiter)waiter).resumeWith(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                final CheckedCollector collector = (CheckedCollector)this.target;
                // count is the running value that comes in and is returned; this branch checks one
                // element of the emitting context against the collector's collectContext.
                int count = (Integer)o;
                final ContextElement element = (ContextElement)o2;
                final ContextKey key = element.getKey();
                final ContextElement current = collector.collectContext.get(key);
                // For the job key, the emitting job passes only if walking up from it through
                // ScopedJob parents reaches the expected job before reaching any other job.
                if (key == ContextKeys.JOB) {
                    final JobHandle expected = (JobHandle)current;
                    JobHandle parent = (JobHandle)element;
                    Object found = null;
                    // walk up through scoped jobs until the expected job or another kind of job is reached
                    while (parent != null) {
                        // The walk stops at the expected job or at the first job that is not a
                        // ScopedJob; a ScopedJob without a parent link ends it with found left
                        // null.
                        if (parent == expected || !(parent instanceof ScopedJob)) {
                            found = parent;
                            break;
                        }
                        final ParentLink link = ((ScopedJob)parent).parentLink();
                        if (link != null) {
                            parent = link.getParent();
                            continue;
                        }
                        parent = null;
                    }
                    // Example: an emission whose scoped chain leads up to a different, non-scoped
                    // job sets found to that job, which is not expected, so the exception is
                    // thrown.
                    if (found != expected) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + found + ", expected child of " + expected + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // A matching job adds one only when the collector's context has a job at all.
                    if (expected != null) {
                        count++;
                    }
                }
                else if (element != current) {
                    // Any other element that is not the same instance as the collector's yields
                    // Integer.MIN_VALUE, while an identical one adds one.
                    count = Integer.MIN_VALUE;
                }
                else {
                    count++;
                }
                return count;
            }
            case 7: {
                final ReadTracker tracker = (ReadTracker)this.target;
                final Set set2 = (Set)o;
                final StateSnapshot snapshot = (StateSnapshot)o2;
                Waiter waiter = null;
                // The changed set is checked against what was read while holding tracker.lock, and
                // the waiter is resumed only after the lock is released.
                synchronized (tracker.lock) {
                    final SlotSet readSet = tracker.readSet;
                    if (readSet == null) {
                        // When there is no readSet, readStates is checked with containsAny
                        // instead.
                        if (CollectionUtils.containsAny((Iterable)set2, tracker.readStates)) {
                            waiter = tracker.waiter;
                        }
                    }
                    else {
                        final Object[] elements = readSet.elements;
                        final long[] metadata = readSet.metadata;
                        final int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            scan: while (true) {
                                long word = metadata[group];
                                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                    final int slots = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slots; slot++) {
                                        // The first read element found in the changed set ends the
                                        // whole scan through the labelled break, since one hit is
                                        // enough to wake the waiter.
                                        if ((word & 0xffL) < 128L && set2.contains(elements[(group << 3) + slot])) {
                                            waiter = tracker.waiter;
                                            break scan;
                                        }
                                        word >>= 8;
                                    }
                                    if (slots != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                    }
                }
                if (waiter != null) {
                    waiter.resume(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                final ChangeQueue queue = (ChangeQueue)this.target;
                final Set set3 = (Set)o;
                final StateSnapshot snapshot = (StateSnapshot)o2;
                // pending holds null, one Set, or a List of Sets, and each call appends set3
                // without locking by swapping in a new value.
                final AtomicReference pending = queue.pending;
                retry: while (true) {
                    final Object current = pending.get();
                    Collection value;
                    // Examples: null becomes set3 itself, a Set A becomes the list [A, set3], and
                    // a list [A, B] becomes a new list [A, B, set3].
                    if (current == null) {
                        value = (Collection)set3;
                    }
                    else if (current instanceof Set) {
                        value = NumberUtils.listOfAll(new Set[] { (Set)current, set3 });
                    }
                    else {
                        if (!(current instanceof List)) {
                            // Any other stored type is reported and the call returns null.
                            Diagnostics.reportError("Unexpected notification");
                            Failures.unreachable();
                            return null;
                        }
                        value = CollectionUtils.plus((Collection)current, NumberUtils.listOfOne(set3));
                    }
                    // compareAndSet is retried while pending still holds current; if another
                    // thread has replaced it, the outer loop rebuilds value from the new contents.
                    while (!pending.compareAndSet(current, value)) {
                        if (pending.get() != current) {
                            continue retry;
                        }
                    }
                    // Once the change is queued, a task is posted to the scheduler only when
                    // drainChanges returns true.
                    if (queue.drainChanges()) {
                        queue.scheduler.post(new IndexedTask(17, queue));
                    }
                    return Unit.INSTANCE;
                }
            }
            case 9: {
                final List list = (List)this.target;
                // Finds the earliest position at or after startIndex where any string in the list
                // occurs, and returns that position with the matched string's length, or null if
                // none is found.
                final CharSequence charSequence = (CharSequence)o;
                int startIndex = (Integer)o2;
                // getClass throws NullPointerException on a null sequence before any search
                // begins.
                charSequence.getClass();
                Pair pair;
                search: {
                    // A list holding one string is searched with a single StringUtils.indexOf
                    // call.
                    if (list.size() == 1) {
                        final int size = list.size();
                        if (size == 0) {
                            Errors.noSuchElement("List is empty.");
                            return null;
                        }
                        if (size != 1) {
                            Errors.illegalArgument("List has more than one element.");
                            return null;
                        }
                        final String s2 = (String)list.get(0);
                        final int index = StringUtils.indexOf(charSequence, s2, startIndex, 4);
                        if (index >= 0) {
                            pair = new Pair(index, s2);
                        }
                        else {
                            pair = null;
                        }
                    }
                    else {
                        // A negative start index is raised to 0, and positions are visited from
                        // there in steps of range.step up to range.last.
                        final IntStep range = new IntSpan(startIndex = startIndex < 0 ? 0 : startIndex, charSequence.length(), 1);
                        final int step = range.step;
                        final int last = range.last;
                        if (charSequence instanceof String) {
                            // Every position tries the whole list in order, so an earlier position
                            // always wins and, at the same position, the earlier list entry wins:
                            // list [ab, abc] searched in xabc from 0 matches ab at 1.
                            if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                                while (true) {
                                    final Iterator iterator = list.iterator();
                                    Object candidate;
                                    String s3;
                                    do {
                                        if (!iterator.hasNext()) {
                                            candidate = null;
                                            break;
                                        }
                                        candidate = iterator.next();
                                        s3 = (String)candidate;
                                    } while (!s3.regionMatches(0, (String)charSequence, startIndex, s3.length()));
                                    final String found = (String)candidate;
                                    if (found != null) {
                                        pair = new Pair(startIndex, found);
                                        break search;
                                    }
                                    if (startIndex == last) {
                                        break;
                                    }
                                    startIndex += step;
                                }
                                pair = null;
                            }
                            else {
                                pair = null;
                            }
                        }
                        else if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                            while (true) {
                                final Iterator iterator4 = list.iterator();
                                Object candidate;
                                String s5;
                                do {
                                    if (!iterator4.hasNext()) {
                                        candidate = null;
                                        break;
                                    }
                                    candidate = iterator4.next();
                                    s5 = (String)candidate;
                                } while (!StringUtils.regionMatchesAt(s5, 0, charSequence, startIndex, s5.length(), false));
                                final String found = (String)candidate;
                                if (found != null) {
                                    pair = new Pair(startIndex, found);
                                    break search;
                                }
                                if (startIndex == last) {
                                    break;
                                }
                                startIndex += step;
                            }
                            pair = null;
                        }
                        else {
                            pair = null;
                        }
                    }
                }
                if (pair != null) {
                    // The matched string is replaced by its length, so the ab match at 1 returns
                    // (1, 2).
                    return new Pair(pair.first, ((String)pair.second).length());
                }
                return null;
            }
            default: {
                // The target holds the characters to look for, so any match found is exactly one
                // character long.
                final char[] array = (char[])this.target;
                final CharSequence charSequence2 = (CharSequence)o;
                final int startIndex = (Integer)o2;
                charSequence2.getClass();
                // Example: the chars - and / searched in a/b-c from 0 find / at 1 and return (1,
                // 1); when no character is found the result is null.
                final int index = StringUtils.indexOfAny(charSequence2, array, startIndex, false);
                Pair match;
                if (index >= 0) {
                    match = new Pair(index, 1);
                }
                else {
                    match = null;
                }
                return match;
            }
        }
    }
}
