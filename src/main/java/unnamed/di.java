package unnamed;

/**
 * Card click lambdas: a status option (sets the status, closes the picker, reports it) or the action button
 * (hands body, title and footer text to the submit callback).
 */
public final class di implements pe0 {
   private final String status;
   private final af0 onStatusChange;
   private final ky1 selectedStatus;
   private final ky1 showStatuses;
   private final ff0 submit;
   private final m01 body;
   private final m01 title;
   private final m01 footer;

   public di(String status, af0 onStatusChange, ky1 selectedStatus, ky1 showStatuses, int kind) {
      this(status, onStatusChange, selectedStatus, showStatuses, null, null, null, null);
   }

   public di(ff0 submit, m01 body, m01 title, m01 footer) {
      this(null, null, null, null, submit, body, title, footer);
   }

   private di(String status, af0 onStatusChange, ky1 selectedStatus, ky1 showStatuses, ff0 submit, m01 body, m01 title, m01 footer) {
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
   public Object a() {
      if (submit != null) {
         submit.d(body.getValue(), title.getValue(), footer.getValue());
      } else {
         ((m01)selectedStatus).setValue(status);
         ((m01)showStatuses).setValue(false);
         onStatusChange.i(status);
      }
      return sa2.a;
   }
}
