// Compile-only: Compose runtime RememberEventDispatcher (releasing set, listener, forgetting), SwitchLambda kind 1.
package unnamed;

public class SlotTracker {
    public Object trackedSet;
    public SlotTracker listener;

    public void onTracked(TrackedEntry entry) {
    }

    public void recordLeaving(LeavingEntry entry) {
    }
}
