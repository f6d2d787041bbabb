package unnamed

// Tasks that hand a list to the store.

// Fails with an uninitialized-property error if the store's context is not set yet.
internal suspend fun ContextTaskLambda(
    query: ListStore,
    predicate: List<Any?>,
): Any? {
    val appContext = query.context
    val labels = StoreAccess.storeOf(appContext)
    // The list is wrapped in a scoped block so the store applies it inside its own update.
    return labels.update(UpdateBlock(ScopedBlock(predicate, null, 10), null, 1))
}

internal suspend fun ContextTaskApply(
    query: ListStore,
    predicate: List<Any?>,
): Any? {
    // Apply and reapply both save the same list the same way.
    return ListStore.saveList(query, predicate)
}

internal suspend fun ContextTaskReapply(
    query: ListStore,
    predicate: List<Any?>,
): Any? {
    return ListStore.saveList(query, predicate)
}
