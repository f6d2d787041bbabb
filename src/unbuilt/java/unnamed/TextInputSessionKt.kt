package unnamed

/** Looked up before a session starts; the session is only started while it holds no value. */
val textInputElement = LocalKey(Defaults.EMPTY)

suspend fun establishSession(
    inputNode: TextInputNode,
    block: SessionBlock,
) {
    // check throws IllegalStateException with this message when the node is detached.
    check(inputNode.node.isAttached) { "establishTextInputSession called from an unattached node" }
    val owner = NodeLookup.requireOwner(inputNode)
    val locals = NodeLookup.requireLayoutNode(inputNode).locals as LocalValues
    // Any value already stored under textInputElement makes this fail instead of starting.
    if (SharedHelpers.readLocal(locals, textInputElement) == null) {
        attachInputSession(owner, block)
    } else {
        Checks.fail()
    }
}

suspend fun attachInputSession(
    owner: InputOwner,
    block: suspend (Any?) -> Any?,
): Nothing {
    // The return type is Nothing, so this call never returns normally.
    owner.startInputSession(block)
}
