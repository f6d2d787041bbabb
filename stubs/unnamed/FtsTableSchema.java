// Thin adapter for androidx.room.util.FtsTableInfo (the table name is left out, as the delegate gives none).
package unnamed;

import androidx.room.util.FtsTableInfo;
import java.util.Set;

public final class FtsTableSchema {
    public final FtsTableInfo info;

    public FtsTableSchema(Set<String> columns, Set<String> options) {
        this.info = new FtsTableInfo("", columns, options);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FtsTableSchema && info.equals(((FtsTableSchema) o).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }
}
