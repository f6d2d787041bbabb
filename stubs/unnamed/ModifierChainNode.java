// Compile-only: Compose Modifier.Node.
package unnamed;

public class ModifierChainNode {
    public int aggregateChildKindSet;
    public int kindSet;
    public ModifierChainNode child;
}
