/*
 * Singleton p, whose k appends a non-null nz0 value to the list in data.i.m and ignores null
 * values.
 */
package unnamed;

import java.util.ArrayList;

public final class p81 extends mh2 {
    public static final p81 p = new p81();

    @Override
    public final void k(qj1 data, Object value) {
        nz0 node = (nz0) value;
        if (node != null) {
            ph2 store = data.i;

            ((ArrayList) store.m).add(node);
        }
    }
}
