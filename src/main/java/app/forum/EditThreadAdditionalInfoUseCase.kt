/*
 * Edits a thread's additional info for an authenticated user through
 * repository.uploadThreadAttachment, returning that task on success. The check runs first, and the
 * upload happens only when it succeeds with true. Upload failures are sorted by error type, some
 * after local cleanup, and each is returned as a Failure wrapping the same error.
 */
package app.forum

import app.gallery3.ThreadRepositoryImpl
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.AdditionalInfoNotFound
import app.state.GlobalError
import app.state.NoIgnoredUser
import app.state.ThreadNotFound
import usecase.UserFetchInvokerImpl

class EditThreadAdditionalInfoUseCase(
    private val repository: ThreadRepositoryImpl,
    private val executor: UserFetchInvokerImpl
) {
    suspend fun execute(params: EditThreadAdditionalInfoUseCaseParams): AbstractTask {
        // The check's Success carries a Boolean. Its Failure is returned unchanged further down,
        // so no upload is attempted.
        when (val isUserAuthenticated = executor.repository.clearPreferences()) {
            is Success -> {
                if (isUserAuthenticated.value as Boolean) {
                    // All five params fields are passed by position, so formId, threadId,
                    // additionalInfoId, content and imageIdList must stay in the repository's
                    // parameter order.
                    when (val uploadThreadAttachment = repository.uploadThreadAttachment(
                        params.formId,
                        params.threadId,
                        params.additionalInfoId,
                        params.content,
                        params.imageIdList
                    )) {
                        is Success -> {
                            return uploadThreadAttachment
                        }

                        is Failure -> when (val err = uploadThreadAttachment.value as GlobalError) {
                            is ThreadNotFound -> {
                                // Thread-not-found errors clear the local thread first, so stale cached data
                                // is not shown after the failed edit.
                                repository.deleteLocalThread(params.threadId)
                                return Failure(err)
                            }

                            is AdditionalInfoNotFound -> {
                                // When the info is missing, it is deleted so local state catches
                                // up, but the caller still gets the failure.
                                repository.deleteThreadAdditionalInfo(params.threadId, params.additionalInfoId)
                                return Failure(err)
                            }

                            else -> {
                                return Failure(err)
                            }
                        }
                    }
                } else {
                    // A false check result is reported as NoIgnoredUser rather than as the check's
                    // own value.
                    return Failure(NoIgnoredUser)
                }
            }

            is Failure -> {
                return isUserAuthenticated
            }
        }
    }
}
