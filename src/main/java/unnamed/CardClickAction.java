/*
 * Implements two kinds of caller-card click handler in one Function0, and the constructor used
 * picks the kind. The status form stores the chosen status, closes the status picker and then
 * reports the status. The button form passes the current body, title and footer text to the submit
 * callback. Both forms return Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Card click lambdas: a status option (sets the status, closes the picker, reports it) or the action button
 * (hands body, title and footer text to the submit callback).
 */
public final class CardClickAction implements Function0<Object> {
   private final String status;
   private final Function1<Object, Object> onStatusChange;
   private final State<Object> selectedStatus;
   private final State<Object> showStatuses;
   private final Function3<Object, Object, Object, Object> submit;
   private final MutableState<Object> body;
   private final MutableState<Object> title;
   private final MutableState<Object> footer;

   /**
    * The kind argument is not stored. invoke casts both states to MutableState, so callers must
    * pass mutable ones.
    */
   public CardClickAction(String status, Function1<Object, Object> onStatusChange, State<Object> selectedStatus, State<Object> showStatuses, int kind) {
      this(status, onStatusChange, selectedStatus, showStatuses, null, null, null, null);
   }

   public CardClickAction(Function3<Object, Object, Object, Object> submit, MutableState<Object> body, MutableState<Object> title, MutableState<Object> footer) {
      this(null, null, null, null, submit, body, title, footer);
   }

   private CardClickAction(String status, Function1<Object, Object> onStatusChange, State<Object> selectedStatus, State<Object> showStatuses, Function3<Object, Object, Object, Object> submit, MutableState<Object> body, MutableState<Object> title, MutableState<Object> footer) {
      this.status = status;
      this.onStatusChange = onStatusChange;
      this.selectedStatus = selectedStatus;
      this.showStatuses = showStatuses;
      this.submit = submit;
      this.body = body;
      this.title = title;
      this.footer = footer;
   }

   @Override
   public Object invoke() {
      // A non-null submit is what selects the button form, because the status constructor always
      // leaves submit null.
      if (submit != null) {
         // The three values are read at click time, so the callback gets the latest editor text,
         // not the text from when the lambda was built.
         submit.invoke(body.getValue(), title.getValue(), footer.getValue());
      } else {
         ((MutableState<Object>)selectedStatus).setValue(status);
         ((MutableState<Object>)showStatuses).setValue(false);
         // The callback runs only after both states are updated, so whatever it triggers already
         // sees the new selection and the closed picker.
         onStatusChange.invoke(status);
      }
      return Unit.INSTANCE;
   }
}
