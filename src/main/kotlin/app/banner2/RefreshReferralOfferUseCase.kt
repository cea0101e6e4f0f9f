package app.banner2

import app.core.requestAction
import app.gallery3.ThreadRepositoryImpl
import app.network.api.GlobalErrorMapper
import app.network.api.ReferralApi
import app.network.api.ThreadRemoteDataStoreImpl
import app.network.api.ValidityChecker
import app.norvevex.coroutines.RefreshReferralOfferUseCaseParams
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success

/**
 * A referral offer's "refresh code": the shown code is marked as broken (as ReferralOfferExpirer does), then the
 * thread is fetched again and saved, so the ticket shows its next code or link.
 */
class RefreshReferralOfferUseCase(
    private val referralApi: ReferralApi,
    private val remoteDataStore: ThreadRemoteDataStoreImpl,
    private val repository: ThreadRepositoryImpl,
) {
    suspend fun loadAndNotify(params: RefreshReferralOfferUseCaseParams): AbstractTask =
        when (val remoteResult = requestAction(
            remoteDataStore,
            "ReferralOfferRemoteDataStoreImpl",
            referralApi.markReferralCodeAsBroken(params.threadId.threadId, params.referralCode.threadId),
            GlobalErrorMapper.NETWORK_CALL_NULL_0,
            remoteDataStore::prepareData,
            ValidityChecker.unitAdapterA,
            remoteDataStore::toThreadSpecificError,
        )) {
            is Success -> repository.fetchThread(params.threadId.threadId)
            is Failure -> remoteResult
        }
}
