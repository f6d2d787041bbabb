// androidx.compose.runtime.Composer (R8 name): hands each call on to the real composer; field R mirrors getInserting().
package unnamed;

import androidx.compose.runtime.Composer;

public final class xf0 {
   public final Composer c;
   public boolean R;

   public xf0(Composer c) {
      this.c = c;
      this.R = c.getInserting();
   }

   // the R8 call passes (flags, parametersChanged); the real shouldExecute takes them the other way round
   public boolean O(int flags, boolean parametersChanged) {
      boolean run = c.shouldExecute(parametersChanged, flags);
      R = c.getInserting();
      return run;
   }

   public void R() {
      c.skipToGroupEnd();
      R = c.getInserting();
   }

   public void Y() {
      c.startReusableNode();
      R = c.getInserting();
   }

   public void k(mo factory) {
      c.createNode(factory.f);
      R = c.getInserting();
   }

   public void i0() {
      c.useNode();
      R = c.getInserting();
   }

   // the real Composer.Empty sentinel is handed back as yn.a, the name the card compares with
   public Object L() {
      Object value = c.rememberedValue();
      return value == Composer.Companion.getEmpty() ? yn.a : value;
   }

   public ja1 l() {
      return new ja1(c.getCurrentCompositionLocalMap());
   }

   public boolean f(Object value) {
      return c.changed(value);
   }

   public void f0(Object value) {
      c.updateRememberedValue(value);
   }

   // q(true) = endNode, q(false) = endReplaceGroup
   public void q(boolean node) {
      if (node) {
         c.endNode();
      } else {
         c.endReplaceGroup();
      }
      R = c.getInserting();
   }

   public void W(int key) {
      c.startReplaceGroup(key);
      R = c.getInserting();
   }
}
