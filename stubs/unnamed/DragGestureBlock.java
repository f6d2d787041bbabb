// Compile-only stand-in for Compose foundation's detectDragGestures awaitEachGesture lambda (library branch, no app job).
package unnamed;

public final class DragGestureBlock {
    public DragGestureBlock(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h) {
        throw new UnsupportedOperationException();
    }
}
