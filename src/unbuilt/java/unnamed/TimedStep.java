/*
 * Sets a placed item's measured size from a width and a height, packing both into one long, and
 * keeps the variant it was built with.
 */
package unnamed;

public final class TimedStep extends PlacedItem {
    public final int variant;

    private final void onStartFrame(final long position, final float zIndex, final TaskProvider taskProvider) {
    }

    private final void onStepFrame(final long position, final float zIndex, final TaskProvider taskProvider) {
    }

    private final void onEndFrame(final long position, final float zIndex, final TaskProvider taskProvider) {
    }

    @Override
    public final void onTick(final long position, final float zIndex, final TaskProvider taskProvider) {
        int variant = this.variant;
    }

    /**
     * The height is masked to its low 32 bits so that a negative height cannot fill the high half
     * with ones. Example: width 100 and height 40 pack to (100L << 32) | 40, which is
     * 0x0000006400000028.
     */
    public TimedStep(final int width, final int height, final int variant) {
        super();
        this.variant = variant;
        // width goes into the high 32 bits, height into the low 32 bits
        switch (variant) {
            case 1:
                super.setMeasuredSize(height & 0xFFFFFFFFL | (long)width << 32);
                return;
            case 2:
                super.setMeasuredSize(height & 0xFFFFFFFFL | (long)width << 32);
                return;
            default:
                super.setMeasuredSize(height & 0xFFFFFFFFL | (long)width << 32);
                return;
        }
    }
}
