package unnamed;

/** Card lambda (kind 0): the status chip's click, opening or closing the status picker. */
public final class ci implements pe0 {
   private final ky1 state;

   public ci(int kind, ky1 state) {
      this.state = state;
   }

   @Override
   public Object a() {
      m01 showStatuses = (m01)this.state;
      showStatuses.setValue(!(Boolean)showStatuses.getValue());
      return sa2.a;
   }
}
