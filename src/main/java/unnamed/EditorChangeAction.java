package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Card lambda for the title (kind 0) and message (kind 1) editors: stores the text and reports the interaction. */
public final class EditorChangeAction implements Function1<Object, Object> {
   private final Function0<Object> onAction;
   private final MutableState<Object> state;

   public EditorChangeAction(Function0<Object> onAction, MutableState<Object> state, int kind) {
      this.onAction = onAction;
      this.state = state;
   }

   @Override
   public Object invoke(Object text) {
      // The text is stored first. After that, onAction runs on every change, not just the first
      // one.
      state.setValue(text);
      onAction.invoke();
      return Unit.INSTANCE;
   }
}
