/*
 * Supplies the block's current value, passed through RuntimeHelpers.wrapValue, each time get is
 * called.
 */
package unnamed;

public final class WrappedSupplier extends LambdaBase implements TaskListener {
    public final ValueSource $block;
    public final int kind;

    public WrappedSupplier(final ValueSource $block, final int kind) {
        super(0);
        this.kind = kind;
        this.$block = $block;
    }

    /**
     * Nothing is cached, so every call reads the block again and wraps the result anew.
     */
    @Override
    public final Object get() {
        switch (this.kind) {
            default: {
                return RuntimeHelpers.wrapValue(this.$block.read());
            }
            case 0: {
                return RuntimeHelpers.wrapValue(this.$block.read());
            }
        }
    }
}
