// Compile-only: androidx.collection MutableScatterSet, SwitchLambda kinds 1/3/5/7.
package unnamed;

public class SlotSet extends ReadOnlySlotSet {
    public boolean insert(Object element) {
        return false;
    }

    /**
     * Always false; androidx add returns true when new.
     */
    public boolean add(Object element) {
        return false;
    }

    public void clear() {
    }
}
