// R8-merged holder: kotlin Intrinsics helpers plus the overlay card's app composables (bodies in unnamed/CardParts.kt).
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class sn0 {
   // Intrinsics.areEqual
   public static boolean B(Object a, Object b) {
      return Strings.areEqual(a, b);
   }

   // The overlay card's composables (MessageCard); each hands the real composer on to CardParts.kt.
   public static void g(String name, ky0 modifier, boolean ring, int colorIndex, boolean unread, xf0 composer, int changed, int mask) {
      CardPartsKt.Avatar(name, modifier.m, ring, colorIndex, unread, composer.c, 0);
   }

   public static void x(xf0 composer, int changed) {
      CardPartsKt.LiveDot(composer.c, 0);
   }

   // mask bit 4: onClick defaulted (null), the chip is not clickable
   public static void v(String label, long color, Function0<Object> onClick, xf0 composer, int changed, int mask) {
      CardPartsKt.Chip(label, color, (mask & 4) != 0 ? null : onClick, composer.c, 0);
   }

   public static long d0(String priority) {
      return CardPartsKt.priorityColor(priority);
   }

   public static long m0(String status) {
      return CardPartsKt.statusColor(status);
   }

   public static void h(String value, Function1<Object, Object> onChange, Function0<Object> onAction, xf0 composer, int changed) {
      CardPartsKt.TitleEditor(value, onChange, onAction, composer.c, 0);
   }

   public static void o(String value, Function1<Object, Object> onChange, Function0<Object> onAction, xf0 composer, int changed) {
      CardPartsKt.MessageEditor(value, onChange, onAction, composer.c, 0);
   }

   public static void t(String value, Function1<Object, Object> onChange, xf0 composer, int changed) {
      CardPartsKt.NoteEditor(value, onChange, composer.c, 0);
   }

   public static void r(hl0 icon, String text, xf0 composer, int changed) {
      CardPartsKt.IconLabel(icon.v, text, composer.c, 0);
   }

   public static void q(xf0 composer, int changed) {
      CardPartsKt.Separator(composer.c, 0);
   }

   public static void u(String text, Function0<Object> onClick, xf0 composer, int changed) {
      CardPartsKt.TextLink(text, onClick, composer.c, 0);
   }

   public static void f(String label, Function0<Object> onClick, xf0 composer, int changed) {
      CardPartsKt.ActionButton(label, onClick, composer.c, 0);
   }
}
