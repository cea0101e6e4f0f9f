/*
 * Request variant carrying query parameters and an OcularContext forwarded to postDevice.
 */
package app.continuation2

import app.model.OcularContext

data class QueryPostDeviceRequest(
  val queryParameters: Map<String, String>,
  val ocularContext: OcularContext
) : PostDeviceRequest
