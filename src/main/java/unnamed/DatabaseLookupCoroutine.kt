/*
 * Handles three request kinds chosen by variant: deleting a message by messageRefNo inside a
 * transaction, looking up a message by messageRefNo, and looking up a message by phone. Each reads
 * its argument from dbWrapper but takes the store and database from repository.store. Each answers
 * exactly once through NativeHandler, with either a success reply or an error reply carrying the
 * variant's own code. A missing argument or a failing cast is thrown inside the try, so it reaches
 * the caller as that error code rather than escaping.
 */
package unnamed

import app.tortatro.callervault.database.CallerVaultDataBase
import kotlinx.coroutines.CoroutineScope

class DatabaseLookupCoroutine(
    val dbWrapper: DbWrapper,
    val repository: NativeHandler,
    val errorChannel: ReplyChannel,
    val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 ->
                try {
                    // A missing or null messageRefNo throws IllegalArgumentException, and a
                    // non-String value fails the cast, so both become a DELETE_ERROR reply.
                    val messageRefNo = dbWrapper.argument("messageRefNo") as String?
                        ?: throw IllegalArgumentException("messageRefNo required")
                    val store = repository.store as DbWrapper
                    val database = store.database as CallerVaultDataBase
                    TransactionHelper.runInTransaction(
                        TransactionBlock(1, null, MessageBlock(store, messageRefNo, null, 3), database),
                        database
                    )
                    // Runs only after the transaction returned without throwing, so listeners are
                    // not told of a change when the delete failed.
                    NativeHandler.notifyChanged(repository)
                    NativeHandler.replySuccess(repository, errorChannel, true)
                } catch (e: Exception) {
                    NativeHandler.replyError(repository, errorChannel, "DELETE_ERROR", e)
                }

            1 ->
                try {
                    val messageRefNo = dbWrapper.argument("messageRefNo") as String?
                        ?: throw IllegalArgumentException("messageRefNo required")
                    val store = repository.store as DbWrapper
                    // LookupQuery variant 5 is keyed by the reference number. A null record means
                    // no match and is answered as a successful null map, not as an error.
                    val record = QueryRunner.perform(
                        LookupQuery(messageRefNo, 5),
                        (store.dao as MessageDao).db,
                        true,
                        false
                    ) as MessageRecord?
                    val map: Map<*, *>? = if (record != null) NativeHandler.toMessageMap(repository, record) else null
                    NativeHandler.replySuccess(repository, errorChannel, map)
                } catch (e: Exception) {
                    NativeHandler.replyError(repository, errorChannel, "MESSAGE_LOOKUP_ERROR", e)
                }

            else ->
                try {
                    // This follows the same flow as the reference-number lookup, but it is keyed
                    // by phone, uses LookupQuery variant 3 and replies with PHONE_LOOKUP_ERROR on
                    // failure.
                    val phone = dbWrapper.argument("phone") as String?
                        ?: throw IllegalArgumentException("phone required")
                    val store = repository.store as DbWrapper
                    val record = QueryRunner.perform(
                        LookupQuery(phone, 3),
                        (store.dao as MessageDao).db,
                        true,
                        false
                    ) as MessageRecord?
                    val map: Map<*, *>? = if (record != null) NativeHandler.toMessageMap(repository, record) else null
                    NativeHandler.replySuccess(repository, errorChannel, map)
                } catch (e: Exception) {
                    NativeHandler.replyError(repository, errorChannel, "PHONE_LOOKUP_ERROR", e)
                }
        }
    }
}
