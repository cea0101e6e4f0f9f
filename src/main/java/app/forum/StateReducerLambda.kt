/*
 * Merges a base Loadable with a second loaded result, as a suspend function whose integer type
 * picks one of three reducers. Types 0 and 1 build or update a ThreadDetail with a keyword
 * suggestions Loadable, reading its LoadStatus from a shared Ref at call time. Any other type
 * splices fetched replies into a CommentAndReplyList, in an order set by the list's sort order. In
 * every reducer a Failure in the base data passes through with the base state, and a data kind
 * that is neither Success nor Failure throws NoWhenBranchMatchedException.
 */
package app.forum

import app.comment2.CommentAndReplyList
import app.comment2.CommentAndReplyListParams
import app.common.user.Comment
import app.model.AnonymousUser
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.LoadStatus
import app.paging2.Loadable
import app.paging2.Success
import app.replies.toReplyItems
import kotlin.jvm.internal.Ref
import kotlin.NoWhenBranchMatchedException

/**
 * designItemRef must match type: a Ref.ObjectRef holding a LoadStatus for types 0 and 1, or a
 * CommentAndReplyListParams for any other type. A mismatch makes the cast in invoke throw.
 */
class StateReducerLambda(
    private val type: Int,
    private val simpleHolder: Any,
    private val designItemRef: Any?
) : suspend (Loadable, AbstractTask) -> Loadable {

    override suspend fun invoke(wl: Loadable, stateData: AbstractTask): Loadable {
        return when (type) {

            // The Ref element is read on each call, so a LoadStatus assigned after construction is
            // the one used.
            0 -> reduceThreadComment(
                wl,
                stateData,
                (designItemRef as Ref.ObjectRef<*>).element as LoadStatus
            )

            1 -> reduceThreadDetail(
                wl,
                stateData,
                (designItemRef as Ref.ObjectRef<*>).element as LoadStatus
            )

            else -> reduceReplies(
                designItemRef as CommentAndReplyListParams,
                wl,
                stateData,
            )
        }
    }

    /**
     * A null ThreadDetail stays a Success of null. A non-null one is copied with stateData and the
     * captured status as its keyword suggestions, keeping the base state.
     */
    private fun reduceThreadDetail(wl: Loadable, stateData: AbstractTask, value: LoadStatus): Loadable {
        val loadable: Loadable
        when (val data = (wl.data)) {
            is Success -> {
                val threadDetail = data.value as ThreadDetail?

                var threadDetailValue: ThreadDetail? = null
                threadDetail?.run {
                    threadDetailValue =
                        copy(
                            keywordSuggestionsLoadable = Loadable(stateData, value),
                        )
                }

                loadable = Loadable(Success(threadDetailValue), wl.state)
            }

            is Failure -> {
                loadable = Loadable(data, wl.state)
            }

            else -> {
                throw NoWhenBranchMatchedException()
            }
        }

        return loadable
    }

    private fun reduceThreadComment(wl: Loadable, stateData: AbstractTask, loadStatus: LoadStatus): Loadable {
        val commentValue: Comment?
        val loadable: Loadable

        when (val data = wl.data) {
            is Success -> {
                commentValue = data.value as Comment?
                loadable = Loadable(
                    Success(
                        commentValue?.let {
                            // A new ThreadDetail is built around the comment, with the second
                            // result and status as its second argument, nulls for the next two, an
                            // anonymous user and false. A null comment yields Success of null.
                            ThreadDetail(
                                it,
                                Loadable(stateData, loadStatus),
                                null,
                                null,
                                AnonymousUser,
                                false
                            )
                        }
                    ),
                    wl.state
                )
            }

            is Failure -> {
                loadable = Loadable(data, wl.state)
            }

            else -> {
                throw NoWhenBranchMatchedException()
            }
        }

        return loadable
    }

    private fun reduceReplies(
        designItem: CommentAndReplyListParams,
        wl: Loadable,
        repliesData: AbstractTask
    ): Loadable {
        val commentAndReplyList: CommentAndReplyList?
        val loadable: Loadable

        when (val data = wl.data) {
            is Success -> {
                // The base data is checked first, so its Failure wins; only when the base
                // succeeded does a replies Failure replace the whole result.
                when (repliesData) {
                    is Success -> {
                        commentAndReplyList = data.value as CommentAndReplyList?
                        val repliesValue = repliesData.value as List<*>
                        if (commentAndReplyList != null) {
                            val repliesList = buildList {
                                // With no fetched replies, the existing list is kept as it is.
                                if (repliesValue.isEmpty()) {
                                    addAll(commentAndReplyList.replies)
                                } else {
                                    // Ascending order prepends the fetched replies and the other
                                    // three orders append them: existing [c, d] with fetched [a,
                                    // b] gives [a, b, c, d] when ascending and [c, d, a, b]
                                    // otherwise.
                                    when (designItem.listId.sortOrder) {
                                        ThreadDetailLoader.AscOrdered ->
                                        {
                                            addAll(toReplyItems(repliesValue))
                                            addAll(commentAndReplyList.replies)
                                        }

                                        ThreadDetailLoader.DescOrdered,
                                        ThreadDetailLoader.LatestDescOrdered,
                                        ThreadDetailLoader.LatestAscOrdered -> {
                                            addAll(commentAndReplyList.replies)
                                            addAll(toReplyItems(repliesValue))
                                        }
                                    }
                                }
                            }

                            val newComment = commentAndReplyList.copy(replies = repliesList)

                            loadable = Loadable(Success(newComment), wl.state)
                        } else {
                            // Without a base list the result is Success of null marked LOADED,
                            // ignoring the base state.
                            loadable = Loadable(Success(null), LoadStatus.LOADED)
                        }
                    }

                    is Failure -> {
                        loadable = Loadable(repliesData, wl.state)
                    }

                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }
            }

            is Failure -> {
                loadable = Loadable(data, wl.state)
            }

            else -> {
                throw NoWhenBranchMatchedException()
            }
        }

        return loadable
    }
}
