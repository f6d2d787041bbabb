/*
 * Runs one of two database jobs chosen by variant. Variant 0 clears tables inside a transaction,
 * logs, notifies listeners and replies through NativeHandler. Any other value runs a query whose
 * nullable Long result, or failure, is posted through MainThreadReply on the main dispatcher.
 */
package unnamed

import android.util.Log
import app.tortatro.callervault.database.CallerVaultDataBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearHistoryCoroutine(
    val repository: NativeHandler,
    val errorChannel: ReplyChannel,
    val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 ->
                try {
                    // A store that is not a DbWrapper throws ClassCastException here, and the
                    // catch turns it into a CLEAR_ERROR reply like any other failure.
                    val store = repository.store as DbWrapper
                    val database = store.database as CallerVaultDataBase
                    TransactionHelper.runInTransaction(
                        TransactionBlock(1, null, ClearTablesBlock(store, null, 1), database),
                        database
                    )
                    Log.d("NativeDatabaseChannel", "Cleared local history")
                    // Reached only if the transaction returned without throwing, so a failed clear
                    // skips both the change notification and the success reply.
                    NativeHandler.notifyChanged(repository)
                    NativeHandler.replySuccess(repository, errorChannel, true)
                } catch (e: Exception) {
                    NativeHandler.replyError(repository, errorChannel, "CLEAR_ERROR", e)
                }

            else ->
                try {
                    val store = repository.store as DbWrapper
                    // A null query result is allowed and passed unchanged to MainThreadReply
                    // variant 6.
                    val queryResult =
                        QueryRunner.perform(QueryBlock(11), (store.dao as MessageDao).db, true, false) as Long?
                    withContext(Dispatchers.Main, MainThreadReply(errorChannel, queryResult, null, 6))
                } catch (e: Exception) {
                    // Failures, including the casts above, also go out on Dispatchers.Main, as
                    // MainThreadReply variant 7 carrying the exception in place of a result.
                    withContext(Dispatchers.Main, MainThreadReply(errorChannel, e, null, 7))
                }
        }
    }
}
