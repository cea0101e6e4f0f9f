package mapping

import app.auth.TokenPair
import app.model.PostDevicePreferences

/** The OAuth tokens saved by the last device post; null unless both were saved. */
fun PostDevicePreferences.toDeviceInfo(): TokenPair? {
    val token = oAuthToken ?: return null
    val tokenSecret = oAuthTokenSecret ?: return null
    return TokenPair(token, tokenSecret)
}
