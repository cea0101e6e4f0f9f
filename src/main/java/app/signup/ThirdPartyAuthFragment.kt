/*
 * Base for screens that offer Facebook, Google and Apple sign-in. It connects the injected
 * ThirdPartyAuthenticatorBundle to the hosting activity and turns its results into screen input.
 * onAttach injects and sets thirdPartyEnabled, and onCreate then subscribes a SocialAuthHost
 * activity to each authenticator. onActivityResult forwards results to the authenticators, and
 * getScreenConfig collects their current values. The Apple authenticator is skipped throughout
 * when thirdPartyEnabled is false.
 */
package app.signup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.auth.ThirdPartyAuthenticatorBundle
import app.auth.screens.ScreenUserInput
import app.ui.widgets.PlayServicesUtils
import com.pelnono.presentation.mssu.model.ScreenData
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Screens that have third party auth support should extend this.
 */
abstract class ThirdPartyAuthFragment<T : ScreenData> : ScreenFragment<T>() {
    @Inject
    lateinit var thirdPartyAuthenticatorBundle: ThirdPartyAuthenticatorBundle

    /**
     * The flag starts as true but is overwritten in onAttach, which runs before onCreate, so the
     * Apple check in onCreate sees the real value.
     */
    var thirdPartyEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = requireActivity()
        // A host that is not a SocialAuthHost gets no observers, so no authenticator result is
        // passed to the activity.
        if (activity !is SocialAuthHost) {
            return
        }

        thirdPartyAuthenticatorBundle.facebookAuthenticator.observe(activity) { result -> activity.handleFacebookAuth(result) }
        thirdPartyAuthenticatorBundle.googleAuthenticator.observe(activity) { result -> activity.handleGoogleAuth(result) }
        if (thirdPartyEnabled) {
            thirdPartyAuthenticatorBundle.appleAuthenticator.observe(activity) { result ->
                activity.handleAppleAuth(result)
            }
        }
    }

    /**
     * Each value is read from its authenticator when the method is called. The Apple code is
     * forced to null when thirdPartyEnabled is false.
     */
    final override fun getScreenConfig(): ScreenUserInput =
        ScreenUserInput(
            currentScreen = getScreenName(),
            facebookToken = thirdPartyAuthenticatorBundle.facebookAuthenticator.getResultOrNull(),
            googleToken = thirdPartyAuthenticatorBundle.googleAuthenticator.getResultOrNull(),
            appleAuthenticationCode = if (thirdPartyEnabled) thirdPartyAuthenticatorBundle.appleAuthenticator.getResultOrNull() else null,
        )

    final override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        thirdPartyAuthenticatorBundle.facebookAuthenticator.handleActivityResult(requestCode, resultCode, data)
        thirdPartyAuthenticatorBundle.googleAuthenticator.handleActivityResult(requestCode, resultCode, data)
        if (thirdPartyEnabled) {
            thirdPartyAuthenticatorBundle.appleAuthenticator.handleActivityResult(requestCode, resultCode, data)
        }
    }

    final override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // thirdPartyEnabled is set after injection, from whether Play Services is available for
        // this context.
        thirdPartyEnabled = PlayServicesUtils.isPlayServicesAvailable(context)
    }
}
