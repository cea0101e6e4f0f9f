/*
 * Removes a thread's bookmark and, if the input asks for it, the thread's reminder, returning an
 * AbstractTask that is either Success or Failure. removeThreadFromBookmarks first requires the
 * Success value of clearPreferences to be true. It then removes the bookmark remotely and runs a
 * store operation on the local thread data store. Only after both succeed does it call
 * deleteThreadReminder. Each step stops at the first Failure and returns it.
 */
package app.auth.flow

import app.storage.runOnStore
import app.database.ViewModelFactory
import app.gallery3.ThreadRepositoryImpl
import app.gallery3.ThreadRepository
import app.model.ThreadListWhereabouts
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.NoIgnoredUser
import app.state.ThreadOperationFallback
import app.state.ThreadNotFound
import exploration.Criteria2
import reminders.DeleteThreadReminderUseCase
import reminders.GetThreadReminderUseCase
import usecase.UserFetchInvokerImpl

class RemoveThreadFromBookmarksUseCase(
    private val userFetchInvoker: UserFetchInvokerImpl,
    private val threadStore: ThreadRepositoryImpl,
    private val syncHelper: ThreadRepository,
    private val reminderService: DeleteThreadReminderUseCase,
    private val reminderStore: GetThreadReminderUseCase,
) {
    /**
     * When removeReminder is false, this returns Success(null) without any reminder call.
     * Otherwise it reads the thread's reminder first. A null value also gives Success(null), so no
     * delete is attempted. If a reminder exists, it is deleted, and on success the value that was
     * read is returned rather than the delete result, so callers get what was removed.
     */
    suspend fun deleteThreadReminder(input: SessionSource): AbstractTask {
        return if (input.removeReminder) {
            val reminderResult = reminderStore(
                input.threadId.value,
            )
            when (reminderResult) {
                is Success -> {
                    if (reminderResult.value == null) {
                        Success(null)
                    } else {
                        val removeReminderResultTask = reminderService(
                            input.threadId.value,
                        )
                        when (removeReminderResultTask) {
                            is Success -> {
                                Success(
                                    reminderResult.value,
                                )
                            }

                            is Failure -> {
                                // A failed delete is returned as is, and the reminder value that
                                // was read is dropped.
                                removeReminderResultTask
                            }
                        }
                    }
                }

                is Failure -> {
                    // A failed lookup is passed through without attempting the delete.
                    reminderResult
                }
            }
        } else {
            Success(null)
        }
    }

    /**
     * Removes the bookmark remotely, then drops the thread from the local
     * saved-threads list, then runs deleteThreadReminder.
     */
    suspend fun removeThreadFromBookmarks(input: SessionSource): AbstractTask {
        return when (val isAuthenticatedResult = userFetchInvoker.repository.clearPreferences()) {
            is Failure -> isAuthenticatedResult
            is Success -> {
                // The Success value must be a Boolean. A value of false returns
                // Failure(NoIgnoredUser) before any remote or local call is made.
                if (!(isAuthenticatedResult.value as Boolean)) {
                    return Failure(NoIgnoredUser)
                }
                when (val removeFromBookmarkResult = threadStore.removeThreadBookmark(input.threadId.value, input.ocularContext)) {
                    is Success -> {
                        // This runs ViewModelFactory on the local data store, built from
                        // USER_SAVED_THREADS criteria and the thread id. The reminder step runs
                        // only if this succeeds, so a failure here is returned even though the
                        // remote removal already succeeded.
                        val syncReminderResult = runOnStore(
                            ViewModelFactory(
                                criteria = Criteria2(whereabouts = ThreadListWhereabouts.USER_SAVED_THREADS),
                                threadId = input.threadId.value,
                            ),
                            syncHelper.threadLocalDataStore,
                        )
                        when (syncReminderResult) {
                            is Success -> deleteThreadReminder(input)
                            is Failure -> syncReminderResult
                        }
                    }

                    is Failure -> {
                        val globalError = removeFromBookmarkResult.value
                        // As when bookmarking, not-found and fallback errors also delete the local
                        // thread before the error is returned.
                        if (globalError is ThreadNotFound || globalError is ThreadOperationFallback) {
                            // The result of the local delete is not checked, and the original
                            // error is still returned.
                            threadStore.deleteLocalThread(input.threadId.value)
                        }
                        Failure(globalError)
                    }
                }
            }
        }
    }
}
