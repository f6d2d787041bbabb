package unnamed;

/** Body of the caller lookup: the number to look up. */
public final class LookupRequest {
    public final String phone;

    /**
     * phone is sent exactly as given; this class does not normalize it.
     */
    public LookupRequest(String phone) {
        this.phone = phone;
    }
}
