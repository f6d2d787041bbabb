/*
 * Holds, as immutable public fields, everything one overlay card needs: task reference, history
 * count, caller details, priority, status, message, source, display time and date, and two
 * timings. The shorter constructor fills collapseMs with 0. The longer one sets every field.
 */
package unnamed;

/** What one overlay card shows. The coordinator leaves collapseMs 0; the service sets it from the preference. */
public final class OverlayData {
    public final String refNo;
    public final int historyCount;
    public final String name;
    public final String phone;
    public final String priority;
    public final String status;
    public final String message;
    public final String source;
    public final String displayTime;
    public final String displayDate;
    /**
     * Milliseconds before the card shrinks to a bubble. OverlayCard posts the collapse with this
     * exact delay, so 0 collapses almost at once.
     */
    public final int collapseMs;
    /**
     * Milliseconds until the auto-dismiss, kept as a long to match OverlayPrefs.dismissDelayMs.
     */
    public final long dismissAfterMs;

    public OverlayData(String refNo, int historyCount, String name, String phone, String priority, String status,
            String message, String source, String displayTime, String displayDate, long dismissAfterMs) {
        // Delegates with collapseMs 0 and keeps the other arguments as given.
        this(refNo, historyCount, name, phone, priority, status, message, source, displayTime, displayDate, 0, dismissAfterMs);
    }

    public OverlayData(String refNo, int historyCount, String name, String phone, String priority, String status,
            String message, String source, String displayTime, String displayDate, int collapseMs, long dismissAfterMs) {
        this.refNo = refNo;
        this.historyCount = historyCount;
        this.name = name;
        this.phone = phone;
        this.priority = priority;
        this.status = status;
        this.message = message;
        this.source = source;
        this.displayTime = displayTime;
        this.displayDate = displayDate;
        this.collapseMs = collapseMs;
        this.dismissAfterMs = dismissAfterMs;
    }
}
