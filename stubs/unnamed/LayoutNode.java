// Compile-only: Compose LayoutNode (the members OnPositionedDispatcher reads).
package unnamed;

public final class LayoutNode {
    public int T;
    public Delegate layoutDelegate;
    public Nodes nodes;
    public boolean U;
    public boolean S;

    public boolean l() {
        return false;
    }

    public boolean m() {
        return false;
    }

    public boolean F() {
        return false;
    }

    public MutableVector u() {
        return null;
    }

    /** LayoutNodeLayoutDelegate. */
    public static final class Delegate {
        public LayoutState layoutState;
    }

    /** NodeChain. */
    public static final class Nodes {
        public Object head;
    }
}
