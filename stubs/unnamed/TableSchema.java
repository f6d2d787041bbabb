// Thin adapter for androidx.room.util.TableInfo (equals and toString are TableInfo's).
package unnamed;

import androidx.room.util.TableInfo;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class TableSchema {
    public final TableInfo info;

    public TableSchema(TableInfo info) {
        this.info = info;
    }

    public TableSchema(String name, Map<String, TableColumn> columns, Set<TableInfo.ForeignKey> foreignKeys, Set<TableIndex> indices) {
        Map<String, TableInfo.Column> cols = new LinkedHashMap<>();
        for (Map.Entry<String, TableColumn> e : columns.entrySet()) {
            cols.put(e.getKey(), e.getValue().column);
        }
        Set<TableInfo.Index> idx = new LinkedHashSet<>();
        // A null indices set throws here, whereas TableInfo accepts null indices and then skips
        // them in equals.
        for (TableIndex i : indices) {
            idx.add(i.index);
        }
        this.info = new TableInfo(name, cols, foreignKeys, idx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TableSchema && info.equals(((TableSchema) o).info);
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
