package unnamed;

public final class EntryIterator extends ArrayIteratorBase {
    public final ArrayMap map;

    public EntryIterator(ArrayMap map) { this.map = map; }

    // keys and values are stored side by side in the array
    @Override
    public final Object next() {
        int next = this.index;
        // Each call consumes two slots. From index 4, the key is at 4, the value at 5, and the
        // next call starts at 6.
        this.index = next + 2;
        Object[] array = this.entries;
        Object key = array[next];
        Object value = array[next + 1];
        return new MapEntry(map, key, value);
    }
}
