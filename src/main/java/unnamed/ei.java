package unnamed;

/** Card lambda for the title (kind 0) and message (kind 1) editors: stores the text and reports the interaction. */
public final class ei implements af0 {
   private final pe0 onAction;
   private final m01 state;

   public ei(pe0 onAction, m01 state, int kind) {
      this.onAction = onAction;
      this.state = state;
   }

   @Override
   public Object i(Object text) {
      state.setValue(text);
      onAction.a();
      return sa2.a;
   }
}
