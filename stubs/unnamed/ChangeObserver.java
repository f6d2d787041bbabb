// Compile-only: an unidentified Compose apply observer (lock, observed set, waiters), SwitchLambda kind 3; a type in SuspendBlock.
package unnamed;

public class ChangeObserver {
    public Object lock;
    public ReadOnlySlotSet observedSet;
    public SlotSet waiterSet;
}
