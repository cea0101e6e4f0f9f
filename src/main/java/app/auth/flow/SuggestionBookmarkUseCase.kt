/*
 * Bookmarks a thread and, when the input comes from the user's saved-threads list, also inserts a
 * list entry into the local store. A save event is dispatched for tracked thread types. Then the
 * Boolean Success value of clearPreferences is checked, and then addThreadBookmark runs. A Failure
 * at any step is returned, and bookmarkThread only delegates to doBookmarkThread.
 */
package app.auth.flow

import app.analytics.event.ThreadSaveEvent
import app.storage.runOnStore
import app.database.ListEntryInsertResume
import app.gallery3.ThreadRepositoryImpl
import app.gallery3.ThreadRepository
import app.model.ThreadListWhereabouts
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.NoIgnoredUser
import app.state.ThreadOperationFallback
import app.state.ThreadNotFound
import app.tracking.EventTracker
import app.vote.isTracked
import usecase.UserFetchInvokerImpl

class SuggestionBookmarkUseCase(
    private val threadRepository: UserFetchInvokerImpl,
    private val threadStore: ThreadRepositoryImpl,
    private val syncHelper: ThreadRepository,
    private val analyticsDispatcher: EventTracker,
) {
    suspend fun bookmarkThread(input: SessionSource): AbstractTask {
        return doBookmarkThread(input)
    }

    suspend fun doBookmarkThread(input: SessionSource): AbstractTask {
        // The event is sent before the Boolean check and the remote call, so it fires even when
        // the bookmark is refused or fails.
        if (input.threadType.isTracked()) {
            analyticsDispatcher.dispatch(
                ThreadSaveEvent(input.threadId.value, input.welrezoRecommendationId),
            )
        }
        return when (val isAuthenticatedResult = threadRepository.repository.clearPreferences()) {
            is Failure -> isAuthenticatedResult
            is Success -> {
                // A value of false stops here with NoIgnoredUser, so no bookmark call is made.
                if (!(isAuthenticatedResult.value as Boolean)) {
                    return Failure(NoIgnoredUser)
                }
                when (
                    val addThreadToBookmarkResult = threadStore.addThreadBookmark(
                        input.threadId.value,
                        input.ocularContext,
                    )
                ) {
                    is Success -> {
                        // Only FromList inputs whose criteria target USER_SAVED_THREADS get a
                        // local insert. The entry uses the input's sortValue as its scroll
                        // position and carries its display date and tracking pixel URL. The insert
                        // result replaces the bookmark result, so a local failure is returned even
                        // after a remote success. For example, a FromList input with other
                        // whereabouts falls to the else branch and returns Success of the bookmark
                        // value.
                        if (input is FromList && input.criteria.whereabouts == ThreadListWhereabouts.USER_SAVED_THREADS) {
                            runOnStore(
                                ListEntryInsertResume(
                                    listCriteria = input.criteria,
                                    threadId = input.threadId,
                                    listEntryScrollPosition = input.sortValue,
                                    displayDateInMilliseconds = input.displayDateInMilliseconds,
                                    displayedOffersTrackingPixelUrl = input.trackingPixelUrl,
                                ),
                                syncHelper.threadLocalDataStore,
                            )
                        } else {
                            Success(addThreadToBookmarkResult.value)
                        }
                    }

                    is Failure -> {
                        val globalError = addThreadToBookmarkResult.value
                        // For not-found and fallback errors the local copy of the thread is removed
                        // before the error is returned; other errors leave it in place.
                        if (globalError is ThreadNotFound || globalError is ThreadOperationFallback) {
                            // The result of the local delete is not checked.
                            threadStore.deleteLocalThread(input.threadId.value)
                        }
                        Failure(globalError)
                    }
                }
            }
        }
    }
}
