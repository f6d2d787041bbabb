package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Card lambda (kind 0): the status chip's click, opening or closing the status picker. */
public final class StatusPickerToggle implements Function0<Object> {
   private final State<Object> state;

   public StatusPickerToggle(int kind, State<Object> state) {
      this.state = state;
   }

   @Override
   public Object invoke() {
      // The state must be a MutableState holding a non-null Boolean, or the cast or the unboxing
      // fails.
      MutableState<Object> showStatuses = (MutableState<Object>)this.state;
      showStatuses.setValue(!(Boolean)showStatuses.getValue());
      return Unit.INSTANCE;
   }
}
