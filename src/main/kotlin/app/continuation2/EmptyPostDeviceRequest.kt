package app.continuation2

/**
 * Posts the device with fresh device data and the stored device info, and nothing more (no push
 * token, context or query parameters).
 */
data object EmptyPostDeviceRequest : PostDeviceRequest
