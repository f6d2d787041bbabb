// Compile-only: Room RoomSQLiteQuery (b = acquire, H = bindString with swapped arguments, n = release).
package unnamed;

public final class yl1 {
    public static yl1 b(String sql, int argCount) {
        return null;
    }

    public void H(String value, int index) {
        throw new UnsupportedOperationException();
    }

    public void n() {
        throw new UnsupportedOperationException();
    }
}
