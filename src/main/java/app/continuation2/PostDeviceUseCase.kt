/*
 * Builds a PostDevicePreferences snapshot from device data, the current time and OAuth tokens,
 * then either posts the device to the backend or only records a new request time, depending on
 * whether the snapshot changed. execute compares the new snapshot with the last one passed in
 * params and routes to storeNextTimeToSync or postDevice. postDevice builds the request through
 * sync, which reads the user's privacy choices to set the consent flags and decide whether the
 * advertising id is sent. It then posts the request, hands the returned DeviceData to
 * PostDeviceFlow, and saves the snapshot. Both routes write to the preferences local store, which
 * is the state they share.
 */
package app.continuation2

import app.auth.TokenPair
import app.paging2.Failure
import common.Outcome
import app.paging2.Success
import app.paging2.TimeProvider
import app.privacy.model.UserPrivacyChoice
import app.lorlaza.data.LorlazaRepositoryImpl
import device.PostDeviceInputData
import device.ReadDeviceData
import device.DeviceData
import app.flow2.CoroutineDispatcherProvider
import app.state.GlobalError
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.threaddetail2.Logger
import app.logging.LogCategory
import app.model.OcularContext
import app.model.PostDevicePreferences
import preferences.PepperPreferencesRepository
import coroutine.flow.PostDevicePreferencesStore
import app.privacy.GetApprovedUserZalleTorUseCase
import zalletor.UserZalleTorRepository
import zalletor.ZalleTorFirstConfig
import repository.DeviceRepository
import app.time.toMillis
import app.account.session.AuthenticatedUserRepository
import app.account.session.saveLastDateRequestDone
import app.account.session.savePostDevicePreferences
import app.model.Authenticated

