// Compile-only: Room RoomSQLiteQuery (bindString takes its arguments swapped).
package unnamed;

public final class RoomSQLiteQuery {
    /**
     * Always null in this stub, unlike Room, whose acquire returns a query ready for binding.
     */
    public static RoomSQLiteQuery acquire(String sql, int argCount) {
        return null;
    }

    public void bindString(String value, int index) {
        throw new UnsupportedOperationException();
    }

    public void release() {
        throw new UnsupportedOperationException();
    }
}
