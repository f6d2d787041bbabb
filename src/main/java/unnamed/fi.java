package unnamed;

/** Card lambda (kind 0) for the note editor: stores the text. */
public final class fi implements af0 {
   private final m01 state;

   public fi(m01 state, int kind) {
      this.state = state;
   }

   @Override
   public Object i(Object text) {
      state.setValue(text);
      return sa2.a;
   }
}