class PostDeviceUseCase @Inject constructor(
    val pepperPreferencesRepository: PepperPreferencesRepository,
    val postDevicePreferencesRepository: PostDevicePreferencesStore,
    val deviceRepository: DeviceRepository,
    private val authenticatedUserRepository: AuthenticatedUserRepository,
    private val zalleTorRepository: UserZalleTorRepository,
    val timeProvider: TimeProvider,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    val lorlazaRepository: LorlazaRepositoryImpl,
    val getReallyApprovedUserZalleTor: GetApprovedUserZalleTorUseCase,
) {

    /**
     * entry-point
     */
    suspend fun execute(params: PostDeviceParams): Outcome<Unit, GlobalError> =
        withContext(coroutineDispatcherProvider.default) {
            // The snapshot is stamped with the current time, so it almost never equals the saved
            // one as is; the comparison below first copies the saved time into it.
            val postDevicePreferences = createPostDeviceRequest(
                params.readDeviceData,
                timeProvider.toMillis(),
                params.oAuthTokens,
            )
            // When this is null nothing has been saved yet, so the request is always posted.
            val lastPostDevicePreferences = params.lastPostDevicePreferences
            // Saved preferences that match the current ones apart from the request time route to
            // doSync, which never calls the device endpoint; any other case posts.
            if (lastPostDevicePreferences != null &&
                postDevicePreferences.copy(
                    lastDateRequestDone = lastPostDevicePreferences.lastDateRequestDone
                ) == lastPostDevicePreferences
            ) {
                // The result is only the Outcome of saving the new request time; no network call
                // is made.
                storeNextTimeToSync(postDevicePreferences, lastPostDevicePreferences)
            } else {
                // The defaults apply here: no OcularContext, no query parameters, and forceSync
                // true.
                postDevice(params.readDeviceData, postDevicePreferences)
            }
        }

    /**
     * Callers outside execute can pass an OcularContext, query parameters and forceSync, which
     * sync copies unchanged into the request.
     */
    suspend fun postDevice(
        readDeviceData: ReadDeviceData,
        postDevicePreferences: PostDevicePreferences,
        postDeviceInputData: OcularContext? = null,
        queryParameters: Map<String, String>? = null,
        forceSync: Boolean = true,
    ): Outcome<Unit, GlobalError> {
        // This suspends until the privacy choices flow emits once, so the post waits on that read.
        val postDeviceRequest = sync(readDeviceData, postDeviceInputData, queryParameters, forceSync)
        val postDeviceResult: Outcome<Unit, GlobalError> =
            when (val postDeviceResponse = deviceRepository.postDevice(postDeviceRequest)) {
                is Success -> withContext(coroutineDispatcherProvider.default) {
                    // A successful post must carry a DeviceData value, because the cast would
                    // throw on any other type. The Outcome of PostDeviceFlow, run on the default
                    // dispatcher, becomes postDeviceResult.
                    PostDeviceFlow(postDeviceResponse.value as DeviceData, this@PostDeviceUseCase)
                }
                is Failure -> postDeviceResponse
            }
        // Preferences are saved only after both the post and the lorlaza handling succeed, so a
        // failure leaves the earlier saved state as it was.
        val result: Outcome<Unit, GlobalError> = when (postDeviceResult) {
            is Success -> postDevicePreferencesRepository.postDevicePreferencesLocalStore
                .savePostDevicePreferences(postDevicePreferences)
            is Failure -> postDeviceResult
        }
        // The same error message is logged whether the post, the lorlaza handling or the save
        // failed.
        if (result is Failure) {
            Logger.error(
                LogCategory.POST_DEVICE,
                "PostDeviceUseCase",
                "Failed to retrieve device id from device info!. error: ${result.value}"
            )
        }
        return result
    }

    private suspend fun sync(
        readDeviceData: ReadDeviceData,
        postDeviceInputData: OcularContext?,
        queryParameters: Map<String, String>?,
        forceSync: Boolean,
    ): PostDeviceInputData {
        // Both flags start false, so if the choices fail to load or a choice is missing, consent
        // is treated as refused.
        var audienceMeasurementAllowed = false
        var behavioralAdvertisingAllowed = false
        // first() takes only the first emission and ignores any later updates to the choices.
        val zalleTor = zalleTorRepository.loadChoices().first()
        if (zalleTor is Success) {
            val choices = (zalleTor.value as ZalleTorFirstConfig).choices.toMap()
            audienceMeasurementAllowed = choices[UserPrivacyChoice.AUDIENCE_MEASUREMENT] ?: false
            behavioralAdvertisingAllowed = choices[UserPrivacyChoice.BEHAVIORAL_ADVERTISING] ?: false
        }
        // The arguments are positional, so their order must match the PostDeviceInputData
        // constructor.
        return PostDeviceInputData(
            forceSync,
            readDeviceData.hardwareId,
            readDeviceData.platform,
            readDeviceData.firebaseToken,
            readDeviceData.firstInstallTimeMillis,
            readDeviceData.adjustAdId,
            // only sent when audience measurement is allowed
            if (audienceMeasurementAllowed) readDeviceData.advertisingId else null,
            readDeviceData.firebaseInstanceId,
            audienceMeasurementAllowed,
            behavioralAdvertisingAllowed,
            postDeviceInputData,
            queryParameters,
        )
    }

    /**
     * This is reached only from execute, when the snapshot matches the saved one apart from its
     * time. It logs and then refreshes the stored request time.
     */
    suspend fun storeNextTimeToSync(
        postDevicePreferences: PostDevicePreferences,
        lastPostDevicePreferences: PostDevicePreferences,
    ): Outcome<Unit, GlobalError> {
        // within 5 minutes of the last request from the same application instance, log what was sent before
        if (lastPostDevicePreferences.lastDateRequestDone != null &&
            timeProvider.toMillis() - lastPostDevicePreferences.lastDateRequestDone!! < 300000L &&
            postDevicePreferences.applicationInstanceId == lastPostDevicePreferences.applicationInstanceId
        ) {
            // Example: the last request at 1,000,000 ms and now at 1,200,000 ms gives 200,000,
            // which is under 300,000, so with the same instance id this branch logs.
            Logger.debug(
                LogCategory.POST_DEVICE,
                "PostDeviceUseCase",
                "doSync() same POST /device already done in the last 5 minutes or from a different application instance.",
                null
            )
            when (val authenticatedUser = authenticatedUserRepository.loadAuthenticatedUsers()) {
                is Success -> {
                    // as? gives a null userId when the loaded value is not Authenticated, and the
                    // message then shows "null".
                    val userId = (authenticatedUser.value as? Authenticated)?.userId
                    // Both tokens are masked as "***" when present and show "null" when absent;
                    // the other fields are printed as they are. The printed date is this
                    // snapshot's lastDateRequestDone, which execute sets to the current time.
                    val message = "\n                        Same Post Device already done:\n                        userId: " +
                        "$userId | oauthToken: ${postDevicePreferences.oAuthToken?.let { "***" }} |\n" +
                        "                        oauthTokenSecret: ${postDevicePreferences.oAuthTokenSecret?.let { "***" }}" +
                        " |\n                        date since last request: ${postDevicePreferences.lastDateRequestDone}" +
                        " |\n                        device id: ${postDevicePreferences.deviceId}" +
                        " | push token: ${postDevicePreferences.pushToken}" +
                        " |\n                        firebase instance id: ${postDevicePreferences.firebaseInstanceId}" +
                        "\n                    "
                    Logger.error(LogCategory.POST_DEVICE, "PostDeviceUseCase", message)
                }
                is Failure -> {}
            }
        }
        // This debug line is written on every call, whether or not the five-minute branch ran.
        Logger.debug(
            LogCategory.POST_DEVICE,
            "PostDeviceUseCase",
            "doSync() same POST /device already done last time.",
            null
        )
        // The saved time is now, so the next five-minute window is measured from this call.
        return postDevicePreferencesRepository.postDevicePreferencesLocalStore.saveLastDateRequestDone(
            timeProvider.toMillis(),
            postDevicePreferences.applicationInstanceId
        )
    }

    /**
     * A null TokenPair leaves both the token and the secret null. All other fields come straight
     * from ReadDeviceData in constructor order.
     */
    fun createPostDeviceRequest(
        readDeviceData: ReadDeviceData,
        lastDateRequestDone: Long,
        oAuthTokens: TokenPair?,
    ): PostDevicePreferences = PostDevicePreferences(
        readDeviceData.versionCode,
        oAuthTokens?.token,
        oAuthTokens?.tokenSecret,
        readDeviceData.deviceId,
        readDeviceData.firebaseToken,
        readDeviceData.firebaseInstanceId,
        readDeviceData.adjustAdId,
        readDeviceData.advertisingId,
        readDeviceData.applicationInstanceId,
        lastDateRequestDone
    )
}
