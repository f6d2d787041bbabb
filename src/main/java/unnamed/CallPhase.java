package unnamed;

/** Where the active call stands for the overlay coordinator. */
public enum CallPhase {
    /**
     * Changes in order: RINGING, then ANSWERED, then ENDED.
     */
    RINGING,
    ANSWERED,
    ENDED
}
