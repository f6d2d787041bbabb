// Compile-only: Compose LayoutNode (the members OnPositionedDispatcher reads).
package unnamed;

public final class pr0 {
    public int T;
    public Delegate N;
    public Nodes M;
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

    public q01 u() {
        return null;
    }

    /** LayoutNodeLayoutDelegate (c = layoutState). */
    public static final class Delegate {
        public mr0 c;
    }

    /** NodeChain (j = head). */
    public static final class Nodes {
        public Object j;
    }
}
