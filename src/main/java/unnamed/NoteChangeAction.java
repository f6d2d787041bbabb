package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Card lambda (kind 0) for the note editor: stores the text. */
public final class NoteChangeAction implements Function1<Object, Object> {
   private final MutableState<Object> state;

   /**
    * Unlike the title and message editors, a note change only stores the text and reports no
    * interaction.
    */
   public NoteChangeAction(MutableState<Object> state, int kind) {
      this.state = state;
   }

   @Override
   public Object invoke(Object text) {
      state.setValue(text);
      return Unit.INSTANCE;
   }
}
