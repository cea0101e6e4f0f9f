/*
 * Stores a list of groups and their order in one pass that never suspends. With a SyncTaskHolder
 * receiver, it inserts the mapped group entities into the holder's store. It then writes one
 * GroupListEntity per item into the holder's sync, under a list id derived from source and target.
 * Nothing here suspends, so there is no label and invokeSuspend finishes in a single call,
 * returning the row count.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.database

import app.entity.GroupListEntity
import app.dispatch.Converters
import app.thread2.GroupData
import app.listing.ExplorationType
import app.listing.GroupListType
import app.mapping.GroupEntityMapper
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

internal class ItemBatchSaver(
    private val items: List<GroupData>,
    private val source: GroupListType,
    private val target: ExplorationType,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<SyncTaskHolder, Continuation<Any?>, Any?> {

    override fun invoke(holder: SyncTaskHolder, continuation: Continuation<Any?>): Any? =
        (create(holder, continuation) as ItemBatchSaver).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val block = ItemBatchSaver(items, source, target, completion as Continuation<Any?>)
        block.receiver = value
        return block
    }

    var receiver: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows an exception carried by the starting result; invoke always passes success.
        result.getOrThrow()
        val holder = receiver as SyncTaskHolder
        // Groups are inserted before the list rows that refer to them by id.
        holder.store.insertGroups(GroupEntityMapper.toGroupEntities(items))
        val listId = Converters.toListId(source, target)
        // The position is the item's index, e.g. items [a, b] get positions 0 and 1, so the stored
        // list keeps the input order.
        val entries = items.mapIndexed { index, item -> GroupListEntity(item.id, listId, index) }
        holder.sync.insertGroupList(entries)
        // Always equals items.size; an empty list writes empty batches and returns 0.
        return entries.size
    }
}
