// Compile-only: an unidentified Compose snapshot read observer (lock, read set, waiter), SwitchLambda kind 7.
package unnamed;

public class ReadTracker {
    public Object lock;
    public SlotSet readSet;
    public Object readStates;
    public Waiter waiter;
}
