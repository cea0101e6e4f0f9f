package app.coroutine2

import app.network.api.ApiErrorParser
import app.network.api.DeviceApiAdapter
import app.network.api.RemoteCallRunner
import app.paging2.AbstractTask
import com.pelnono.network.apirepresentation.ApiSuccessRepresentation
import com.pelnono.network.apirepresentation.DeviceApiRepresentation
import com.pelnono.network.apirepresentation.toData
import device.PostDeviceInputData
import preferences.DeviceInfoLocalStore
import repository.DeviceRepository

/**
 * Reads the device's data from [localDataStore] and registers the device with the server through
 * [remoteDataStore] (POST device); the server's answer becomes a DeviceData.
 */
class DeviceRepositoryImpl(
    private val remoteDataStore: DeviceApiAdapter,
    private val localDataStore: DeviceInfoLocalStore,
) : DeviceRepository {

    override suspend fun readDeviceData(): AbstractTask = localDataStore.loadDeviceInfo()

    /**
     * With shouldBeAuthenticated the request is signed with the user's tokens and carries no context; one that carries query
     * parameters (the settings' push channels) goes through the call that takes them.
     */
    override suspend fun postDevice(postDeviceRequest: PostDeviceInputData): AbstractTask = with(postDeviceRequest) {
        val api = remoteDataStore.deviceApi
        val firstInstalledAt = (firstInstallTimeMillis / 1000L).toString()
        val call = if (shouldBeAuthenticated && queryParameters.isNullOrEmpty()) {
            api.registerDeviceWithUserTokens(true, hardwareId, platform, firebaseToken, firebaseInstanceId, firstInstalledAt,
                adjustAdId, advertisingId, allowPiiInAnalytics, allowPersonalization, null)
        } else {
            api.registerDevice(hardwareId, platform, firebaseToken, firebaseInstanceId, firstInstalledAt, adjustAdId, advertisingId,
                allowPiiInAnalytics, allowPersonalization, null, ocularContext?.jsonEncodedContent,
                queryParameters.orEmpty().mapValues { it.value.toString() })
        }
        RemoteCallRunner.performRequest(
            call,
            { response -> (response.body() as ApiSuccessRepresentation<*, *>?)?.data },
            { response -> (response.body() as ApiSuccessRepresentation<*, *>?)?.additionalData },
            { response -> ApiErrorParser.handleResponse(remoteDataStore, remoteDataStore.moshi, response) },
            { data, _ -> data is DeviceApiRepresentation },
            { data, _ -> (data as DeviceApiRepresentation).toData() },
            remoteDataStore,
            "DeviceRemoteDataStoreImpl",
        ) as AbstractTask
    }
}
