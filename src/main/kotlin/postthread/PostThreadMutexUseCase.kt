package postthread

import app.core.requestData
import app.network.api.GlobalErrorMapper
import app.network.api.ThreadDataMapper
import app.network.api.ThreadRemoteDataStoreImpl
import app.network.api.ValidityChecker
import app.network.api.toGetThreadForEditionSpecificError
import app.paging2.AbstractTask
import javax.inject.Inject

/**
 * The post-thread mutex step of the submission form: submission.form.SubmissionFormViewModel takes
 * it as a constructor dependency. Its call: the discussion form's edit
 * (UpdateTipsVisibilityAction) loads the edited thread's full data by id, to fill the form
 * (FillThreadData): the thread call getThreadForEdition makes, answered as the thread's full data.
 */
class PostThreadMutexUseCase @Inject constructor(
    private val remoteDataStore: ThreadRemoteDataStoreImpl,
) {
    suspend operator fun invoke(threadId: Long): AbstractTask = requestData(
        remoteDataStore.api.getThreadAndMarkSeen(threadId, false, false),
        GlobalErrorMapper.NETWORK_CALL_NULL_1,
        remoteDataStore::prepareData,
        remoteDataStore::toGetThreadForEditionSpecificError,
        ValidityChecker.threadFullValidatorI,
        ThreadDataMapper(remoteDataStore, 8),
        remoteDataStore,
        "ThreadRemoteDataStoreImpl",
    )
}
