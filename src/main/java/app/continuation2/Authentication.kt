/*
 * Request variant carrying a push token and whether the post should be authenticated.
 */
package app.continuation2

data class Authentication(
  val shouldBeAuthenticated : Boolean,
  val pushToken: kotlin.String
) : PostDeviceRequest
