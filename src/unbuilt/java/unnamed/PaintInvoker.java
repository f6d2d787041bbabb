/*
 * Captures every argument of one render call so it can be replayed later as a two-argument
 * callback that supplies a new composer. On each replay the captured values are passed through
 * unchanged, apart from the changed flags.
 */
package unnamed;

public final class PaintInvoker extends LambdaBase implements Function2 {
    public final CallerVaultApi $$this$ElevatedButton;
    public final ArrangementSpec $arrangement;
    /**
     * Mask passed through unchanged as the last render argument.
     */
    public final int $$default;
    public final BorderSpec $border;
    public final boolean $checked;
    /**
     * Flags from the original call; bit 0 is forced on before each replay.
     */
    public final int $$changed;
    public final UiModifier $modifier;
    public final AlignmentSpec $verticalAlignment;
    public final float $width;
    public final float $height;

    public PaintInvoker(final CallerVaultApi $$this$ElevatedButton, final boolean $checked, final UiModifier $modifier, final AlignmentSpec $verticalAlignment, final ArrangementSpec $arrangement, final BorderSpec $border, final float $width, final float $height, final int $$changed, final int $$default) {
        super(2);
        this.$$this$ElevatedButton = $$this$ElevatedButton;
        this.$checked = $checked;
        this.$modifier = $modifier;
        this.$verticalAlignment = $verticalAlignment;
        this.$arrangement = $arrangement;
        this.$border = $border;
        this.$width = $width;
        this.$height = $height;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    /**
     * Calls render on the captured receiver with the stored values and the composer passed as the
     * first argument; the flags go through ChangeFlags.update after bit 0 is set.
     */
    @Override
    public final Object invoke(final Object o, final Object o1) {
        final UiComposer composer = (UiComposer)o;
        ((Number)o1).intValue();
        this.$$this$ElevatedButton.render(this.$checked, this.$modifier, this.$verticalAlignment, this.$arrangement, this.$border, this.$width, this.$height, composer, ChangeFlags.update(this.$$changed | 0x1), this.$$default);
        return Unit.INSTANCE;
    }
}
