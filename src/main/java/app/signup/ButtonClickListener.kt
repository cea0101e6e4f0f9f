/*
 * Handles clicks on the start-screen buttons, dispatching on the index AuthStartFragment gave each
 * listener. Indices 0, 1 and 2 work the same way when a navigator exists: they treat it as the
 * MssuActivity, remove its overlay and, if the view model already has screen state, set a
 * next-step flag (one for 0, two for 1, zero for 2). Each then starts its provider's authenticator
 * from the fragment's bundle. Index 3 only submits the current step. Any other index falls through
 * to re-initialise the view model.
 */
package app.signup

import android.view.View
import app.auth2.AuthenticatorHandle
import app.teldelor.observers.MssuViewModel
import com.pelnono.presentation.mssu.MssuActivity
import com.pelnono.presentation.mssu.model.LoginStartScreen

internal class ButtonClickListener(
    private val fragment: AuthStartFragment<*>,
    private val buttonIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (this.buttonIndex) {
            0 -> {

                val navigator: AuthNavigator? = this.fragment.navigator
                if (navigator != null) {

                    // Assumes that any AuthNavigator reaching here is an MssuActivity.
                    val multiStepSignupActivity = navigator as MssuActivity
                    multiStepSignupActivity.removeOverlay()
                    val oneTapLoginModel: MssuViewModel = multiStepSignupActivity.mssuViewModel


                    // No step flag is set until the screen state holds a value.
                    val mssuScreenData = oneTapLoginModel.screenState.value
                    if (mssuScreenData != null) {
                        oneTapLoginModel.nextStepOneState.setValue(true)
                    }
                }
                // The authenticator runs even when no navigator exists.
                val authenticatorBundle = this.fragment.thirdPartyAuthenticatorBundle
                (authenticatorBundle.facebookAuthenticator as AuthenticatorHandle).authenticate(this.fragment)
                return
            }
            1 -> {

                val navigator: AuthNavigator? = this.fragment.navigator
                if (navigator != null) {

                    val multiStepSignupActivity = navigator as MssuActivity
                    multiStepSignupActivity.removeOverlay()
                    val oneTapLoginModel: MssuViewModel = multiStepSignupActivity.mssuViewModel


                    val mssuScreenData = oneTapLoginModel.screenState.value
                    if (mssuScreenData != null) {
                        oneTapLoginModel.nextStepTwoState.setValue(true)
                    }
                }
                // Unlike Facebook and Apple, Google authentication is also gated on
                // thirdPartyEnabled.
                if (this.fragment.thirdPartyEnabled) {
                    val authenticatorBundle = this.fragment.thirdPartyAuthenticatorBundle
                    (authenticatorBundle.googleAuthenticator as AuthenticatorHandle).authenticate(this.fragment)
                }
                return
            }
            2 -> {

                val navigator: AuthNavigator? = this.fragment.navigator
                if (navigator != null) {

                    val multiStepSignupActivity = navigator as MssuActivity
                    multiStepSignupActivity.removeOverlay()
                    val oneTapLoginModel: MssuViewModel = multiStepSignupActivity.mssuViewModel


                    val mssuScreenData = oneTapLoginModel.screenState.value
                    if (mssuScreenData != null) {
                        oneTapLoginModel.nextStepZeroState.setValue(true)
                    }
                }
                val authenticatorBundle = this.fragment.thirdPartyAuthenticatorBundle
                (authenticatorBundle.appleAuthenticator as AuthenticatorHandle).authenticate(this.fragment)
                return
            }
            3 -> {

                val navigator: AuthNavigator? = this.fragment.navigator
                if (navigator != null) {
                    (navigator as MssuActivity).submitCurrentStep()
                }
                return
            }
        }

        // Reached only for indices outside 0 to 3, which in practice means 4 from the switch
        // button.
        val navigator: AuthNavigator? = this.fragment.navigator
        if (navigator != null) {

            val multiStepSignupActivity = navigator as MssuActivity
            multiStepSignupActivity.removeOverlay()
            val oneTapLoginModel: MssuViewModel = multiStepSignupActivity.mssuViewModel


            val mssuScreenData = oneTapLoginModel.screenState.value
            if (mssuScreenData != null) {
                // isLogin is true when the current screen data is a LoginStartScreen. The view
                // model's existing ocularContext is passed back unchanged.
                oneTapLoginModel.initialize(
                    /* isLogin = */ mssuScreenData.mssuScreenData.screenData is LoginStartScreen,
                    /* ocularContext = */ oneTapLoginModel.ocularContext
                )
            }
        }
    }
}
