// R8-merged holder: emoji2 MetadataRepoLoaderCallback (CallerOverlayLauncher, compile-only) and Compose statics for MessageCard.
package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.Arrangement;

public class sg1 {
    // MessageCard: e = the cached Icons.Rounded.Close vector; r = ColumnKt.columnMeasurePolicy with Column's defaults (Top, Start)
    public static hl0 e;

    public static wl r(xf0 composer) {
        return new wl(ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer.c, 0));
    }
}
