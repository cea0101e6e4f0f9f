/*
 * Turns each upstream value into a single Success or Failure and emits it to the downstream
 * collector, with the stage value choosing how. Stage 0 reads the value as paged responses. It
 * merges them with highlighted comments through AppUtils.mapPagedResults, then places the thread's
 * stored gaps into the merged list. Any other stage reads the value as pinned comment rows,
 * attaches any translation found among the pin-highlighted comments, and hydrates each row into a
 * PinnedListItem. Both paths stop at the first failure and emit only that failure, never a partial
 * list.
 */
package app.database

import app.comment.GapKey
import app.comment.GapListItem
import app.comment.PinnedListItem
import app.comment.RegularComment
import app.comment.hydrateFields
import app.logging.LogCategory
import app.model.outcome.Outcome
import app.model2.CommentFullFromPinnedCommentLists
import app.paging2.Failure
import app.paging2.Success
import app.sponsored2.UiHelpers
import app.state.InconsistentDataError
import app.support.AppUtils
import app.threaddetail2.Logger
import app.threads.list.Default
import app.ui.support.SharedHelpers
import com.pelnono.database.exception.InvalidCommentGapException
import kotlinx.coroutines.flow.FlowCollector

internal class CommentGapSync(
    private val downstream: FlowCollector<Any?>,
    private val repository: ListRepository,
    private val listKey: Outcome,
    private val stage: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (stage) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val pages = value as List<PagedResponse>
                // The lookup map is keyed by comment id; if two highlighted rows share an id,
                // associateBy keeps the last one.
                val highlighted = repository.commentQueries
                    .observeHighlightedComments(SharedHelpers.highlightComment(listKey).label)
                    .associateBy { it.comment.id }
                // Gaps are looked up by the list key's label and timestamp, so gaps stored under
                // another timestamp are not used here.
                val gaps = repository.badgeDao.getGapsForThread(listKey.label, listKey.timestamp)
                // Gaps are placed only when there are both pages and gaps; otherwise the plain
                // merge result is passed through unchanged, including its failure.
                val result = if (pages.isNotEmpty() && gaps.isNotEmpty()) {
                    when (val merge = AppUtils.mapPagedResults(pages, highlighted)) {
                        is Success -> {
                            // A mutable copy is needed so that gaps can be inserted without
                            // touching merge.value.
                            val selectedPage = merge.value.toMutableList()
                            val gapItems = gaps.map {
                                GapListItem(GapKey(it.gapId, it.parentId, it.updateTimestamp), Default(it.cursor))
                            }
                            var failure: Failure? = null
                            // Each gap goes right before the item it is anchored to
                            for (gap in gapItems) {
                                // Inserting at the anchor's index pushes the anchor one slot
                                // later. For example, with [A, B, C] and a gap whose id matches B
                                // at index 1, the list becomes [A, gap, B, C].
                                val insertionIndex =
                                    selectedPage.indexOfFirst { it.id() == gap.id() }
                                if (insertionIndex >= 0) {
                                    selectedPage.add(insertionIndex, gap)
                                } else {
                                    // A gap with no matching item is treated as corrupt data. The
                                    // exception is logged, the rest of the gaps are skipped, and
                                    // the partly filled list is dropped in favour of
                                    // InconsistentDataError.
                                    Logger.logError(
                                        category = LogCategory.COMMENTS,
                                        tag = "CommentLocalDataStoreImpl",
                                        exception = InvalidCommentGapException()
                                    )
                                    failure = Failure(InconsistentDataError)
                                    break
                                }
                            }
                            failure ?: Success(selectedPage)
                        }

                        is Failure -> Failure(merge.value)
                    }
                } else {
                    AppUtils.mapPagedResults(pages, highlighted)
                }
                // Exactly one result is emitted for each upstream value, whichever branch produced
                // it.
                downstream.emit(result)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val pinnedPages = value as List<CommentFullFromPinnedCommentLists>
                // Pinned lists look up highlighted comments under the pin-specific key rather than
                // the one used for the regular list.
                val pinnedHighlighted = repository.commentQueries
                    .observeHighlightedComments(SharedHelpers.pinHighlightComment(listKey).label)
                    .associateBy { it.comment.id }
                val pinnedItems = ArrayList<PinnedListItem>(pinnedPages.size)
                var failure: Failure? = null
                for (item in pinnedPages) {
                    val defaultListItem = Default(item.pinnedComment.itemKey)
                    val info = item.commentInfo
                    val comment = info.comment
                    // -1 means there is no translated content to attach
                    var pinnedTranslation: RegularComment? = null
                    // If the translated id has no entry in the highlighted map, the translation
                    // stays null and the row is still hydrated without it.
                    if (comment.translatedContentId != -1L) {
                        val highlightedComment = pinnedHighlighted[comment.translatedContentId]
                        if (highlightedComment != null) {
                            // A translation that fails to convert aborts the whole pinned list,
                            // not just this row.
                            when (val translationAttempt = UiHelpers.toRegularComment(highlightedComment)) {
                                is Success -> pinnedTranslation = translationAttempt.value
                                is Failure -> {
                                    failure = Failure(translationAttempt.value)
                                    break
                                }
                            }
                        }
                    }
                    // Hydration combines the row's header, content, priority, metadata and any
                    // translation; a failure here also aborts the list.
                    val translateItem = comment.hydrateFields(
                        info.header, info.content, info.calculatePriority, info.optionalRuntimeMetadata, info.moreRepliesMetadataList, pinnedTranslation
                    )
                    when (translateItem) {
                        is Success -> pinnedItems.add(PinnedListItem(translateItem.value, defaultListItem))
                        is Failure -> {
                            failure = Failure(translateItem.value)
                            break
                        }
                    }
                }
                // The pinned list is emitted only if every row succeeded, in the same order as the
                // input rows.
                downstream.emit(failure ?: Success(pinnedItems))
            }
        }
    }
}
