// Compile-only: androidx.collection ScatterSet (elements, metadata), SwitchLambda kinds 3/5/7.
package unnamed;

public class ReadOnlySlotSet {
    public Object[] elements;
    public long[] metadata;
}
