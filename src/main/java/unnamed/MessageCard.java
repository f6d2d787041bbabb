package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

/**
 * Card for one Ticket: a header row (avatar, subject, caption, close icon, chips), an optional
 * status picker, an optional title editor, then body, footer text and a bottom row with time,
 * date, read-more/dismiss and the action button. It implements Function3 through invoke.
 */
public final class MessageCard implements Function3<Object, Object, Object, Object> {
   public final boolean unread;
   public final String caption;
   public final Ticket item;
   public final String title;
   public final MutableState<Object> showStatuses;
   public final Function0<Object> onReadMore;
   public final Function1<Object, Object> onStatusChange;
   public final String actionLabel;
   public final Function3<Object, Object, Object, Object> childContent;
   public final boolean canDismiss;
   public final MutableState<Object> titleState;
   public final Function0<Object> onAction;
   public final boolean expanded;
   public final MutableState<Object> bodyState;
   public final MutableState<Object> footerState;
   public final String subject;
   public final Function0<Object> onDismiss;
   public final MutableState<Object> selectedStatus;

   /**
    * Stores all 18 values as given. item is dereferenced on every call to invoke, so it must be
    * non-null.
    */
   public MessageCard(Ticket item, boolean expanded, boolean canDismiss, MutableState<Object> titleState, Function0<Object> onAction, MutableState<Object> bodyState, MutableState<Object> footerState, String subject, boolean unread, Function0<Object> onDismiss, String caption, String title, MutableState<Object> showStatuses, Function0<Object> onReadMore, MutableState<Object> selectedStatus, Function1<Object, Object> onStatusChange, String actionLabel, Function3<Object, Object, Object, Object> childContent) {
      this.item = item;
      this.expanded = expanded;
      this.canDismiss = canDismiss;
      this.titleState = titleState;
      this.onAction = onAction;
      this.bodyState = bodyState;
      this.footerState = footerState;
      this.subject = subject;
      this.unread = unread;
      this.onDismiss = onDismiss;
      this.caption = caption;
      this.title = title;
      this.showStatuses = showStatuses;
      this.onReadMore = onReadMore;
      this.selectedStatus = selectedStatus;
      this.onStatusChange = onStatusChange;
      this.actionLabel = actionLabel;
      this.childContent = childContent;
   }

