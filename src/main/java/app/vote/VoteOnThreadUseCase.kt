/*
 * Casts a hot or cold vote on a thread and returns the outcome as an AbstractTask. For tracked
 * thread types a ThreadVoteEvent is dispatched first, before any permission check, so it goes out
 * even when the vote is later refused or fails. The loaded user result then acts as a gate: only a
 * true value lets threadRepository.voteOnThread run. Repository failures are split into global
 * errors, which are returned as failures, and vote errors, which are answered by re-fetching the
 * thread.
 */
package app.vote

import app.analytics.event.ThreadVoteEvent
import app.gallery3.ThreadRepositoryImpl
import app.paging2.AbstractTask
import app.paging2.ErrorResult
import app.paging2.Failure
import app.paging2.Left
import app.paging2.Right
import app.paging2.Success
import app.state.NoIgnoredUser
import app.state.ThreadNotFound
import app.tracking.EventTracker
import usecase.UserFetchInvokerImpl
import feedback.errors.CouldNotVoteError
import feedback.errors.ThreadAlreadyVotedOnError
import feedback.errors.VoteError

class VoteOnThreadUseCase constructor(
    val userFetchInvoker: UserFetchInvokerImpl,
    val threadRepository: ThreadRepositoryImpl,
    val pepperAnalyticsDispatcher: EventTracker,
) {
    suspend operator fun invoke(params: ThreadVoteParams): AbstractTask {
        if (params.threadType.isTracked()) {
            // HOT counts as a rating of 1 and COLD as -1; the when must stay exhaustive over
            // VoteType.
            val threadRating = when (params.voteType) {
                VoteType.HOT -> 1
                VoteType.COLD -> -1
            }
            pepperAnalyticsDispatcher.dispatch(
                ThreadVoteEvent(
                    threadId = params.threadId,
                    welrezoRecommendationId = params.welrezoRecommendationId,
                    rating = threadRating,
                ),
            )
        }
        // A Failure from loadUser is returned unchanged, and no vote is attempted.
        return when (val checkVotePermissionState =
            userFetchInvoker.loadUser(Unit)) {
            is Success -> {
                // The Success value is cast to Boolean, so a non-Boolean value would throw a
                // ClassCastException here. A false value leads to the NoIgnoredUser failure below.
                if (checkVotePermissionState.value as Boolean) {
                    when (val voteThreadState = threadRepository.voteOnThread(
                        context = params.ocularContext,
                        threadId = params.threadId,
                        vote = params.voteType,
                    )) {
                        is Success -> voteThreadState
                        is Failure -> {
                            // A voting Failure must wrap an ErrorResult. Left carries a global
                            // error and Right carries a VoteError.
                            when (val voteThreadError = voteThreadState.value as ErrorResult<*, *>) {
                                is Left<*> -> {
                                    when (val globalError = voteThreadError.value) {
                                        is ThreadNotFound -> {
                                            // On ThreadNotFound the local thread copy is
                                            // deleted first, then the same error is still
                                            // returned.
                                            threadRepository.deleteLocalThread(threadId = params.threadId)
                                            Failure(value = globalError)
                                        }

                                        else -> Failure(value = globalError)
                                    }
                                }

                                is Right<*> -> {
                                    // Both vote errors return the result of re-fetching the thread
                                    // in place of an error, so the caller gets the refreshed
                                    // thread task.
                                    when (val voteError = voteThreadError.value as VoteError) {
                                        is CouldNotVoteError -> {
                                            threadRepository.fetchThread(threadId = params.threadId)
                                        }

                                        is ThreadAlreadyVotedOnError -> threadRepository.fetchThread(
                                            threadId = params.threadId,
                                        )
                                    }
                                }
                            }
                        }
                    }
                } else {
                    Failure(
                        value = NoIgnoredUser,
                    )
                }
            }

            is Failure -> checkVotePermissionState
        }
    }
}
