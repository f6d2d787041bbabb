// androidx.compose.runtime.MutableState (R8 name): holds a real snapshot state, so reading it recomposes.
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class m01 implements ky1 {
   private final MutableState<Object> state;

   public m01(Object initial) {
      this.state = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
   }

   @Override
   public Object getValue() {
      return state.getValue();
   }

   public void setValue(Object value) {
      state.setValue(value);
   }
}
