// R8-merged holder: l = an icon cache (MessageCard).
package unnamed;

public final class sw0 {
    // MessageCard: the cached Icons.Outlined.CalendarToday vector
    public static hl0 l;
}
