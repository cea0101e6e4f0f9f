/*
 * Turns each value emitted on an observed stream into a UI change on MssuActivity: showing a new
 * step fragment, finishing the activity with a result, showing an error popover or passing the
 * error to the fragment, loading states, the bottom button's state, or the spinner of one sign-in
 * button. One instance is built per stream, and the constructor's type picks the branch of
 * onChanged, which casts data to the type that stream carries. All branches read or write the
 * activity's shared fields, above all currentFragment. The navigation branch sets it, and the
 * error, loading and sign-in button branches read it, so they reach a fragment only after a step
 * has been shown.
 */
package app.teldelor.observers

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import auth.ResultEvent
import app.auth.screens.ScreenUserInput
import androidx.core.content.ContextCompat
import com.pelnono.presentation.mssu.MssuActivity
import com.pelnono.presentation.mssu.model.LoginConfirmationScreen
import com.pelnono.presentation.mssu.model.LoginEmailUsernamePromptScreen
import com.pelnono.presentation.mssu.model.LoginForgotPasswordScreen
import com.pelnono.presentation.mssu.model.LoginPasswordPromptScreen
import com.pelnono.presentation.mssu.model.LoginResetPasswordConfirmationScreen
import com.pelnono.presentation.mssu.model.LoginStartScreen
import com.pelnono.presentation.mssu.model.SignupConfirmationScreen
import com.pelnono.presentation.mssu.model.SignupEmailAlreadyExistsScreen
import com.pelnono.presentation.mssu.model.SignupEmailPromptScreen
import com.pelnono.presentation.mssu.model.SignupPasswordPromptScreen
import com.pelnono.presentation.mssu.model.SignupRegulationAcceptanceScreen
import com.pelnono.presentation.mssu.model.SignupStartScreen
import com.pelnono.presentation.mssu.model.SignupUsernamePromptScreen
import com.pelnono.presentation.mssu.model.SocialSignupUsernamePromptScreen
import com.tippingcanoe.hukd.R
import app.threaddetail2.Logger
import app.logging.LogCategory
import mssu.AnimatedMssuScreenData
import mssu.MssuBottomButtonState
import app.popover.PopoverFactory
import app.signup.AuthStartFragment
import app.signup.FeedActivityRouter
import app.signup.LoginConfirmationFragment
import app.signup.LoginEmailUsernamePromptFragment
import app.signup.LoginForgotPasswordFragment
import app.signup.LoginPasswordPromptFragment
import app.signup.LoginResetPasswordConfirmationFragment
import app.signup.ShareActivityRouter
import app.signup.SignupConfirmationFragment
import app.signup.SignupEmailAlreadyExistsFragment
import app.signup.SignupEmailPromptFragment
import app.signup.SignupPasswordPromptFragment
import app.signup.SignupRegulationAcceptanceFragment
import app.signup.SignupUsernamePromptFragment
import app.signup.SocialSignupUsernamePromptFragment
import app.state.OtherError
import app.state.InvalidResponseError
import app.state.DefaultError
import app.state.ErrorModel
import app.state.NetworkError
import app.state.GlobalError
import app.state.MessageError
import transitions.SimpleTransition

/**
 * Observer for the streams of [MssuActivity]; [type] selects which stream's values are handled.
 */