   /**
    * Only emits UI when composer.O accepts the change bits. Otherwise it calls composer.R() and
    * emits nothing. It always returns Unit.INSTANCE.
    */
   @Override
   public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
      Ticket item = this.item;
      int messageCount = item.messageCount;
      xf0 composer = (xf0)composerArg;
      int changed = (Integer)changedArg;
      td titleRowAlignment = eg.v;
      // The second argument is false only when bits 1 and 16 of changed read exactly 16, e.g.
      // changed = 16 or 18.
      if (composer.O(changed & 1, (changed & 17) != 16)) {
         ky0 cardModifier = androidx.compose.foundation.layout.a.c(androidx.compose.foundation.layout.b.a, 10.0F);
         wl cardPolicy = sg1.r(composer);
         int cardHash = zp0.A(composer);
         ja1 cardLocals = composer.l();
         ky0 cardMaterialized = vl1.C(composer, cardModifier);
         mo constructor = un.b;
         // Each node opened with Y() here is closed by a q(true) further down, innermost first:
         // subject row at 151, text column at 156, header at 191, chips at 237, status row at 276,
         // footer row at 443, card at 444. Moving a q call changes which node later content lands
         // in.
         composer.Y();
         if (composer.R) {
            composer.k(constructor);
         } else {
            composer.i0();
         }

         g9 setMeasurePolicy = un.e;
         cw1.f(setMeasurePolicy, composer, cardPolicy);
         g9 setLocals = un.d;
         cw1.f(setLocals, composer, cardLocals);
         g9 setHash = un.f;
         // The hash is written only on the constructor path or when the value from L() differs
         // from cardHash. The same check repeats for every node below.
         if (composer.R || !sn0.B(composer.L(), cardHash)) {
            l61.q(cardHash, composer, cardHash, setHash);
         }

         g9 setModifier = un.c;
         cw1.f(setModifier, composer, cardMaterialized);
         td rowAlignment = eg.u;
         ya startArrangement = ob.a;
         qm1 headerPolicy = pm1.a(startArrangement, rowAlignment, composer, 48);
         int headerHash = zp0.A(composer);
         ja1 headerLocals = composer.l();
         hy0 baseModifier = hy0.a;
         ky0 headerMaterialized = vl1.C(composer, baseModifier);
         composer.Y();
         if (composer.R) {
            composer.k(constructor);
         } else {
            composer.i0();
         }

         cw1.f(setMeasurePolicy, composer, headerPolicy);
         cw1.f(setLocals, composer, headerLocals);
         if (composer.R || !sn0.B(composer.L(), headerHash)) {
            l61.q(headerHash, composer, headerHash, setHash);
         }

         cw1.f(setModifier, composer, headerMaterialized);
         ky0 avatarModifier = androidx.compose.foundation.layout.b.f(baseModifier, 66.0F);
         int avatarIndex = item.avatarIndex;
         String subject = this.subject;
         // subject is also drawn as text in the subject row, so the same string appears twice.
         sn0.g(subject, avatarModifier, true, avatarIndex, this.unread, composer, 432, 0);
         ex1.a(composer, androidx.compose.foundation.layout.b.i(baseModifier, 16.0F));
         ky0 textWeight = rm1.a(1.0F);
         ky0 textColumnModifier = androidx.compose.foundation.layout.a.f(textWeight, 0.0F, 6.0F, 0.0F, 13);
         wl textColumnPolicy = sg1.r(composer);
         int textColumnHash = zp0.A(composer);
         ja1 textColumnLocals = composer.l();
         ky0 textColumnMaterialized = vl1.C(composer, textColumnModifier);
         composer.Y();
         if (composer.R) {
            composer.k(constructor);
         } else {
            composer.i0();
         }

         cw1.f(setMeasurePolicy, composer, textColumnPolicy);
         cw1.f(setLocals, composer, textColumnLocals);
         if (composer.R || !sn0.B(composer.L(), textColumnHash)) {
            l61.q(textColumnHash, composer, textColumnHash, setHash);
         }

         cw1.f(setModifier, composer, textColumnMaterialized);
         qm1 subjectRowPolicy = pm1.a(startArrangement, titleRowAlignment, composer, 48);
         int subjectRowHash = zp0.A(composer);
         ja1 subjectRowLocals = composer.l();
         ky0 subjectRowMaterialized = vl1.C(composer, baseModifier);
         composer.Y();
         if (composer.R) {
            composer.k(constructor);
         } else {
            composer.i0();
         }

         cw1.f(setMeasurePolicy, composer, subjectRowPolicy);
         cw1.f(setLocals, composer, subjectRowLocals);
         if (composer.R || !sn0.B(composer.L(), subjectRowHash)) {
            l61.q(subjectRowHash, composer, subjectRowHash, setHash);
         }

         cw1.f(setModifier, composer, subjectRowMaterialized);
         long subjectColor = ll.c;
         v42.b(subject, null, subjectColor, wy1.f(16), kc0.o, 0L, 0L, 2, false, 1, 0, null, composer, 200064, 3120, 120786);
         ex1.a(composer, androidx.compose.foundation.layout.b.i(baseModifier, 8.0F));
         sn0.x(composer, 0);
         composer.q(true);
         ex1.a(composer, androidx.compose.foundation.layout.b.c(baseModifier, 3.0F));
         long captionColor = ti2.c(4292074218L);
         long captionSize = wy1.f(12);
         v42.b(this.caption, null, captionColor, captionSize, null, 0L, 0L, 2, false, 1, 0, null, composer, 3456, 3120, 120818);
         composer.q(true);
         // Vector for the close icon is built once and cached
         hl0 closeIcon = sg1.e;
         if (closeIcon == null) {
            gl0 builder = new gl0("Rounded.Close");
            int defaultFillType = nc2.a;
            xw1 fill = new xw1(ll.b);
            oi0 path = new oi0(1);
            path.i(18.3F, 5.71F);
            path.e(-0.39F, -0.39F, -1.02F, -0.39F, -1.41F, 0.0F);
            path.g(12.0F, 10.59F);
            path.g(7.11F, 5.7F);
            path.e(-0.39F, -0.39F, -1.02F, -0.39F, -1.41F, 0.0F);
            path.e(-0.39F, 0.39F, -0.39F, 1.02F, 0.0F, 1.41F);
            path.g(10.59F, 12.0F);
            path.g(5.7F, 16.89F);
            path.e(-0.39F, 0.39F, -0.39F, 1.02F, 0.0F, 1.41F);
            path.e(0.39F, 0.39F, 1.02F, 0.39F, 1.41F, 0.0F);
            path.g(12.0F, 13.41F);
            path.h(4.89F, 4.89F);
            path.e(0.39F, 0.39F, 1.02F, 0.39F, 1.41F, 0.0F);
            path.e(0.39F, -0.39F, 0.39F, -1.02F, 0.0F, -1.41F);
            path.g(13.41F, 12.0F);
            path.h(4.89F, -4.89F);
            path.e(0.38F, -0.38F, 0.38F, -1.02F, 0.0F, -1.4F);
            path.d();
            gl0.a(builder, path.j, fill);
            closeIcon = builder.b();
            sg1.e = closeIcon;
         }

         long closeTint = ll.b(subjectColor, 0.86F);
         ky0 closeModifier = yw0.w(androidx.compose.foundation.layout.b.f(baseModifier, 34.0F), im1.a);
         Function0<Object> onDismiss = this.onDismiss;
         yk0.a(closeIcon, "Dismiss", androidx.compose.foundation.layout.a.c(zp0.n(closeModifier, false, null, onDismiss, 7), 4.0F), closeTint, composer, 3120);
         composer.q(true);
         ex1.a(composer, androidx.compose.foundation.layout.b.c(baseModifier, 3.0F));
         qm1 chipsPolicy = pm1.a(new nb(10.0F), rowAlignment, composer, 6);
         int chipsHash = zp0.A(composer);
         ja1 chipsLocals = composer.l();
         ky0 chipsMaterialized = vl1.C(composer, baseModifier);
         composer.Y();
         if (composer.R) {
            composer.k(constructor);
         } else {
            composer.i0();
         }

         cw1.f(setMeasurePolicy, composer, chipsPolicy);
         cw1.f(setLocals, composer, chipsLocals);
         if (composer.R || !sn0.B(composer.L(), chipsHash)) {
            l61.q(chipsHash, composer, chipsHash, setHash);
         }

         cw1.f(setModifier, composer, chipsMaterialized);
         // Locale.ROOT keeps the uppercasing independent of the device locale. For example, "open"
         // always becomes "OPEN", even under a Turkish locale.
         Locale locale = Locale.ROOT;
         String title = this.title;
         // title must be non-null here, because toUpperCase is called on it directly.
         String upperTitle = title.toUpperCase(locale);
         sn0.v(upperTitle, sn0.d0(title), null, composer, 0, 4);
         State<Object> selectedStatus = this.selectedStatus;
         // The value of selectedStatus is cast to String and uppercased, so it must be a non-null
         // String.
         String upperStatus = ((String)selectedStatus.getValue()).toUpperCase(locale);
         long statusColor = sn0.m0((String)selectedStatus.getValue());
         State<Object> showStatuses = this.showStatuses;
         boolean showStatusesChanged = composer.f(showStatuses);
         // This is the reuse pattern used for every handler below. A new object is built and
         // stored with f0 only when an f() check returns true or L() returns the yn.a sentinel.
         // Otherwise the stored instance is reused.
         Object toggleStatuses = composer.L();
         ya empty = yn.a;
         if (showStatusesChanged || toggleStatuses == empty) {
            toggleStatuses = new StatusPickerToggle(0, showStatuses);
            composer.f0(toggleStatuses);
         }

         sn0.v(upperStatus, statusColor, (Function0<Object>)toggleStatuses, composer, 0, 0);
         Function0<Object> onReadMore = this.onReadMore;
         // The count chip is shown only for a positive count: 3 gives "3 MESSAGES", while 0 or a
         // negative count shows nothing. Both branches open a W group that is closed by the
         // q(false) at 236.
         if (messageCount > 0) {
            composer.W(-1525056941);
            sn0.v(messageCount + " MESSAGES", ti2.c(4286367743L), onReadMore, composer, 48, 0);
         } else {
            composer.W(-1535953534);
         }

         composer.q(false);
         composer.q(true);
         // Unboxing the Boolean throws if the value of showStatuses is null. The picker also stays
         // hidden whenever item.id is blank.
         if ((Boolean)showStatuses.getValue() && !StringsKt.isBlank(item.id)) {
            composer.W(-806866016);
            ex1.a(composer, androidx.compose.foundation.layout.b.c(baseModifier, 4.0F));
            qm1 statusRowPolicy = pm1.a(new nb(8.0F), rowAlignment, composer, 6);
            int statusRowHash = zp0.A(composer);
            ja1 statusRowLocals = composer.l();
            ky0 statusRowMaterialized = vl1.C(composer, baseModifier);
            composer.Y();
            if (composer.R) {
               composer.k(constructor);
            } else {
               composer.i0();
            }

            cw1.f(setMeasurePolicy, composer, statusRowPolicy);
            cw1.f(setLocals, composer, statusRowLocals);
            if (composer.R || !sn0.B(composer.L(), statusRowHash)) {
               l61.q(statusRowHash, composer, statusRowHash, setHash);
            }

            cw1.f(setModifier, composer, statusRowMaterialized);
            // This group wraps the whole loop and is closed by the q(false) at 275.
            composer.W(1603958541);
            // There is one chip per fixed option. Each option's handler captures its own status
            // string, so the reuse check includes status.
            for (String status : (List<String>)mh2.U(new String[]{"Open", "Closed", "Completed"})) {
               String upperOption = status.toUpperCase(Locale.ROOT);
               long optionColor = sn0.m0(status);
               boolean stateChanged = composer.f(selectedStatus) | composer.f(status) | composer.f(showStatuses);
               Function1<Object, Object> onStatusChange = this.onStatusChange;
               boolean optionChanged = stateChanged | composer.f(onStatusChange);
               Object selectOption = composer.L();
               if (optionChanged || selectOption == empty) {
                  selectOption = new CardClickAction(status, onStatusChange, selectedStatus, showStatuses, 0);
                  composer.f0(selectOption);
               }

               sn0.v(upperOption, optionColor, (Function0<Object>)selectOption, composer, 0, 0);
            }

            composer.q(false);
            composer.q(true);
         } else {
            composer.W(-818098339);
         }

         composer.q(false);
         ex1.a(composer, androidx.compose.foundation.layout.b.c(baseModifier, 4.0F));
         boolean expanded = this.expanded;
         MutableState<Object> titleState = this.titleState;
         Function0<Object> onAction = this.onAction;
         // The title editor appears only when the card is expanded and canDismiss is set.
         // Otherwise the empty W group keeps the group sequence the same.
         if (expanded && this.canDismiss) {
            composer.W(-806113894);
            String titleValue = (String)titleState.getValue();
            boolean titleChanged = composer.f(titleState) | composer.f(onAction);
            Object onTitleChange = composer.L();
            if (titleChanged || onTitleChange == empty) {
               // Title and body share the handler class EditorChangeAction and differ only in the state
               // passed and the trailing 0 versus 1.
               onTitleChange = new EditorChangeAction(onAction, titleState, 0);
               composer.f0(onTitleChange);
            }

            sn0.h(titleValue, (Function1<Object, Object>)onTitleChange, onAction, composer, 0);
            ex1.a(composer, androidx.compose.foundation.layout.b.c(baseModifier, 10.0F));
         } else {
            composer.W(-818098339);
         }

         composer.q(false);
         MutableState<Object> bodyState = this.bodyState;
         String bodyValue = (String)bodyState.getValue();
         boolean bodyChanged = composer.f(bodyState) | composer.f(onAction);
         Object onBodyChange = composer.L();
         if (bodyChanged || onBodyChange == empty) {
            onBodyChange = new EditorChangeAction(onAction, bodyState, 1);
            composer.f0(onBodyChange);
         }

         sn0.o(bodyValue, (Function1<Object, Object>)onBodyChange, onAction, composer, 0);
         ex1.a(composer, androidx.compose.foundation.layout.b.c(baseModifier, 4.0F));
         MutableState<Object> footerState = this.footerState;
         String footerValue = (String)footerState.getValue();
         // The footer handler depends only on footerState, unlike title and body, which also
         // depend on onAction.
         boolean footerChanged = composer.f(footerState);
         Object onFooterChange = composer.L();
         if (footerChanged || onFooterChange == empty) {
            onFooterChange = new NoteChangeAction(footerState, 0);
            composer.f0(onFooterChange);
         }

         sn0.t(footerValue, (Function1<Object, Object>)onFooterChange, composer, 0);
         ex1.a(composer, androidx.compose.foundation.layout.b.c(baseModifier, 3.0F));
         // The footer row reads the same un fields as the earlier nodes rather than reusing the
         // locals.
         ky0 fillWidth = androidx.compose.foundation.layout.b.a;
         qm1 footerRowPolicy = pm1.a(startArrangement, titleRowAlignment, composer, 48);
         int footerRowHash = zp0.A(composer);
         ja1 footerRowLocals = composer.l();
         ky0 footerRowMaterialized = vl1.C(composer, fillWidth);
         mo footerConstructor = un.b;
         composer.Y();
         if (composer.R) {
            composer.k(footerConstructor);
         } else {
            composer.i0();
         }

         cw1.f(un.e, composer, footerRowPolicy);
         cw1.f(un.d, composer, footerRowLocals);
         g9 footerSetHash = un.f;
         if (composer.R || !sn0.B(composer.L(), footerRowHash)) {
            l61.q(footerRowHash, composer, footerRowHash, footerSetHash);
         }

         cw1.f(un.c, composer, footerRowMaterialized);
         // Built on first use and kept in sw.g. Later calls reuse that instance.
         hl0 scheduleIcon = sw.g;
         if (scheduleIcon == null) {
            gl0 builder = new gl0("Outlined.Schedule");
            int defaultFillType = nc2.a;
            xw1 fill = new xw1(ll.b);
            oi0 path = new oi0(1);
            path.i(11.99F, 2.0F);
            n91 firstArc = new n91(6.47F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
            ArrayList nodes = path.j;
            nodes.add(firstArc);
            path.j(4.47F, 10.0F, 9.99F, 10.0F);
            nodes.add(new n91(17.52F, 22.0F, 22.0F, 17.52F, 22.0F, 12.0F));
            nodes.add(new r91(17.52F, 2.0F, 11.99F, 2.0F));
            path.d();
            path.i(12.0F, 20.0F);
            path.e(-4.42F, 0.0F, -8.0F, -3.58F, -8.0F, -8.0F);
            path.j(3.58F, -8.0F, 8.0F, -8.0F);
            path.j(8.0F, 3.58F, 8.0F, 8.0F);
            path.j(-3.58F, 8.0F, -8.0F, 8.0F);
            path.d();
            path.i(12.5F, 7.0F);
            path.g(11.0F, 7.0F);
            path.m(6.0F);
            path.h(5.25F, 3.15F);
            path.h(0.75F, -1.23F);
            path.h(-4.5F, -2.67F);
            path.d();
            gl0.a(builder, nodes, fill);
            scheduleIcon = builder.b();
            sw.g = scheduleIcon;
         }

         String time = item.time;
         // When time is blank, "--" is shown instead of the time.
         sn0.r(scheduleIcon, StringsKt.isBlank(time) ? "--" : time, composer, 0);
         ex1.a(composer, androidx.compose.foundation.layout.b.i(baseModifier, 16.0F));
         sn0.q(composer, 0);
         ex1.a(composer, androidx.compose.foundation.layout.b.i(baseModifier, 16.0F));
         // Built on first use and kept in sw0.l. Later calls reuse that instance.
         hl0 calendarIcon = sw0.l;
         if (calendarIcon == null) {
            gl0 builder = new gl0("Outlined.CalendarToday");
            int defaultFillType = nc2.a;
            xw1 fill = new xw1(ll.b);
            oi0 path = new oi0(1);
            path.i(20.0F, 3.0F);
            path.f(-1.0F);
            path.g(19.0F, 1.0F);
            path.f(-2.0F);
            path.m(2.0F);
            path.g(7.0F, 3.0F);
            path.g(7.0F, 1.0F);
            path.g(5.0F, 1.0F);
            path.m(2.0F);
            path.g(4.0F, 3.0F);
            path.e(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
            path.m(16.0F);
            path.e(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
            path.f(16.0F);
            path.e(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
            path.g(22.0F, 5.0F);
            path.e(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
            path.d();
            path.i(20.0F, 21.0F);
            path.g(4.0F, 21.0F);
            path.g(4.0F, 10.0F);
            path.f(16.0F);
            path.m(11.0F);
            path.d();
            path.i(20.0F, 8.0F);
            path.g(4.0F, 8.0F);
            path.g(4.0F, 5.0F);
            path.f(16.0F);
            path.m(3.0F);
            path.d();
            gl0.a(builder, path.j, fill);
            calendarIcon = builder.b();
            sw0.l = calendarIcon;
         }

         String date = item.date;
         // When date is blank, "Today" is shown instead of the date.
         sn0.r(calendarIcon, StringsKt.isBlank(date) ? "Today" : date, composer, 0);
         ex1.a(composer, androidx.compose.foundation.layout.b.i(baseModifier, 12.0F));
         sn0.q(composer, 0);
         ex1.a(composer, androidx.compose.foundation.layout.b.i(baseModifier, 12.0F));
         // The label and handler switch together: expanded gives "Dismiss" with onDismiss, and
         // collapsed gives "Read more" with onReadMore.
         sn0.u(expanded ? "Dismiss" : "Read more", expanded ? onDismiss : onReadMore, composer, 0);
         ex1.a(composer, androidx.compose.foundation.layout.b.i(baseModifier, 12.0F));
         sn0.q(composer, 0);
         ex1.a(composer, androidx.compose.foundation.layout.b.i(baseModifier, 12.0F));
         Function3<Object, Object, Object, Object> childContent = this.childContent;
         // The action handler captures childContent and all three text states, so a change to any
         // of them rebuilds it.
         boolean actionChanged = composer.f(childContent) | composer.f(bodyState) | composer.f(titleState) | composer.f(footerState);
         Object onActionClick = composer.L();
         if (actionChanged || onActionClick == empty) {
            onActionClick = new CardClickAction(childContent, bodyState, titleState, footerState);
            composer.f0(onActionClick);
         }

         Function0<Object> actionClick = (Function0<Object>)onActionClick;
         sn0.f(this.actionLabel, actionClick, composer, 0);
         composer.q(true);
         composer.q(true);
      } else {
         composer.R();
      }

      return Unit.INSTANCE;
   }
}
