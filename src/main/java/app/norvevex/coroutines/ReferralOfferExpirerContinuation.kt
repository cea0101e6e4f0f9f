package app.norvevex.coroutines

import auth.ThirdPartyAuthenticatorBundle

/**
 * Marks the referral code of a thread as broken through the remote data store.
 */
internal suspend fun referralOfferExpirer(
    bundle: ThirdPartyAuthenticatorBundle,
    params: ReferralOfferExpirerParams
) {
    // The string passed first labels the call for the executor; the third argument is passed as
    // null.
    val callExecutor = bundle.remoteDataStore.callExecutor
    callExecutor.execute(
        "ReferralOfferRemoteDataStoreImpl",
        callExecutor.api.markReferralCodeAsBroken(params.threadId, params.referralCode.id),
        null
    )
}