class MssuScreenObserver(
    val activity: MssuActivity,
    val type: Int
) : Observer<Any?> {

    /**
     * Runs once per emitted value. Types 0 to 6 each have a branch, and any other type falls to
     * the last branch, which treats data as a Boolean for the Apple sign-in button.
     */
    override fun onChanged(data: Any?) {
        when (type) {
            0 -> {
                // The unchecked cast throws ClassCastException if this observer is attached to a
                // stream carrying another type, and NullPointerException-style failure if null
                // arrives.
                val animatedMssuScreenData = data as AnimatedMssuScreenData
                val TAG = "MssuActivity"
                val mssuScreenData = animatedMssuScreenData.mssuScreenData
                Logger.log(LogCategory.LEGACY_KT, TAG, "showScreen(): depth = ${mssuScreenData.screenType}", null)
                Logger.log(LogCategory.LEGACY_KT, TAG, "showScreen(): screenData = $mssuScreenData", null)
                // params holds what the user has entered so far; the cases below copy one field of
                // it into the new fragment's arguments so the step receives it.
                val screenUserInput: ScreenUserInput = mssuScreenData.params
                Logger.log(LogCategory.LEGACY_KT, TAG, "showScreen(): screenUserInput = $screenUserInput", null)
                // Stored before the fragment is chosen, so the no-change path below reapplies this
                // same value.
                activity.showNavigationIcon = animatedMssuScreenData.mssuToolbarBackButtonEnabled
                val screenData = mssuScreenData.screenData
                // Maps the screen model to a fresh fragment, or null. Each case builds a new
                // fragment only when the step shown is not already of that fragment class;
                // otherwise it logs that the screen was ignored and yields null, leaving the shown
                // fragment in place. For example, with a SignupEmailPromptFragment shown, a second
                // SignupEmailPromptScreen yields null, while a SignupUsernamePromptScreen yields a
                // new SignupUsernamePromptFragment. Unlisted screen types also yield null.
                val navFragment = when (screenData) {
                    is SignupStartScreen -> {
                        // The two start screens carry no arguments, so their routers are created
                        // bare.
                        if (activity.currentFragment == null || activity.currentFragment !is ShareActivityRouter) { ShareActivityRouter() }
                        else { Logger.log(LogCategory.LEGACY_KT, TAG, "showScreen(): SignupStartScreen MUST BE IGNORED", null); null }
                    }
                    is LoginStartScreen -> {
                        if (activity.currentFragment == null || activity.currentFragment !is FeedActivityRouter) { FeedActivityRouter() }
                        else { Logger.log(LogCategory.LEGACY_KT, TAG, "showScreen(): LoginStartScreen MUST BE IGNORED", null); null }
                    }
                    is SignupEmailPromptScreen -> {
                        if (activity.currentFragment == null || activity.currentFragment !is SignupEmailPromptFragment) {
                            // The Bundle capacity matches the two entries put in it: the screen
                            // model itself under arg:screen_data and the email copied as given.
                            SignupEmailPromptFragment().apply { arguments = Bundle(2).apply { putParcelable("arg:screen_data", screenData); putString("arg:email", screenUserInput.email) } }
                        } else { Logger.log(LogCategory.LEGACY_KT, TAG, "showScreen(): SignupEmailPromptScreen MUST BE IGNORED", null); null }
                    }
                    is SignupEmailAlreadyExistsScreen -> {
                        if (activity.currentFragment == null || activity.currentFragment !is SignupEmailAlreadyExistsFragment) {
                            // This step receives the password entered earlier, not the email.
                            SignupEmailAlreadyExistsFragment().apply { arguments = Bundle(2).apply { putParcelable("arg:screen_data", screenData); putString("arg:password", screenUserInput.password) } }
                        } else { Logger.log(LogCategory.LEGACY_KT, TAG, "showScreen(): SignupEmailAlreadyExistsScreen MUST BE IGNORED", null); null }
                    }
                    is SignupUsernamePromptScreen -> {
                        if (activity.currentFragment == null || activity.currentFragment !is SignupUsernamePromptFragment) {
                            SignupUsernamePromptFragment().apply { arguments = Bundle(2).apply { putParcelable("arg:screen_data", screenData); putString("arg:username", screenUserInput.username) } }
                        } else { Logger.log(LogCategory.LEGACY_KT, TAG, "showScreen(): SignupUsernamePromptScreen MUST BE IGNORED", null); null }
                    }
                    is SignupPasswordPromptScreen -> {
                        if (activity.currentFragment == null || activity.currentFragment !is SignupPasswordPromptFragment) {
                            SignupPasswordPromptFragment().apply { arguments = Bundle(2).apply { putParcelable("arg:screen_data", screenData); putString("arg:password", screenUserInput.password) } }
                        } else { Logger.log(LogCategory.LEGACY_KT, TAG, "showScreen(): SignupPasswordPromptScreen MUST BE IGNORED", null); null }
                    }
                    is SignupRegulationAcceptanceScreen -> {
                        if (activity.currentFragment == null || activity.currentFragment !is SignupRegulationAcceptanceFragment) {
                            // putBoolean needs a non-null value, and == true maps both null and
                            // false to false, so a missing acceptance is stored as not accepted.
                            SignupRegulationAcceptanceFragment().apply { arguments = Bundle(2).apply { putParcelable("arg:screen_data", screenData); putBoolean("arg:accept_rules_and_regulations", screenUserInput.acceptRulesAndRegulations == true) } }
                        } else { Logger.log(LogCategory.LEGACY_KT, TAG, "showScreen(): SignupRegulationAcceptanceScreen MUST BE IGNORED", null); null }
                    }
                    is SignupConfirmationScreen -> {
                        if (activity.currentFragment == null || activity.currentFragment !is SignupConfirmationFragment) {
                            // Confirmation steps receive only the screen model.
                            SignupConfirmationFragment().apply { arguments = Bundle(1).apply { putParcelable("arg:screen_data", screenData) } }
                        } else { Logger.log(LogCategory.LEGACY_KT, TAG, "showScreen(): SignupConfirmationScreen MUST BE IGNORED", null); null }
                    }
                    is LoginEmailUsernamePromptScreen -> {
                        if (activity.currentFragment == null || activity.currentFragment !is LoginEmailUsernamePromptFragment) {
                            LoginEmailUsernamePromptFragment().apply { arguments = Bundle(2).apply { putParcelable("arg:screen_data", screenData); putString("arg:email", screenUserInput.email) } }
                        } else { Logger.log(LogCategory.LEGACY_KT, TAG, "showScreen(): LoginEmailUsernamePromptScreen MUST BE IGNORED", null); null }
                    }
                    is LoginPasswordPromptScreen -> {
                        if (activity.currentFragment == null || activity.currentFragment !is LoginPasswordPromptFragment) {
                            LoginPasswordPromptFragment().apply { arguments = Bundle(2).apply { putParcelable("arg:screen_data", screenData); putString("arg:password", screenUserInput.password) } }
                        } else { Logger.log(LogCategory.LEGACY_KT, TAG, "showScreen(): LoginPasswordPromptScreen MUST BE IGNORED", null); null }
                    }
                    is LoginForgotPasswordScreen -> {
                        if (activity.currentFragment == null || activity.currentFragment !is LoginForgotPasswordFragment) {
                            LoginForgotPasswordFragment().apply { arguments = Bundle(2).apply { putParcelable("arg:screen_data", screenData); putString("arg:email", screenUserInput.email) } }
                        } else { Logger.log(LogCategory.LEGACY_KT, TAG, "showScreen(): LoginForgotPasswordScreen MUST BE IGNORED", null); null }
                    }
                    is LoginResetPasswordConfirmationScreen -> {
                        if (activity.currentFragment == null || activity.currentFragment !is LoginResetPasswordConfirmationFragment) {
                            LoginResetPasswordConfirmationFragment().apply { arguments = Bundle(1).apply { putParcelable("arg:screen_data", screenData) } }
                        } else { Logger.log(LogCategory.LEGACY_KT, TAG, "showScreen(): LoginResetPasswordConfirmationScreen MUST BE IGNORED", null); null }
                    }
                    is LoginConfirmationScreen -> {
                        if (activity.currentFragment == null || activity.currentFragment !is LoginConfirmationFragment) {
                            LoginConfirmationFragment().apply { arguments = Bundle(1).apply { putParcelable("arg:screen_data", screenData) } }
                        } else { Logger.log(LogCategory.LEGACY_KT, TAG, "showScreen(): LoginConfirmationScreen MUST BE IGNORED", null); null }
                    }
                    is SocialSignupUsernamePromptScreen -> {
                        if (activity.currentFragment == null || activity.currentFragment !is SocialSignupUsernamePromptFragment) {
                            // Social signup receives the username under the same key as the plain
                            // signup username step.
                            SocialSignupUsernamePromptFragment().apply { arguments = Bundle(2).apply { putParcelable("arg:screen_data", screenData); putString("arg:username", screenUserInput.username) } }
                        } else { Logger.log(LogCategory.LEGACY_KT, TAG, "showScreen(): SocialSignupUsernamePromptScreen MUST BE IGNORED", null); null }
                    }
                    else -> null
                }
                // With nothing to show, only the toolbar icon is refreshed from
                // showNavigationIcon; if actionTypeMapper is null, nothing happens at all.
                if (navFragment == null) { activity.actionTypeMapper?.applyNavigationIcon(activity.showNavigationIcon) }
                else {
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    // Picks the animation by the enum constant's position: 0 is a timed transition
                    // pair, 1 and 2 are slide animations, and any other position adds no
                    // animation. The two zeros passed for pop animations mean none is played when
                    // the back stack is popped.
                    when (animatedMssuScreenData.mssuAnimationType.ordinal) {
                        0 -> {
                            // The new screen's transition starts once the old screen's transition has finished
                            activity.currentFragment?.exitTransition = SimpleTransition().apply { duration = 250L }
                            // With both lasting 250 ms and a 250 ms delay, the new step starts at
                            // 250 ms and ends at 500 ms after the old one starts leaving.
                            navFragment.enterTransition = SimpleTransition().apply { duration = 250L; startDelay = 250L }
                        }
                        // The new step enters from the right while the old one leaves by the left;
                        // case 2 mirrors this.
                        1 -> { transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_by_left, 0, 0) }
                        2 -> { transaction.setCustomAnimations(R.anim.slide_in_from_left, R.anim.slide_out_by_right, 0, 0) }
                    }
                    // The new step replaces the one shown, which leaves with the exit transition or
                    // animation set above. currentFragment is the only record of the step shown.
                    transaction.replace(R.id.activity_mssu_content, navFragment, null)
                    // commit() schedules the transaction rather than running it at once, yet
                    // currentFragment is updated immediately. A value arriving before the
                    // transaction runs therefore already reaches the new fragment, whose view may
                    // not exist yet. commit() throws IllegalStateException if called after the
                    // activity has saved its state.
                    transaction.commit(); activity.currentFragment = navFragment
                }
            }
            1 -> {
                // Ends the flow: success maps to RESULT_OK and anything else to RESULT_CANCELED.
                // The extras bundle the activity was started with is passed back under the same
                // key; if there was none, the result carries no Intent. For example, success =
                // false with extras present gives RESULT_CANCELED plus a new Intent holding that
                // bundle.
                val screenResultObject = data as ResultEvent
                activity.setResult(
                    if (screenResultObject.success) { androidx.appcompat.app.AppCompatActivity.RESULT_OK } else { androidx.appcompat.app.AppCompatActivity.RESULT_CANCELED },
                    activity.intent.getBundleExtra("com.pelnono.presentation.extra:extras")?.let { Intent().putExtra("com.pelnono.presentation.extra:extras", it) }
                ); activity.finish()
            }
            2 -> {
                // Either a message is chosen for a popover or the error is handed to the shown
                // fragment; errorMessage stays null only in the ErrorModel case.
                val errorObject = data as GlobalError
                var errorMessage: String? = null
                // Branches are tested in order, so a value matching an earlier type is handled
                // there even if it also matches a later one. Types not listed get the
                // unknown-error text.
                when (errorObject) {
                    is NetworkError -> { errorMessage = activity.getString(R.string.generic_networking_error) }
                    is InvalidResponseError -> { errorMessage = activity.getString(R.string.generic_unexpected_server_response) }
                    is DefaultError -> { errorMessage = activity.getString(R.string.generic_internal_app_error) }
                    is OtherError -> { errorMessage = activity.getString(R.string.generic_unknown_error) }
                    is MessageError -> { errorMessage = errorObject.message }
                    is ErrorModel -> { activity.currentFragment?.handleError(errorObject) }
                    else -> { errorMessage = activity.getString(R.string.generic_unknown_error) }
                }
                // No popover is shown when the error went to the fragment, including when
                // currentFragment was null for an ErrorModel and the error was dropped.
                if (errorMessage != null) {
                    val popoverFactory = PopoverFactory(
                        activity.layoutInflater,
                        AnimationUtils.loadAnimation(activity, R.anim.popover_slide_in_top),
                        AnimationUtils.loadAnimation(activity, R.anim.popover_slide_out_top),
                        0
                    )
                    // The new card replaces whatever the overlay field held. It is attached to the
                    // activity's root content view and shows a fixed image, the error colour and a
                    // generic title above the chosen message.
                    activity.overlay = popoverFactory.createImageCard(
                        R.drawable.ic_mascot_oops_48dp,
                        ContextCompat.getColor(activity, R.color.error),
                        activity.findViewById<ViewGroup>(android.R.id.content),
                        activity.getString(R.string.popover_error),
                        errorMessage,
                    )
                }
            }
            3 -> {
                // Forwarded only to the fragment shown; before any step exists, the value is
                // dropped.
                val newState = data as Boolean
                activity.currentFragment?.setLoadingState(newState)
            }
            4 -> {
                val buttonState = data as MssuBottomButtonState
                // bottomButton may be null, in which case the state is dropped. Both branches end
                // in the same state: enabled is the opposite of loading, the spinner flag equals
                // loading, and the text and end icon come from the submit label. Only the order
                // differs. When loading starts, text and icon are set before the button is
                // disabled; when it ends, the button is re-enabled before its text and icon are
                // set.
                activity.bottomButton?.run {
                    val isLoading = buttonState.loading
                    val submitLabel = buttonState.mssuSubmitLabel
                    if (isLoading) {
                        activity.setButtonIcon(this, submitLabel.bottomButtonEndDrawable)
                        setText(submitLabel.bottomButtonText)
                        isEnabled = !isLoading
                        isLoadingStateEnabled = isLoading
                    } else {
                        isEnabled = !isLoading
                        isLoadingStateEnabled = isLoading
                        setText(submitLabel.bottomButtonText)
                        activity.setButtonIcon(this, submitLabel.bottomButtonEndDrawable)
                    }
                    // Visibility is applied last in both cases and comes from the label, not the
                    // loading flag.
                    visibility = submitLabel.bottomButtonVisibility
                }
            }
            5 -> {
                // Loading state of the Facebook button on the start screen. Only that button shows
                // the spinner, and while state is true every other sign-in option and the
                // login/signup switch are disabled, so none can be tapped meanwhile. The value is
                // ignored unless the shown fragment is an AuthStartFragment.
                val state = data as Boolean
                (activity.currentFragment as? AuthStartFragment)?.run {
                    facebookButton.isLoadingStateEnabled = state
                    facebookButton.isEnabled = !state
                    // The Google button is touched only when googleEnabled; otherwise it keeps
                    // whatever state it had.
                    if (googleEnabled) { googleButton.isEnabled = !state }
                    appleButton.isEnabled = !state
                    emailButton.isEnabled = !state
                    switchLoginSignupButton.isEnabled = !state
                }
            }
            6 -> {
                // Same as type 5, but the spinner goes on the Google button, and only when
                // googleEnabled. With Google off, state just disables and re-enables the other
                // buttons.
                val state = data as Boolean
                (activity.currentFragment as? AuthStartFragment)?.run {
                    if (googleEnabled) { googleButton.isLoadingStateEnabled = state }
                    facebookButton.isEnabled = !state
                    if (googleEnabled) { googleButton.isEnabled = !state }
                    appleButton.isEnabled = !state
                    emailButton.isEnabled = !state
                    switchLoginSignupButton.isEnabled = !state
                }
            }
            else -> {
                // Any type not matched above lands here. The spinner goes on the Apple button and
                // the other buttons follow the same rule as in types 5 and 6; the cast throws if
                // data is not a Boolean.
                val state = data as Boolean
                (activity.currentFragment as? AuthStartFragment)?.run {
                    appleButton.isLoadingStateEnabled = state
                    facebookButton.isEnabled = !state
                    if (googleEnabled) { googleButton.isEnabled = !state }
                    appleButton.isEnabled = !state
                    emailButton.isEnabled = !state
                    switchLoginSignupButton.isEnabled = !state
                }
            }
        }
    }
}
