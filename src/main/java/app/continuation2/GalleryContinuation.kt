/*
 * Builds and sends a post-device request, or only stores the next sync time when nothing changed.
 * The current time, fresh device data and stored preferences are read up front and merged into one
 * Success holding both, or the first Failure, which is returned at once. Each request variant then
 * builds a request through useCase.createPostDeviceRequest and passes it to useCase.postDevice,
 * differing in push token, device info and extra arguments.
 */
package app.continuation2

import app.model.PostDevicePreferences
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import device.ReadDeviceData
import mapping.toDeviceInfo
import app.account.session.read

suspend fun GalleryContinuation(useCase: PostDeviceUseCase,
                                postDeviceRequest: PostDeviceRequest): AbstractTask {
  // Read once before the branches, so whichever branch runs stamps its request with this same
  // time.
  val currentTimeMillis = useCase.timeProvider.currentTimeMillis()

  val freshDeviceDataResult: AbstractTask = useCase.deviceRepository.readDeviceData()
  val storedPostDevicePreferencesResult = useCase.postDevicePreferencesRepository.postDevicePreferencesLocalStore.read()

  // Both reads have already run here; if both failed, the device-data failure is returned because
  // it is checked first.
  val freshDeviceDataAndPreferencesResult = if (freshDeviceDataResult is Failure) {
    freshDeviceDataResult
  } else if (storedPostDevicePreferencesResult is Failure) {
    storedPostDevicePreferencesResult
  } else {
    val freshDeviceData = (freshDeviceDataResult as Success).value as ReadDeviceData
    val storedPostDevicePreferences = (storedPostDevicePreferencesResult as Success).value as PostDevicePreferences
    Success(FreshDeviceDataAndStoredDevicePrefs(freshDeviceData, storedPostDevicePreferences))
  }

  if (freshDeviceDataAndPreferencesResult !is Success) {
    return freshDeviceDataAndPreferencesResult
  }

  val storedPostDevicePreferences = (freshDeviceDataAndPreferencesResult.value as FreshDeviceDataAndStoredDevicePrefs).storedPostDevicePreferences
  val freshDeviceData = (freshDeviceDataAndPreferencesResult.value as FreshDeviceDataAndStoredDevicePrefs).readDeviceData

  // Declared without a value; each when branch assigns it exactly once before use.
  val deviceData: ReadDeviceData
  return when (val request = postDeviceRequest) {
    is EmptyPostDeviceRequest -> {
      deviceData = freshDeviceData

      val deviceInfo = storedPostDevicePreferences.toDeviceInfo()
      val postDeviceRequest = useCase.createPostDeviceRequest(deviceData, currentTimeMillis, deviceInfo)
      return useCase.postDevice(deviceData, postDeviceRequest)
    }

    is Authentication -> {
      // The request's push token replaces the token read from the device.
      deviceData = freshDeviceData.copy(firebaseToken = request.pushToken)

      // Stored device info is sent only when authentication is wanted; for example,
      // shouldBeAuthenticated false gives null device info and forceSync false.
      val deviceInfo = if (request.shouldBeAuthenticated) {
        storedPostDevicePreferences.toDeviceInfo()
      } else {
        null
      }

      val postDeviceRequest = useCase.createPostDeviceRequest(deviceData, currentTimeMillis, deviceInfo)
      return useCase.postDevice(deviceData, postDeviceRequest, forceSync = request.shouldBeAuthenticated)
    }

    is FirebasePushToken -> {
      deviceData = freshDeviceData.copy(firebaseToken = request.pushToken)

      val postDeviceRequest = useCase.createPostDeviceRequest(deviceData, currentTimeMillis, storedPostDevicePreferences.toDeviceInfo())

      // Nothing changed since the last request: only the next sync time is stored
      if (storedPostDevicePreferences.lastDateRequestDone != null &&
        postDeviceRequest.oAuthToken == storedPostDevicePreferences.oAuthToken &&
        postDeviceRequest.oAuthTokenSecret == storedPostDevicePreferences.oAuthTokenSecret &&
        postDeviceRequest.deviceId == storedPostDevicePreferences.deviceId &&
        postDeviceRequest.pushToken == storedPostDevicePreferences.pushToken &&
        postDeviceRequest.firebaseInstanceId == storedPostDevicePreferences.firebaseInstanceId &&
        postDeviceRequest.adjustAdId == storedPostDevicePreferences.adjustAdId &&
        postDeviceRequest.advertisingId == storedPostDevicePreferences.advertisingId &&
        postDeviceRequest.versionCode == storedPostDevicePreferences.versionCode) {
        // Reached only when an earlier request was done and every compared field equals the stored
        // one; this call's result becomes the branch's return value.
        useCase.storeNextTimeToSync(postDeviceRequest, storedPostDevicePreferences)
      } else {
        // Any differing field, or no earlier request, posts with null context and query
        // parameters.
        return useCase.postDevice(deviceData, postDeviceRequest, null, null)
      }
    }

    is QueryPostDeviceRequest -> {
      deviceData = freshDeviceData

      val deviceInfo = storedPostDevicePreferences.toDeviceInfo()
      val postDeviceRequest = useCase.createPostDeviceRequest(deviceData, currentTimeMillis, deviceInfo)

      // Only this variant forwards its OcularContext and query parameters to postDevice.
      return useCase.postDevice(deviceData, postDeviceRequest, request.ocularContext, request.queryParameters)
    }
  }
}
