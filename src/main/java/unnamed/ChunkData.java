/*
 * Plain value holder for an int type, a byte array and a boolean last flag, all final.
 */
package unnamed;

public final class ChunkData {
    public final int type;
    public final byte[] data;
    public final boolean last;

    public ChunkData(int type, byte[] data, boolean last) {
        this.type = type;
        this.data = data;
        this.last = last;
    }
}
