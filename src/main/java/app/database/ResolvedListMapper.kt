/*
 * Receives raw rows from an upstream flow, turns them into task results and forwards each one to
 * the wrapped collector. In mode 0, each comment row needs its thread loaded from the sponsored
 * store and its extra data converted before a CommentItem is built. In other modes, a nullable
 * full user row becomes a history result that includes the user's top badges.
 */
package app.database

import result.getOrDefault
import app.converters.toResult
import app.entity.CommentWithUser
import app.model2.UserFull
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Right
import app.paging2.Success
import app.state.DefaultError
import app.converters.toHistory
import app.threaddetail2.toThreadRegular
import app.threaddetail2.toUser
import app.threads.list.CommentItem
import kotlinx.coroutines.flow.FlowCollector

// Mode 0 resolves a list of comment rows, any other mode resolves a single user row.
class ResolvedListMapper(
    val collector: FlowCollector<AbstractTask>,
    val repository: LorlazaRepository,
    val mode: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val items = value as List<CommentWithUser>
                // The run block works as a short-circuit. The first item that fails returns a
                // Failure from the whole block, so no partial list is emitted. An empty input list
                // gives Success of an empty list.
                val result: AbstractTask = run {
                    // The thread lookup comes first. A missing thread makes the whole result a
                    // Failure with DefaultError, and that item's extra data is never converted.
                    val comments = items.map { item ->
                        val thread = repository.sponsoredStore.queryThread(item.comment.threadId)
                            ?: return@run Failure(DefaultError())
                        val extra = item.extra?.toResult()
                        // A null extra is allowed and gives a null extra model. Only a Failure
                        // from conversion skips building the item.
                        val converted = if (extra !is Failure) {
                            val threadModel = thread.toThreadRegular()
                            val extraModel = extra?.getOrDefault(null)
                            val entity = item.comment
                            val user = Right(toUser(item.user))
                            Success(
                                CommentItem(
                                    entity.id,
                                    user,
                                    entity.content,
                                    entity.rawContent,
                                    entity.timestamp,
                                    entity.status,
                                    entity.isHidden,
                                    threadModel,
                                    extraModel,
                                    entity.parentId,
                                )
                            )
                        } else {
                            extra
                        }
                        // This unwraps the per-item result. A Failure passes its error value on as
                        // the result of the whole list, and a null success value becomes a
                        // DefaultError failure.
                        when (converted) {
                            is Success -> converted.value
                            is Failure -> return@run Failure(converted.value)
                        } ?: return@run Failure(DefaultError())
                    }
                    Success(comments)
                }
                collector.emit(result)
            }
            else -> {
                // A null row emits Success(null), so the collector still receives a result. The
                // badge lookup runs only when a user exists.
                val user = value as UserFull?
                val result = user?.let {
                    it.toHistory(repository.sender.getTopBadges(it.user.id))
                } ?: Success(null)
                collector.emit(result)
            }
        }
    }
}
