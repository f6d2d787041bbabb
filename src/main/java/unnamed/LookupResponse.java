package unnamed;

import java.util.List;

/** Answer of the caller lookup: the server's records for the number, newest first. */
public final class LookupResponse {
    /**
     * Gson leaves this null when the answer has no records, so readers must allow for null.
     */
    public List<CallerRecord> records;
}
