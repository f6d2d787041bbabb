/*
 * Renders one ticket card as a single Compose invocation. The constructor captures the ticket,
 * display strings, flags, callbacks and MutableState holders, and invoke reads them to emit a tree
 * of layout nodes in a fixed order. Editable text lives in the title, body and footer states,
 * while selectedStatus and showStatuses drive the status chip and the picker. Click and change
 * handlers are wrapped in small helper objects and remembered in the composer, so they are rebuilt
 * only when a tracked input reports a change. The three vector icons sit in static fields shared
 * by every instance and are built the first time any card needs them.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Card for one Ticket: a header row (avatar, subject, caption, close icon, chips), an optional
 * status picker, an optional title editor, then body, footer text and a bottom row with time,
 * date, read-more/dismiss and the action button. It implements Function3 through invoke.
 */
public final class MessageCard implements Function3<Object, Object, Object, Object> {
   /**
    * Shared by every MessageCard instance; each of these stays null until the first composition
    * that reaches its drawing code builds and stores it.
    */
   private static ImageVector cachedCloseIcon;
   private static ImageVector cachedScheduleIcon;
   private static ImageVector cachedCalendarIcon;

   /**
    * Passed straight to Avatar; invoke uses it nowhere else.
    */
   public final boolean unread;
   /**
    * Shown as a second, smaller line under the subject row, inside the same text column.
    */
   public final String caption;
   /**
    * Read for messageCount, avatarIndex, id, time and date; messageCount is read before the
    * shouldExecute check, so item is dereferenced even on the skip path.
    */
   public final Ticket item;
   /**
    * Drives the first chip: its uppercased form is the label and the unchanged string goes to
    * priorityColor; a null title throws at toUpperCase.
    */
   public final String title;
   /**
    * Its value is unboxed as a Boolean to decide whether the status picker row is emitted, and the
    * same holder is handed to StatusPickerToggle and to each option's CardClickAction.
    */
   public final MutableState<Object> showStatuses;
   /**
    * Used twice: as the click of the message-count chip and as the footer link callback when the
    * card is not expanded.
    */
   public final Function0<Object> onReadMore;
   /**
    * Handed only to the per-option CardClickAction built in the status picker loop.
    */
   public final Function1<Object, Object> onStatusChange;
   /**
    * Label of the action button, the last child of the footer row.
    */
   public final String actionLabel;
   /**
    * Passed, together with the body, title and footer states, to the CardClickAction behind the
    * action button; a change to it rebuilds that handler.
    */
   public final Function3<Object, Object, Object, Object> childContent;
   /**
    * Gates the title editor together with expanded; it has no effect on the close icon, which
    * calls onDismiss in every case.
    */
   public final boolean canDismiss;
   /**
    * Holds the title text; its value is cast to String for TitleEditor, and the holder goes to the
    * title EditorChangeAction and to the action button handler.
    */
   public final MutableState<Object> titleState;
   /**
    * Given to TitleEditor, MessageEditor and both EditorChangeAction handlers, so a change to it
    * rebuilds both editor handlers.
    */
   public final Function0<Object> onAction;
   /**
    * Switches the footer link between Dismiss with onDismiss and Read more with onReadMore, and
    * together with canDismiss shows the title editor.
    */
   public final boolean expanded;
   /**
    * Body text; the message editor that shows it is emitted on every composition, whatever
    * expanded is.
    */
   public final MutableState<Object> bodyState;
   /**
    * Note text shown in NoteEditor; its change handler depends on this holder alone.
    */
   public final MutableState<Object> footerState;
   /**
    * Shown as the semi-bold first line of the text column and also passed to Avatar.
    */
   public final String subject;
   /**
    * Called from the close icon and, when expanded is true, from the footer link.
    */
   public final Function0<Object> onDismiss;
   /**
    * Its value must be a non-null String: it is cast and uppercased for the status chip label and
    * passed to statusColor.
    */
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
    * Only emits UI when composer.shouldExecute accepts the change bits. Otherwise it calls
    * composer.skipToGroupEnd() and emits nothing. It always returns Unit.INSTANCE.
    */
   @Override
   public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
      // This read happens before the shouldExecute check below, so it runs even when the composer
      // skips the card.
      Ticket item = this.item;
      int messageCount = item.messageCount;
      Composer composer = (Composer)composerArg;
      // changedArg must be an Integer; any other type fails the cast before anything is emitted.
      int changed = (Integer)changedArg;
      // Center vertical alignment shared by the subject row and the footer row; the header, chips
      // and status rows use top alignment instead.
      Alignment.Vertical titleRowAlignment = Alignment.Companion.getCenterVertically();
      if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
         // The card takes the full width and passes 10 to ComposeCalls.paddingAll; its column
         // stacks children from the top and aligns them to the start.
         Modifier cardModifier = ComposeCalls.paddingAll(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 10.0F);
         MeasurePolicy cardPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
         int cardHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
         CompositionLocalMap cardLocals = composer.getCurrentCompositionLocalMap();
         Modifier cardMaterialized = ComposedModifierKt.materializeModifier(composer, cardModifier);
         // This constructor is used for every node except the footer row, which fetches its own.
         Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
         // Each node opened with startReusableNode() here is closed by an endNode() further down,
         // innermost first: subject row, text column, header, chips, status row, footer row, card.
         // Moving an endNode call changes which node later content lands in.
         composer.startReusableNode();
         // On first composition the node is created; on recomposition useNode moves onto the
         // existing node, so the setters below update it in place.
         if (composer.getInserting()) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         // These setters are fetched once here and reused for the header, text column, subject
         // row, chips and status row nodes.
         Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
         Updater.set(setMeasurePolicy, composer, cardPolicy);
         Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
         Updater.set(setLocals, composer, cardLocals);
         Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
         // The hash is written only on the constructor path or when the value from rememberedValue() differs
         // from cardHash. The same check repeats for every node below.
         if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), cardHash)) {
            Updater.setCompositeKeyHash(cardHash, composer, cardHash, setHash);
         }

         // The modifier is set last, after policy, locals and hash; every node in this method
         // follows that same order.
         Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
         Updater.set(setModifier, composer, cardMaterialized);
         // Top alignment and start arrangement are reused by the header, chips and status rows.
         Alignment.Vertical rowAlignment = Alignment.Companion.getTop();
         Arrangement.Horizontal startArrangement = Arrangement.INSTANCE.getStart();
         // The header row holds, in order, the avatar, a spacer, the text column and the close
         // icon.
         MeasurePolicy headerPolicy = RowKt.rowMeasurePolicy(startArrangement, rowAlignment, composer, 48);
         int headerHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
         CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
         Modifier baseModifier = Modifier.Companion;
         Modifier headerMaterialized = ComposedModifierKt.materializeModifier(composer, baseModifier);
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         Updater.set(setMeasurePolicy, composer, headerPolicy);
         Updater.set(setLocals, composer, headerLocals);
         if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), headerHash)) {
            Updater.setCompositeKeyHash(headerHash, composer, headerHash, setHash);
         }

         Updater.set(setModifier, composer, headerMaterialized);
         // The avatar occupies 66 units, then a 16-unit spacer separates it from the text column.
         Modifier avatarModifier = ComposeCalls.sized(baseModifier, 66.0F);
         int avatarIndex = item.avatarIndex;
         String subject = this.subject;
         CardPartsKt.Avatar(subject, avatarModifier, true, avatarIndex, this.unread, composer, 0);
         SpacerKt.Spacer(ComposeCalls.widthOf(baseModifier, 16.0F), composer, 0);
         // Weight 1 with fill true gives the text column all width left after the avatar, its
         // spacer and the close icon.
         Modifier textWeight = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
         // paddingSides receives 6 as its second value and 0 for the other three.
         Modifier textColumnModifier = ComposeCalls.paddingSides(textWeight, 0.0F, 6.0F, 0.0F, 0.0F);
         MeasurePolicy textColumnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
         int textColumnHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
         CompositionLocalMap textColumnLocals = composer.getCurrentCompositionLocalMap();
         Modifier textColumnMaterialized = ComposedModifierKt.materializeModifier(composer, textColumnModifier);
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         Updater.set(setMeasurePolicy, composer, textColumnPolicy);
         Updater.set(setLocals, composer, textColumnLocals);
         if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), textColumnHash)) {
            Updater.setCompositeKeyHash(textColumnHash, composer, textColumnHash, setHash);
         }

         Updater.set(setModifier, composer, textColumnMaterialized);
         // Subject text and LiveDot share this row, centered vertically.
         MeasurePolicy subjectRowPolicy = RowKt.rowMeasurePolicy(startArrangement, titleRowAlignment, composer, 48);
         int subjectRowHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
         CompositionLocalMap subjectRowLocals = composer.getCurrentCompositionLocalMap();
         Modifier subjectRowMaterialized = ComposedModifierKt.materializeModifier(composer, baseModifier);
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         Updater.set(setMeasurePolicy, composer, subjectRowPolicy);
         Updater.set(setLocals, composer, subjectRowLocals);
         if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), subjectRowHash)) {
            Updater.setCompositeKeyHash(subjectRowHash, composer, subjectRowHash, setHash);
         }

         Updater.set(setModifier, composer, subjectRowMaterialized);
         // subjectColor is also reused, at 0.86 alpha, as the close icon tint.
         long subjectColor = ColorKt.Color(0xFFFFFFFFL);
         // Drawn at 16 sp, semi-bold; the caption text below passes the same trailing numeric and
         // boolean arguments.
         ComposeCalls.Text(subject, Modifier.Companion, subjectColor, TextUnitKt.getSp(16), FontWeight.Companion.getSemiBold(), ComposeCalls.unspecifiedUnit(), ComposeCalls.unspecifiedUnit(), 2, true, 1, 1, null, composer, 0, 0);
         SpacerKt.Spacer(ComposeCalls.widthOf(baseModifier, 8.0F), composer, 0);
         // LiveDot follows the subject after an 8-unit spacer, at the end of the subject row.
         CardPartsKt.LiveDot(composer, 0);
         // Closes the subject row; the spacer and caption that follow belong to the text column.
         composer.endNode();
         SpacerKt.Spacer(ComposeCalls.heightOf(baseModifier, 3.0F), composer, 0);
         // The caption uses its own color at 12 sp with the same trailing arguments as the subject
         // text.
         long captionColor = ColorKt.Color(4292074218L);
         long captionSize = TextUnitKt.getSp(12);
         ComposeCalls.Text(this.caption, Modifier.Companion, captionColor, captionSize, null, ComposeCalls.unspecifiedUnit(), ComposeCalls.unspecifiedUnit(), 2, true, 1, 1, null, composer, 0, 0);
         // Closes the text column, so the close icon becomes the header row's last child.
         composer.endNode();
         // Vector for the close icon is built once and cached
         ImageVector closeIcon = cachedCloseIcon;
         // Only a composition that finds the cache null builds the path; builder and path are
         // local until the result is stored in cachedCloseIcon.
         if (closeIcon == null) {
            ImageVector.Builder builder = ComposeCalls.vectorBuilder("Rounded.Close");
                        Brush fill = ComposeCalls.solid(ColorKt.Color(0xFF000000L));
            PathBuilder path = new PathBuilder();
            path.moveTo(18.3F, 5.71F);
            path.curveToRelative(-0.39F, -0.39F, -1.02F, -0.39F, -1.41F, 0.0F);
            path.lineTo(12.0F, 10.59F);
            path.lineTo(7.11F, 5.7F);
            path.curveToRelative(-0.39F, -0.39F, -1.02F, -0.39F, -1.41F, 0.0F);
            path.curveToRelative(-0.39F, 0.39F, -0.39F, 1.02F, 0.0F, 1.41F);
            path.lineTo(10.59F, 12.0F);
            path.lineTo(5.7F, 16.89F);
            path.curveToRelative(-0.39F, 0.39F, -0.39F, 1.02F, 0.0F, 1.41F);
            path.curveToRelative(0.39F, 0.39F, 1.02F, 0.39F, 1.41F, 0.0F);
            path.lineTo(12.0F, 13.41F);
            path.lineToRelative(4.89F, 4.89F);
            path.curveToRelative(0.39F, 0.39F, 1.02F, 0.39F, 1.41F, 0.0F);
            path.curveToRelative(0.39F, -0.39F, 0.39F, -1.02F, 0.0F, -1.41F);
            path.lineTo(13.41F, 12.0F);
            path.lineToRelative(4.89F, -4.89F);
            path.curveToRelative(0.38F, -0.38F, 0.38F, -1.02F, 0.0F, -1.4F);
            path.close();
            ComposeCalls.addPath(builder, path.getNodes(), fill);
            closeIcon = builder.build();
            cachedCloseIcon = closeIcon;
         }

         // Example: the subject color at 0.86 alpha becomes the close icon tint, so the icon is
         // drawn slightly fainter than the subject.
         long closeTint = ComposeCalls.withAlpha(subjectColor, 0.86F);
         Modifier closeModifier = ClipKt.clip(ComposeCalls.sized(baseModifier, 34.0F), RoundedCornerShapeKt.getCircleShape());
         Function0<Object> onDismiss = this.onDismiss;
         // The close icon calls onDismiss whatever expanded and canDismiss are, and passes
         // "Dismiss" as its description.
         ComposeCalls.Icon(closeIcon, "Dismiss", ComposeCalls.paddingAll(ComposeCalls.clickableOf(closeModifier, true, null, onDismiss), 4.0F), closeTint, composer, 0);
         // Closes the header row; the chips row below is its sibling inside the card column.
         composer.endNode();
         SpacerKt.Spacer(ComposeCalls.heightOf(baseModifier, 3.0F), composer, 0);
         // Chips are spaced 10 apart and top-aligned.
         MeasurePolicy chipsPolicy = RowKt.rowMeasurePolicy(ComposeCalls.spacedBy(10.0F), rowAlignment, composer, 6);
         int chipsHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
         CompositionLocalMap chipsLocals = composer.getCurrentCompositionLocalMap();
         Modifier chipsMaterialized = ComposedModifierKt.materializeModifier(composer, baseModifier);
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         Updater.set(setMeasurePolicy, composer, chipsPolicy);
         Updater.set(setLocals, composer, chipsLocals);
         if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), chipsHash)) {
            Updater.setCompositeKeyHash(chipsHash, composer, chipsHash, setHash);
         }

         Updater.set(setModifier, composer, chipsMaterialized);
         Locale locale = Locale.ROOT;
         String title = this.title;
         // Locale.ROOT keeps uppercasing independent of the device's default locale, so the same
         // title always yields the same label; every chip label here uses this locale.
         String upperTitle = title.toUpperCase(locale);
         // priorityColor gets the raw title, not the uppercased label: a title "high" shows "HIGH"
         // but is colored by "high".
         CardPartsKt.Chip(upperTitle, CardPartsKt.priorityColor(title), null, composer, 0);
         State<Object> selectedStatus = this.selectedStatus;
         // The status is read twice, once for the label and once for statusColor; both reads need
         // a non-null String value.
         String upperStatus = ((String)selectedStatus.getValue()).toUpperCase(locale);
         long statusColor = CardPartsKt.statusColor((String)selectedStatus.getValue());
         State<Object> showStatuses = this.showStatuses;
         boolean showStatusesChanged = composer.changed(showStatuses);
         // This is the reuse pattern used for every handler below. A new object is built and
         // stored with updateRememberedValue only when a changed() check returns true or
         // rememberedValue() returns the Composer.Empty sentinel.
         // Otherwise the stored instance is reused.
         Object toggleStatuses = composer.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         if (showStatusesChanged || toggleStatuses == empty) {
            toggleStatuses = new StatusPickerToggle(0, showStatuses);
            composer.updateRememberedValue(toggleStatuses);
         }

         // Tapping the status chip runs the remembered StatusPickerToggle built over showStatuses.
         CardPartsKt.Chip(upperStatus, statusColor, (Function0<Object>)toggleStatuses, composer, 0);
         Function0<Object> onReadMore = this.onReadMore;
         // The count chip is shown only for a positive count: 3 gives "3 MESSAGES", while 0 or a
         // negative count shows nothing. Both branches open a replace group that is closed by
         // the endReplaceGroup() after them.
         if (messageCount > 0) {
            composer.startReplaceGroup(-1525056941);
            CardPartsKt.Chip(messageCount + " MESSAGES", ColorKt.Color(4286367743L), onReadMore, composer, 0);
         } else {
            composer.startReplaceGroup(-1535953534);
         }

         composer.endReplaceGroup();
         // Closes the chips row.
         composer.endNode();
         // Unboxing the Boolean throws if the value of showStatuses is null. The picker also stays
         // hidden whenever item.id is blank.
         if ((Boolean)showStatuses.getValue() && !StringsKt.isBlank(item.id)) {
            composer.startReplaceGroup(-806866016);
            SpacerKt.Spacer(ComposeCalls.heightOf(baseModifier, 4.0F), composer, 0);
            // Status options are spaced 8 apart and top-aligned.
            MeasurePolicy statusRowPolicy = RowKt.rowMeasurePolicy(ComposeCalls.spacedBy(8.0F), rowAlignment, composer, 6);
            int statusRowHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap statusRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier statusRowMaterialized = ComposedModifierKt.materializeModifier(composer, baseModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
               composer.createNode(constructor);
            } else {
               composer.useNode();
            }

            Updater.set(setMeasurePolicy, composer, statusRowPolicy);
            Updater.set(setLocals, composer, statusRowLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), statusRowHash)) {
               Updater.setCompositeKeyHash(statusRowHash, composer, statusRowHash, setHash);
            }

            Updater.set(setModifier, composer, statusRowMaterialized);
            // This group wraps the whole loop and is closed by the endReplaceGroup() after it.
            composer.startReplaceGroup(1603958541);
            // The three options are fixed in this order; each pass makes four changed() calls and
            // one rememberedValue() read, so the loop consumes the same composer slots in the same
            // order every time.
            for (String status : (List<String>)CollectionsKt.listOf(new String[]{"Open", "Closed", "Completed"})) {
               String upperOption = status.toUpperCase(Locale.ROOT);
               long optionColor = CardPartsKt.statusColor(status);
               // The non-short-circuit | makes every changed() call run on each pass;
               // short-circuiting would skip calls and shift the composer's slot reads.
               boolean stateChanged = composer.changed(selectedStatus) | composer.changed(status) | composer.changed(showStatuses);
               Function1<Object, Object> onStatusChange = this.onStatusChange;
               boolean optionChanged = stateChanged | composer.changed(onStatusChange);
               Object selectOption = composer.rememberedValue();
               if (optionChanged || selectOption == empty) {
                  // Each option gets its own remembered handler capturing its status string,
                  // onStatusChange and both state holders, so the three options hold three
                  // separate handlers.
                  selectOption = new CardClickAction(status, onStatusChange, selectedStatus, showStatuses, 0);
                  composer.updateRememberedValue(selectOption);
               }

               // Each option is a tappable chip labelled with the uppercased status and colored by
               // statusColor of the original string.
               CardPartsKt.Chip(upperOption, optionColor, (Function0<Object>)selectOption, composer, 0);
            }

            // Closes the loop group; the endNode after it closes the status row.
            composer.endReplaceGroup();
            composer.endNode();
         } else {
            composer.startReplaceGroup(-818098339);
         }

         // Closes whichever group the picker branch opened, the visible row or the empty one.
         composer.endReplaceGroup();
         SpacerKt.Spacer(ComposeCalls.heightOf(baseModifier, 4.0F), composer, 0);
         boolean expanded = this.expanded;
         MutableState<Object> titleState = this.titleState;
         Function0<Object> onAction = this.onAction;
         // The title editor appears only when the card is expanded and canDismiss is set.
         // Otherwise the empty replace group keeps the group sequence the same.
         if (expanded && this.canDismiss) {
            composer.startReplaceGroup(-806113894);
            String titleValue = (String)titleState.getValue();
            // | again keeps both changed() calls running, so the slot sequence does not depend on
            // whether titleState changed.
            boolean titleChanged = composer.changed(titleState) | composer.changed(onAction);
            Object onTitleChange = composer.rememberedValue();
            if (titleChanged || onTitleChange == empty) {
               // Title and body share the handler class EditorChangeAction and differ only in the state
               // passed and the trailing 0 versus 1.
               onTitleChange = new EditorChangeAction(onAction, titleState, 0);
               composer.updateRememberedValue(onTitleChange);
            }

            // TitleEditor gets the change handler and onAction as well.
            CardPartsKt.TitleEditor(titleValue, (Function1<Object, Object>)onTitleChange, onAction, composer, 0);
            SpacerKt.Spacer(ComposeCalls.heightOf(baseModifier, 10.0F), composer, 0);
         } else {
            composer.startReplaceGroup(-818098339);
         }

         // Closes the title editor group from either branch.
         composer.endReplaceGroup();
         MutableState<Object> bodyState = this.bodyState;
         // The body editor appears on every composition; the body value must be a String.
         String bodyValue = (String)bodyState.getValue();
         // Both changed() calls always run, so a change to bodyState or onAction rebuilds the body
         // handler.
         boolean bodyChanged = composer.changed(bodyState) | composer.changed(onAction);
         Object onBodyChange = composer.rememberedValue();
         if (bodyChanged || onBodyChange == empty) {
            // The trailing 1 sets this handler apart from the title handler built with 0.
            onBodyChange = new EditorChangeAction(onAction, bodyState, 1);
            composer.updateRememberedValue(onBodyChange);
         }

         CardPartsKt.MessageEditor(bodyValue, (Function1<Object, Object>)onBodyChange, onAction, composer, 0);
         SpacerKt.Spacer(ComposeCalls.heightOf(baseModifier, 4.0F), composer, 0);
         MutableState<Object> footerState = this.footerState;
         String footerValue = (String)footerState.getValue();
         // Only footerState is checked, since NoteChangeAction is built from that holder alone.
         boolean footerChanged = composer.changed(footerState);
         Object onFooterChange = composer.rememberedValue();
         if (footerChanged || onFooterChange == empty) {
            onFooterChange = new NoteChangeAction(footerState, 0);
            composer.updateRememberedValue(onFooterChange);
         }

         // NoteEditor gets no onAction, unlike the title and body editors.
         CardPartsKt.NoteEditor(footerValue, (Function1<Object, Object>)onFooterChange, composer, 0);
         SpacerKt.Spacer(ComposeCalls.heightOf(baseModifier, 3.0F), composer, 0);
         // The footer row reads the same ComposeUiNode setters as the earlier nodes rather than
         // reusing the locals.
         Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
         // The footer row reuses the subject row's center alignment and spans the full width.
         MeasurePolicy footerRowPolicy = RowKt.rowMeasurePolicy(startArrangement, titleRowAlignment, composer, 48);
         int footerRowHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
         CompositionLocalMap footerRowLocals = composer.getCurrentCompositionLocalMap();
         Modifier footerRowMaterialized = ComposedModifierKt.materializeModifier(composer, fillWidth);
         Function0<ComposeUiNode> footerConstructor = ComposeUiNode.Companion.getConstructor();
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(footerConstructor);
         } else {
            composer.useNode();
         }

         Updater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, footerRowPolicy);
         Updater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, footerRowLocals);
         Function2 footerSetHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
         if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), footerRowHash)) {
            Updater.setCompositeKeyHash(footerRowHash, composer, footerRowHash, footerSetHash);
         }

         Updater.set(ComposeUiNode.Companion.getSetModifier(), composer, footerRowMaterialized);
         // Built on first use and kept in cachedScheduleIcon. Later calls reuse that instance.
         ImageVector scheduleIcon = cachedScheduleIcon;
         if (scheduleIcon == null) {
            ImageVector.Builder builder = ComposeCalls.vectorBuilder("Outlined.Schedule");
                        Brush fill = ComposeCalls.solid(ColorKt.Color(0xFF000000L));
            PathBuilder path = new PathBuilder();
            path.moveTo(11.99F, 2.0F);
            PathNode.CurveTo firstArc = new PathNode.CurveTo(6.47F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
            List<PathNode> nodes = path.getNodes();
            nodes.add(firstArc);
            path.reflectiveCurveToRelative(4.47F, 10.0F, 9.99F, 10.0F);
            nodes.add(new PathNode.CurveTo(17.52F, 22.0F, 22.0F, 17.52F, 22.0F, 12.0F));
            nodes.add(new PathNode.ReflectiveCurveTo(17.52F, 2.0F, 11.99F, 2.0F));
            path.close();
            path.moveTo(12.0F, 20.0F);
            path.curveToRelative(-4.42F, 0.0F, -8.0F, -3.58F, -8.0F, -8.0F);
            path.reflectiveCurveToRelative(3.58F, -8.0F, 8.0F, -8.0F);
            path.reflectiveCurveToRelative(8.0F, 3.58F, 8.0F, 8.0F);
            path.reflectiveCurveToRelative(-3.58F, 8.0F, -8.0F, 8.0F);
            path.close();
            path.moveTo(12.5F, 7.0F);
            path.lineTo(11.0F, 7.0F);
            path.verticalLineToRelative(6.0F);
            path.lineToRelative(5.25F, 3.15F);
            path.lineToRelative(0.75F, -1.23F);
            path.lineToRelative(-4.5F, -2.67F);
            path.close();
            ComposeCalls.addPath(builder, nodes, fill);
            scheduleIcon = builder.build();
            cachedScheduleIcon = scheduleIcon;
         }

         String time = item.time;
         // When time is blank, "--" is shown instead of the time.
         CardPartsKt.IconLabel(scheduleIcon, StringsKt.isBlank(time) ? "--" : time, composer, 0);
         // Separators have equal spacers on both sides: 16 around the first one and 12 around the
         // later two.
         SpacerKt.Spacer(ComposeCalls.widthOf(baseModifier, 16.0F), composer, 0);
         CardPartsKt.Separator(composer, 0);
         SpacerKt.Spacer(ComposeCalls.widthOf(baseModifier, 16.0F), composer, 0);
         // Built on first use and kept in cachedCalendarIcon. Later calls reuse that instance.
         ImageVector calendarIcon = cachedCalendarIcon;
         if (calendarIcon == null) {
            ImageVector.Builder builder = ComposeCalls.vectorBuilder("Outlined.CalendarToday");
                        Brush fill = ComposeCalls.solid(ColorKt.Color(0xFF000000L));
            PathBuilder path = new PathBuilder();
            path.moveTo(20.0F, 3.0F);
            path.horizontalLineToRelative(-1.0F);
            path.lineTo(19.0F, 1.0F);
            path.horizontalLineToRelative(-2.0F);
            path.verticalLineToRelative(2.0F);
            path.lineTo(7.0F, 3.0F);
            path.lineTo(7.0F, 1.0F);
            path.lineTo(5.0F, 1.0F);
            path.verticalLineToRelative(2.0F);
            path.lineTo(4.0F, 3.0F);
            path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
            path.verticalLineToRelative(16.0F);
            path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
            path.horizontalLineToRelative(16.0F);
            path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
            path.lineTo(22.0F, 5.0F);
            path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
            path.close();
            path.moveTo(20.0F, 21.0F);
            path.lineTo(4.0F, 21.0F);
            path.lineTo(4.0F, 10.0F);
            path.horizontalLineToRelative(16.0F);
            path.verticalLineToRelative(11.0F);
            path.close();
            path.moveTo(20.0F, 8.0F);
            path.lineTo(4.0F, 8.0F);
            path.lineTo(4.0F, 5.0F);
            path.horizontalLineToRelative(16.0F);
            path.verticalLineToRelative(3.0F);
            path.close();
            ComposeCalls.addPath(builder, path.getNodes(), fill);
            calendarIcon = builder.build();
            cachedCalendarIcon = calendarIcon;
         }

         String date = item.date;
         // When date is blank, "Today" is shown instead of the date.
         CardPartsKt.IconLabel(calendarIcon, StringsKt.isBlank(date) ? "Today" : date, composer, 0);
         SpacerKt.Spacer(ComposeCalls.widthOf(baseModifier, 12.0F), composer, 0);
         CardPartsKt.Separator(composer, 0);
         SpacerKt.Spacer(ComposeCalls.widthOf(baseModifier, 12.0F), composer, 0);
         // Example: expanded true shows "Dismiss" wired to onDismiss; false shows "Read more"
         // wired to onReadMore, the same callback as the count chip.
         CardPartsKt.TextLink(expanded ? "Dismiss" : "Read more", expanded ? onDismiss : onReadMore, composer, 0);
         SpacerKt.Spacer(ComposeCalls.widthOf(baseModifier, 12.0F), composer, 0);
         CardPartsKt.Separator(composer, 0);
         SpacerKt.Spacer(ComposeCalls.widthOf(baseModifier, 12.0F), composer, 0);
         Function3<Object, Object, Object, Object> childContent = this.childContent;
         // Four changed() calls joined with | so each always runs; a change in any of the four
         // inputs rebuilds the action handler.
         boolean actionChanged = composer.changed(childContent) | composer.changed(bodyState) | composer.changed(titleState) | composer.changed(footerState);
         Object onActionClick = composer.rememberedValue();
         if (actionChanged || onActionClick == empty) {
            // This four-argument CardClickAction is a different constructor from the per-status
            // one in the picker loop.
            onActionClick = new CardClickAction(childContent, bodyState, titleState, footerState);
            composer.updateRememberedValue(onActionClick);
         }

         Function0<Object> actionClick = (Function0<Object>)onActionClick;
         // The action button is the last child of the footer row.
         CardPartsKt.ActionButton(this.actionLabel, actionClick, composer, 0);
         // Closes the footer row; the next endNode closes the card column opened first.
         composer.endNode();
         composer.endNode();
      } else {
         // Skipping leaves the card emitted earlier in place; no remembered handlers are read or
         // replaced.
         composer.skipToGroupEnd();
      }

      // The return value is always Unit.INSTANCE, whichever branch ran.
      return Unit.INSTANCE;
   }
}
