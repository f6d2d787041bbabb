// R8 names: J = Compose geometry toStringAsFixed(value, 1).
package unnamed;

import androidx.compose.ui.ComposedModifierKt;

public final class vl1 {
    public static String J(float value) {
        return androidx.compose.ui.geometry.GeometryUtilsKt.toStringAsFixed(value, 1);
    }

    // androidx.compose.ui.ComposedModifierKt.materializeModifier
    public static ky0 C(xf0 composer, ky0 modifier) {
        return new ky0(ComposedModifierKt.materializeModifier(composer.c, modifier.m));
    }
}
