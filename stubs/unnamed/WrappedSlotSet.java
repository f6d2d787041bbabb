// Compile-only: Compose runtime ScatterSetWrapper (a Set over a ScatterSet), SwitchLambda kind 5.
package unnamed;

public class WrappedSlotSet {
    public SlotSet backing;
}
