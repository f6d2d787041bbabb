// Compile-only: Compose DelegatingNode.
package unnamed;

public class DelegatingNode extends ModifierChainNode {
    public ModifierChainNode delegate;
}
