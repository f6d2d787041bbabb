// Compile-only: androidx.collection ScatterSet default capacity, SwitchLambda kind 1.
package unnamed;

public final class SlotSetDefaults {
    public static int INITIAL_CAPACITY;
}
