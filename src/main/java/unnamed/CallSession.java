package unnamed;

/** One call the coordinator follows, from the first ring to the after-call card. */
public final class CallSession {
    public final String phone;
    public final String normalizedPhone;
    public final String source;
    public final CallPhase phase;
    public final CallerLookupResult lookup;
    public final boolean lookupCompleted;
    public final long startedAtMs;

    public CallSession(String phone, String normalizedPhone, String source) {
        // A new session starts ringing, with no lookup yet, timed from now.
        this(phone, normalizedPhone, source, CallPhase.RINGING, null, false, System.currentTimeMillis());
    }

    public CallSession(String phone, String normalizedPhone, String source, CallPhase phase,
            CallerLookupResult lookup, boolean lookupCompleted, long startedAtMs) {
        this.phone = phone;
        this.normalizedPhone = normalizedPhone;
        this.source = source;
        this.phase = phase;
        this.lookup = lookup;
        this.lookupCompleted = lookupCompleted;
        this.startedAtMs = startedAtMs;
    }

    /**
     * The data-class copy: bit i of mask keeps field i (phone, normalizedPhone, source, phase,
     * lookup, lookupCompleted, startedAtMs). A replaced lookupCompleted becomes true, as it is only
     * replaced together with the lookup.
     */
    public static CallSession copy(CallSession s, CallPhase phase, CallerLookupResult lookup, int mask) {
        // Masks 8, 16 and 32 are bits 3 to 5. For example, mask 48 keeps the lookup and its flag
        // and replaces only the phase. Mask 8 keeps the phase and sets a new lookup, marked as
        // completed.
        return new CallSession(s.phone, s.normalizedPhone, s.source,
                (mask & 8) != 0 ? s.phase : phase,
                (mask & 16) != 0 ? s.lookup : lookup,
                (mask & 32) != 0 ? s.lookupCompleted : true,
                s.startedAtMs);
    }
}
