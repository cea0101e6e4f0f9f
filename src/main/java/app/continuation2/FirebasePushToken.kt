/*
 * Request variant carrying only a push token to post.
 */
package app.continuation2

data class FirebasePushToken(
  val pushToken: kotlin.String
) : PostDeviceRequest
