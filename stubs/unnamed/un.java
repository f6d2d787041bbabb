// androidx.compose.ui.node.ComposeUiNode.Companion (R8 name): b = Constructor, c = SetModifier, d = SetResolvedCompositionLocals, e = SetMeasurePolicy, f = SetCompositeKeyHash.
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

public final class un {
   public static final mo b = new mo(ComposeUiNode.Companion.getConstructor());
   public static final g9 c = new g9(ComposeUiNode.Companion.getSetModifier());
   public static final g9 d = new g9(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
   public static final g9 e = new g9(ComposeUiNode.Companion.getSetMeasurePolicy());
   public static final g9 f = new g9(ComposeUiNode.Companion.getSetCompositeKeyHash());
}
