package app.api

/**
 * The Pepper-Hardware-Id header, which ties a request to the device that sends it.
 */
class HardwareIdHeader(hardwareId: String) : HttpHeader("Pepper-Hardware-Id", hardwareId)
