package app.continuation2

import auth.OAuthTokens
import app.paging2.Failure
import common.Outcome
import app.paging2.Success
import common.TimeProvider
import consent.ConsentID
import lorlaza.LorlazaRepository
import device.PostDeviceRequest
import device.ReadDeviceData
import app.flow2.CoroutineDispatcherProvider
import app.state.GlobalError
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.threaddetail2.Logger
import app.logging.LogCategory
import device.PostDeviceInputData
import app.model.PostDevicePreferences
import preferences.PepperPreferencesRepository
import preferences.PostDevicePreferencesRepository
import privacy.GetReallyApprovedUserPrivacyChoicesUseCase
import zalletor.UserZalleTorRepository
import repository.DeviceRepository
import timeutils.nowMillis
import user.AuthenticatedUserRepository

class PostDeviceUseCase @Inject constructor(
    private val pepperPreferencesRepository: PepperPreferencesRepository,
    private val postDevicePreferencesRepository: PostDevicePreferencesRepository,
    private val deviceRepository: DeviceRepository,
    private val authenticatedUserRepository: AuthenticatedUserRepository,
    private val zalleTorRepository: UserZalleTorRepository,
    private val timeProvider: TimeProvider,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val lorlazaRepository: LorlazaRepository,
    private val getReallyApprovedUserZalleTor: GetReallyApprovedUserPrivacyChoicesUseCase,
) {

    /**
     * entry-point
     */
    suspend fun execute(params: PostDeviceParams): Outcome<Unit, GlobalError> =
        withContext(coroutineDispatcherProvider.default) {
            // The current time is stored as lastDateRequestDone, so the preferences saved after a
            // successful post carry the moment of this request.
            val postDevicePreferences = createPostDeviceRequest(
                params.readDeviceData,
                timeProvider.nowMillis(),
                params.oAuthTokens,
            )
            val lastPostDevicePreferences = params.lastPostDevicePreferences
            // Any earlier saved preferences route to doSync, which never calls the device
            // endpoint; only a first run with no saved preferences posts.
            if (lastPostDevicePreferences != null) {
                doSync(postDevicePreferences, lastPostDevicePreferences)
            } else {
                performPostDevice(params.readDeviceData, postDevicePreferences)
            }
        }

    private suspend fun performPostDevice(
        readDeviceData: ReadDeviceData,
        postDevicePreferences: PostDevicePreferences,
        postDeviceInputData: PostDeviceInputData? = null,
        queryParameters: Map<String?, String?>? = null,
        forceSync: Boolean = true,
    ): Outcome<Unit, GlobalError> {
        val postDeviceRequest = sync(readDeviceData, postDeviceInputData, queryParameters, forceSync)
        val postDeviceResult: Outcome<Unit, GlobalError> =
            when (val postDeviceResponse = deviceRepository.postDevice(postDeviceRequest)) {
                is Success -> withContext(coroutineDispatcherProvider.default) {
                    lorlazaRepository.handlePostDeviceResponse(postDeviceResponse.value)
                }
                is Failure -> postDeviceResponse
            }
        // Preferences are saved only after both the post and the lorlaza handling succeed, so a
        // failure leaves the earlier saved state as it was.
        val result: Outcome<Unit, GlobalError> = when (postDeviceResult) {
            is Success -> postDevicePreferencesRepository.postDevicePreferencesDataStore
                .savePostDevicePreferences(postDevicePreferences)
            is Failure -> postDeviceResult
        }
        // The same error message is logged whether the post, the lorlaza handling or the save
        // failed.
        if (result is Failure) {
            Logger.e(
                LogCategory.POST_DEVICE,
                "PostDeviceUseCase",
                "Failed to retrieve device id from device info!. error: ${result.error}"
            )
        }
        return result
    }

    private suspend fun sync(
        readDeviceData: ReadDeviceData,
        postDeviceInputData: PostDeviceInputData?,
        queryParameters: Map<String?, String?>?,
        forceSync: Boolean,
    ): PostDeviceRequest {
        // Both consents default to false, so a failed or missing privacy-choices read sends the
        // request with neither permission granted and no advertising id.
        var audienceMeasurementAllowed = false
        var behavioralAdvertisingAllowed = false
        // Takes just the first emission, which reads a single snapshot of the choices rather than
        // following later changes.
        val zalleTor = zalleTorRepository.getUserZalleTor().first()
        if (zalleTor is Success) {
            val choices = zalleTor.value
            // A consent absent from the map counts as not allowed.
            audienceMeasurementAllowed = choices[ConsentID.AUDIENCE_MEASUREMENT] ?: false
            behavioralAdvertisingAllowed = choices[ConsentID.BEHAVIORAL_ADVERTISING] ?: false
        }
        return PostDeviceRequest(
            forceSync,
            readDeviceData.deviceModel,
            readDeviceData.osVersion,
            readDeviceData.firebaseToken,
            readDeviceData.firstInstallTime,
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
     * Only records a new last-request time and never posts; the check below only adds logging when
     * the last request was under 300000 ms (5 minutes) ago from the same application instance. For
     * example, last at 1000000 and now 1200000 gives 200000, which is inside the window.
     */
    private suspend fun doSync(
        postDevicePreferences: PostDevicePreferences,
        lastPostDevicePreferences: PostDevicePreferences,
    ): Outcome<Unit, GlobalError> {
        // within 5 minutes of the last request from the same application instance, log what was sent before
        if (lastPostDevicePreferences.lastDateRequestDone != null &&
            timeProvider.nowMillis() - lastPostDevicePreferences.lastDateRequestDone!! < 300000L &&
            postDevicePreferences.applicationInstanceId == lastPostDevicePreferences.applicationInstanceId
        ) {
            Logger.d(
                LogCategory.POST_DEVICE,
                "PostDeviceUseCase",
                "doSync() same POST /device already done in the last 5 minutes or from a different application instance.",
                null
            )
            // The duplicate details are logged only when the authenticated user can be read; a
            // Failure logs nothing more and the sync still carries on to save the date.
            when (val authenticatedUser = authenticatedUserRepository.getAuthenticatedUser(false, null)) {
                is Success -> {
                    val userId = authenticatedUser.value.userId
                    val message = "\n                        Same Post Device already done:\n                        userId: " +
                        "$userId | oauthToken: ${postDevicePreferences.oAuthToken?.let { "***" }} |\n" +
                        "                        oauthTokenSecret: ${postDevicePreferences.oAuthTokenSecret?.let { "***" }}" +
                        " |\n                        date since last request: ${postDevicePreferences.lastDateRequestDone}" +
                        " |\n                        device id: ${postDevicePreferences.deviceId}" +
                        " | push token: ${postDevicePreferences.firebaseToken}" +
                        " |\n                        firebase instance id: ${postDevicePreferences.firebaseInstanceId}" +
                        "\n                    "
                    Logger.e(LogCategory.POST_DEVICE, "PostDeviceUseCase", message)
                }
                is Failure -> {}
            }
        }
        Logger.d(
            LogCategory.POST_DEVICE,
            "PostDeviceUseCase",
            "doSync() same POST /device already done last time.",
            null
        )
        // Runs on every doSync path, so each call moves the saved last-request time forward to
        // now, even when the 5-minute window was missed.
        return postDevicePreferencesRepository.postDevicePreferencesDataStore.saveLastDateRequestDone(
            timeProvider.nowMillis(),
            postDevicePreferences.applicationInstanceId
        )
    }

    /**
     * Builds the preferences to save from the device data; null tokens, such as when signed out,
     * store null for both token fields.
     */
    private fun createPostDeviceRequest(
        readDeviceData: ReadDeviceData,
        lastDateRequestDone: Long,
        oAuthTokens: OAuthTokens?,
    ): PostDevicePreferences = PostDevicePreferences(
        readDeviceData.versionCode,
        oAuthTokens?.oAuthToken,
        oAuthTokens?.oAuthTokenSecret,
        readDeviceData.deviceId,
        readDeviceData.firebaseToken,
        readDeviceData.firebaseInstanceId,
        readDeviceData.adjustAdId,
        readDeviceData.advertisingId,
        readDeviceData.applicationInstanceId,
        lastDateRequestDone
    )
}
