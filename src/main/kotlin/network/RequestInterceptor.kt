package network

import java.net.HttpURLConnection

/**
 * Handed to the legacy HTTP client (PepperHttpClient) with a request: once the answer arrives it
 * reads what it needs from the connection's headers, before any body is read.
 */
abstract class RequestInterceptor {
    abstract fun readHeaders(connection: HttpURLConnection)
}
