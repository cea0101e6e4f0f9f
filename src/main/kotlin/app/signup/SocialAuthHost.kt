package app.signup

/** A host of the flow's start steps that takes what the Facebook, Google and Apple sign-ins return. */
interface SocialAuthHost {
    fun handleFacebookAuth(result: String?)

    fun handleGoogleAuth(result: String?)

    fun handleAppleAuth(result: String?)
}
