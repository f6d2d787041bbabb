/*
 * Packs many small callbacks into one class. Each instance stores an integer kind and a target
 * object, and run switches on kind to cast the target and perform one action. Actions include
 * clearing a field, flipping a boolean cell, invalidating a node, building an input connection,
 * checking a file extension and searching for a focus target. Most branches return
 * UnitResult.INSTANCE, while others return a Boolean or a built value. Any Throwable thrown
 * inside, checked or not, leaves run unchanged through rethrow.
 */
package unnamed;

import android.os.Trace;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import androidx.work.Worker;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigInteger;

public final class DispatchLambda extends LambdaBase implements TaskListener {
    /**
     * Selects the branch of run and is fixed at construction. Values 0 to 27 each have their own
     * case, and any other value treats target as a Worker.
     */
    public final int kind;
    /**
     * Receiver that the chosen branch casts; a target of the wrong type makes run throw
     * ClassCastException.
     */
    public final Object target;

    public DispatchLambda(int kind, Object obj) {
        super(0);
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object run() {
        // Catching every Throwable lets checked exceptions, such as those from the reflection in
        // case 22, leave run without a throws clause.
        try {
            boolean result = false;
            final int kind = this.kind;
            Object receiver = this.target;
            switch (kind) {
                case 0:
                    ((ViewRootForAccessibility) receiver).pendingUpdate.execute();
                    return Boolean.TRUE;
                case 1:
                    Scopes.cancel(((ScopedNode) receiver).scope, null);
                    return UnitResult.INSTANCE;
                case 2:
                    ValueCell toggled = ((ToggleHolder) receiver).toggled;
                    // XOR with true inverts the stored value: true becomes false and false becomes
                    // true. A non-Boolean value fails the cast, and a null value fails the
                    // unboxing.
                    toggled.setValue(true ^ ((Boolean) toggled.getValue()).booleanValue());
                    return UnitResult.INSTANCE;
                case 3:
                    DrawInvalidation.invalidateDraw((DrawableNode) receiver);
                    return UnitResult.INSTANCE;
                case 4:
                    ((PendingHolder) receiver).pending = null;
                    return UnitResult.INSTANCE;
                case 5:
                    StateHolder holder = (StateHolder) receiver;
                    IdleState idle = IdleState.INSTANCE;
                    holder.state.setValue(idle);
                    return UnitResult.INSTANCE;
                case 6:
                    return ((ValueProvider) receiver).compute();
                case 7:
                    return new ScaledValue((ValueSource) receiver, 0.0f);
                case 8:
                    // The removal runs while holding FileRegistry.lock, so it is serialized with
                    // any other block that synchronizes on that lock.
                    synchronized (FileRegistry.lock) {
                        FileRegistry.activePaths.remove(((File) receiver).getAbsolutePath());
                    }
                    return UnitResult.INSTANCE;
                case 9:
                    ((FocusNode) receiver).resolveProperties();
                    return UnitResult.INSTANCE;
                case 10:
                    // Looks for a focus target in the node itself first, then among its children.
                    ModifierNode owner = (FocusOwnerNode) receiver;
                    final FocusCallbacks callback = FocusCallbacks.ON_FOUND;
                    // First phase: walk owner.node and its delegates. Branches stores the extra
                    // delegates for later visits.
                    ModifierNode child = owner.node;
                    NodeVector branches = null;
                    while (true) {
                        // When the walk over the node and its delegates runs out without reaching
                        // a FocusNode, the search moves on to the descendants of owner.node.
                        if (child == null) {
                            // The children are only visited from an attached node; otherwise
                            // Errors.fail is called before the walk.
                            if (!owner.node.attached) {
                                Errors.fail("visitChildren called on an unattached node");
                            }
                            // Depth-first stack of nodes still to examine, with an initial
                            // capacity of 16.
                            NodeVector stack = new NodeVector(new ModifierNode[16]);
                            ModifierNode root = owner.node;
                            ModifierNode firstChild = root.child;
                            // Seeds the stack with the root's child link when it is set, and
                            // otherwise with whatever NodeTraversal.addChildren pushes for the
                            // root.
                            if (firstChild == null) {
                                NodeTraversal.addChildren(stack, root);
                            } else {
                                stack.add(firstChild);
                            }
                            search:
                            while (true) {
                                // Nodes are popped from the end, last in first out. An empty stack
                                // ends the search with result still false.
                                int last = stack.size;
                                if (last == 0) {
                                    break;
                                }
                                last--;
                                ModifierNode node = (ModifierNode) stack.removeAt(last);
                                // When bit 1024 is clear in childKindMask, this node's chain is
                                // not walked and only its children are pushed.
                                if ((node.childKindMask & 1024) == 0) {
                                    NodeTraversal.addChildren(stack, node);
                                    continue;
                                }
                                chain:
                                while (true) {
                                    if (node == null) {
                                        continue search;
                                    }
                                    // Only the first node in the child chain with bit 1024 set is
                                    // examined, together with its delegates. Afterwards the search
                                    // returns to the stack rather than continuing down the chain.
                                    if ((node.kindMask & 1024) != 0) {
                                        NodeVector nested = null;
                                        while (node != null) {
                                            // The first FocusNode reached ends the whole search.
                                            // It takes focus directly when its resolved properties
                                            // allow it; otherwise FocusSearch continues from it.
                                            // Both calls pass 7.
                                            if (node instanceof FocusNode) {
                                                FocusNode focusNode = (FocusNode) node;
                                                if (focusNode.resolveProperties().canFocus) {
                                                    result = focusNode.requestFocus(7);
                                                    break chain;
                                                }
                                                result = FocusSearch.search(focusNode, 7, callback);
                                                break chain;
                                            }
                                            // A single matching delegate replaces node, and the
                                            // loop continues with it. Two or more matching
                                            // delegates are all pushed to nested and then popped
                                            // one at a time.
                                            if ((node.kindMask & 1024) != 0 && (node instanceof DelegatingNode)) {
                                                ModifierNode delegate = ((DelegatingNode) node).delegate;
                                                int size2 = 0;
                                                for (; delegate != null; delegate = delegate.child) {
                                                    if ((delegate.kindMask & 1024) != 0) {
                                                        if (++size2 == 1) {
                                                            node = delegate;
                                                        } else {
                                                            if (nested == null) {
                                                                nested = new NodeVector(new ModifierNode[16]);
                                                            }
                                                            // The first matching delegate was already stored in
                                                            // node, so it is moved into nested before the second
                                                            // one is added. This keeps every matching delegate.
                                                            if (node != null) {
                                                                nested.add(node);
                                                                node = null;
                                                            }
                                                            nested.add(delegate);
                                                        }
                                                    }
                                                }
                                                if (size2 == 1) {
                                                    continue;
                                                }
                                            }
                                            // Takes the next saved delegate; a null result ends
                                            // this loop, and the search resumes from the stack.
                                            node = NodeTraversal.pop(nested);
                                        }
                                        continue search;
                                    }
                                    node = node.child;
                                }
                                // Reached only through break chain, once a FocusNode has been
                                // handled, so the stack search stops and result is returned.
                                break;
                            }
                        } else {
                            // Uses the same delegate expansion as the child search, applied to
                            // owner.node itself, with branches holding the extra delegates.
                            if (!(child instanceof FocusNode)) {
                                if ((child.kindMask & 1024) != 0 && (child instanceof DelegatingNode)) {
                                    ModifierNode delegate = ((DelegatingNode) child).delegate;
                                    int size = 0;
                                    for (; delegate != null; delegate = delegate.child) {
                                        if ((delegate.kindMask & 1024) != 0) {
                                            if (++size == 1) {
                                                child = delegate;
                                            } else {
                                                if (branches == null) {
                                                    branches = new NodeVector(new ModifierNode[16]);
                                                }
                                                if (child != null) {
                                                    branches.add(child);
                                                    child = null;
                                                }
                                                branches.add(delegate);
                                            }
                                        }
                                    }
                                    if (size == 1) {
                                        continue;
                                    }
                                }
                                // Continues with the next saved delegate. A null result sends the
                                // loop into the child search above.
                                child = NodeTraversal.pop(branches);
                                continue;
                            }
                            FocusNode focusTarget = (FocusNode) child;
                            if (focusTarget.resolveProperties().canFocus) {
                                result = focusTarget.requestFocus(7);
                            } else {
                                result = FocusSearch.search(focusTarget, 7, callback);
                            }
                        }
                        // The result is false when no FocusNode was reached in the node, its
                        // delegates or its descendants. Otherwise it is the value of the focus
                        // request or search.
                        return Boolean.valueOf(result);
                    }
                case 11:
                    // "input_method" is the Context service name for the InputMethodManager.
                    Object systemService = ((View) ((TaskStore) receiver).view).getContext().getSystemService("input_method");
                    // getClass works as a null check, so a missing service throws
                    // NullPointerException instead of returning null.
                    systemService.getClass();
                    return (InputMethodManager) systemService;
                case 12:
                    Object systemService2 = ((View) ((InputViewHolder) receiver).view).getContext().getSystemService("input_method");
                    systemService2.getClass();
                    return (InputMethodManager) systemService2;
                case 13:
                    LayoutState layoutState = ((LayoutTreeNode) receiver).layoutState;
                    // Flags the measure pass for remeasuring, and flags the lookahead pass too
                    // only when one exists.
                    layoutState.measurePass.remeasurePending = true;
                    LookaheadPass lookaheadPass = layoutState.lookaheadPass;
                    if (lookaheadPass != null) {
                        lookaheadPass.lookaheadRemeasurePending = true;
                    }
                    return UnitResult.INSTANCE;
                case 14:
                    // Passing false as the second argument creates a BaseInputConnection that is
                    // not a full editor.
                    return new BaseInputConnection(((TextInputHost) receiver).view, false);
                case 15:
                    return (CoroutineScopeHolder) ((ScopeOwner) receiver).scopeHolder;
                case 16:
                    return ((ContentNode) receiver).currentContent();
                case 17:
                    ((TaskListener) receiver).run();
                    return UnitResult.INSTANCE;
                case 18:
                    TaskProvider taskProvider = (TaskProvider) receiver;
                    TransformState transformState = SharedStates.TRANSFORM;
                    // apply runs before calculate, so the result is computed from the start, size
                    // and end values held in the shared TRANSFORM state at that point.
                    taskProvider.apply(transformState);
                    transformState.result = transformState.calculator.calculate(transformState.start, transformState.size, transformState.end);
                    return UnitResult.INSTANCE;
                case 19:
                    PopupLayout popupLayout = (PopupLayout) receiver;
                    AttachableLayout layout = PopupLayout.parentLayout(popupLayout);
                    boolean z3 = false;
                    // A parent layout counts only while it is attached. The result is true only
                    // when such a layout exists and a popup content size is known.
                    if (layout == null || !layout.isAttached()) {
                        layout = null;
                    }
                    if (layout != null && popupLayout.getPopupContentSize_bOM6tXw() != null) {
                        z3 = true;
                    }
                    return Boolean.valueOf(z3);
                case 20:
                    File invoke = (File) ((FileProducer) receiver).produce();
                    String fileString = invoke.getName();
                    fileString.getClass();
                    int lastIndexOf = StringUtils.lastIndexOf(fileString, '.', 0, 6);
                    // The text after the index returned for '.' is taken as the extension. A
                    // return of -1 yields an empty extension, which never matches preferences_pb.
                    String substring = lastIndexOf != -1 ? fileString.substring(lastIndexOf + 1, fileString.length()) : "";
                    String extensionString = "preferences_pb";
                    if (substring.equals(extensionString)) {
                        File invoke2 = invoke.getAbsoluteFile();
                        invoke2.getClass();
                        return invoke2;
                    }
                    // Any other extension is passed to ErrorReporter.fail along with the file; if
                    // that call returns, null is the result.
                    ErrorReporter.fail("File extension for file: ", invoke, " does not match required extension for Preferences file: preferences_pb");
                    return null;
                case 21:
                    PositionDispatcher dispatcher = (PositionDispatcher) receiver;
                    // The pending callback is cleared before dispatching, so a callback set while
                    // dispatch runs stays in place.
                    dispatcher.pendingCallback = null;
                    // The trace section wraps dispatch, and the finally block closes it even when
                    // dispatch throws.
                    Trace.beginSection("OnPositionedDispatch");
                    try {
                        dispatcher.dispatch();
                        return UnitResult.INSTANCE;
                    } finally {
                        Trace.endSection();
                    }
                case 22:
                    ExtensionsLoader extensionsLoader = (ExtensionsLoader) receiver;
                    ClassLoader classLoader = extensionsLoader.loader;
                    // Checks by reflection that WindowExtensionsProvider declares a public
                    // getWindowExtensions method returning WindowExtensions. A missing class or
                    // method throws through rethrow rather than yielding false.
                    Class<?> loadClass = classLoader.loadClass("androidx.window.extensions.WindowExtensionsProvider");
                    loadClass.getClass();
                    Method method = loadClass.getDeclaredMethod("getWindowExtensions", new Class[0]);
                    Class<?> loadClass2 = classLoader.loadClass("androidx.window.extensions.WindowExtensions");
                    loadClass2.getClass();
                    method.getClass();
                    if (Modifier.isPublic(method.getModifiers()) && method.getReturnType().equals(loadClass2)) {
                        return true;
                    }
                    return false;
                case 23:
                    return new BaseInputConnection(((InputSessionHost) receiver).view, false);
                case 24:
                    TrackedNode trackedNode = (TrackedNode) receiver;
                    trackedNode.pendingState = null;
                    LayoutInvalidation.invalidateLayout(trackedNode);
                    SemanticsInvalidation.invalidateSemantics(trackedNode);
                    DrawInvalidation.invalidateDraw(trackedNode);
                    return Boolean.TRUE;
                case 25:
                    RequestTracker tracker = (RequestTracker) receiver;
                    IntValueCell counter = tracker.counter;
                    // The counter advances only when this tracker's index equals its current
                    // value. For example, index 3 with counter 3 moves the counter to 4; a second
                    // run then sees 4 and does nothing.
                    if (tracker.requestIndex == counter.getInt()) {
                        counter.setInt(counter.getInt() + 1);
                    }
                    return UnitResult.INSTANCE;
                case 26:
                    VersionNumber version = (VersionNumber) receiver;
                    // Gives major, minor and patch 32 bits each: major is shifted by 64, minor by
                    // 32, and patch stays in the low bits. For example, 1.2.3 gives 2^64 + 2·2^32
                    // + 3. Because the parts are joined with or, each part must lie in 0 to 2^32-1
                    // so they do not overlap.
                    return BigInteger.valueOf(version.major).shiftLeft(32).or(BigInteger.valueOf(version.minor)).shiftLeft(32)
                            .or(BigInteger.valueOf(version.patch));
                case 27:
                    // Allocates an array with one slot per source, and every slot starts as null.
                    return new Candidate[((StateSource[]) receiver).length];
                default:
                    // Any kind outside 0 to 27 ends up here.
                    return ((Worker) receiver).c();
            }
        } catch (Throwable thrown) {
            // The original Throwable propagates unchanged; the declared return type only lets the
            // call follow throw.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast goes unchecked and the same Throwable object is thrown.
        throw (T) thrown;
    }
}
