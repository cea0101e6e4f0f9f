package repository

import app.paging2.AbstractTask
import device.PostDeviceInputData

/** The device's own data and its registration with the server. */
interface DeviceRepository {
    /** Success with the device's ReadDeviceData as read now. */
    suspend fun readDeviceData(): AbstractTask

    /** Posts [postDeviceRequest] to the device endpoint: Success with the server's DeviceData. */
    suspend fun postDevice(postDeviceRequest: PostDeviceInputData): AbstractTask
}
