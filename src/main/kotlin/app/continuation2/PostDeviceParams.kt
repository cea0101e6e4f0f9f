package app.continuation2

import app.auth.TokenPair
import app.model.PostDevicePreferences
import device.ReadDeviceData

/** What PostDeviceUseCase.execute posts: the device data read now, the user's tokens and the preferences saved by the last post. */
data class PostDeviceParams(
    val readDeviceData: ReadDeviceData,
    val oAuthTokens: TokenPair?,
    val lastPostDevicePreferences: PostDevicePreferences?,
)
