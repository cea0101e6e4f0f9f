/*
 * Base for the sign-in and sign-up start screen. It inflates one shared layout, fills the title,
 * email-button and switch-button texts from resources that subclasses supply, and gives five
 * buttons a ButtonClickListener with indices 0 to 4 (Facebook, Google, Apple, email, switch).
 * onActivityCreated keeps the host as navigator when it implements AuthNavigator, and the click
 * listener reads it later. setLoadingState reads the lateinit button fields, so it relies on
 * onViewCreated having bound them; its RESUMED check ensures that.
 */
package app.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import app.display.ColorAttribute
import app.window.SystemBars
import com.pelnono.loadingbutton.LoadingButton
import com.pelnono.presentation.mssu.model.ScreenData
import com.tippingcanoe.hukd.R

/**
 * @param T The type of the screen data object
 */
internal abstract class AuthStartFragment<T : ScreenData> : ThirdPartyAuthFragment<T>() {
    /**
     * Set in onActivityCreated and null when the host activity is not an AuthNavigator, in which
     * case clicks skip navigation.
     */
    var navigator: AuthNavigator? = null

    // Buttons, bound when the view is created.
    lateinit var facebookButton: LoadingButton

    /**
     * Bound even when third-party sign-in is off, in which case the view is GONE and has no click
     * listener.
     */
    lateinit var googleButton: LoadingButton

    lateinit var appleButton: LoadingButton

    lateinit var emailButton: LoadingButton

    lateinit var switchLoginSignupButton: Button

    /**
     * String resource that onViewCreated sets on the email button.
     */
    abstract val emailButtonTextRes: Int

    /**
     * String resource that onViewCreated sets on the login/signup switch button.
     */
    abstract val switchButtonTextRes: Int

    /**
     * String resource that onViewCreated sets on the screen title.
     */
    abstract val titleRes: Int

    /** The Google button is shown and used only where third-party sign-in is on. */
    val googleEnabled: Boolean get() = thirdPartyEnabled

    /**
     * Disables all buttons and shows the email button's spinner while loading. A call made before
     * RESUMED is dropped, not deferred.
     */
    final override fun setLoadingState(loading: Boolean) {
        // Only while the fragment is resumed
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            emailButton.isLoadingStateEnabled = loading
            val isEnabled = !loading
            facebookButton.setEnabled(isEnabled)
            // When third-party sign-in is off, the hidden Google button keeps whatever enabled
            // state it already had.
            if (this.thirdPartyEnabled) {
                googleButton.setEnabled(isEnabled)
            }

            appleButton.setEnabled(isEnabled)
            emailButton.setEnabled(isEnabled)
            switchLoginSignupButton.setEnabled(isEnabled)
        }
    }


    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = requireActivity()
        // For any other host the field stays null, and ButtonClickListener then skips its
        // navigator steps.
        this.navigator = if (activity is AuthNavigator) activity else null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = activity
        // activity is null once the fragment is detached, and the bar colours are then left
        // unchanged.
        if (activity != null) {
            val windowRef = activity.window
            val backgroundColor: ColorAttribute = ColorAttribute(R.attr.colorSurface)
            val backgroundColor2: ColorAttribute = ColorAttribute(R.attr.colorSurface)
            // Both bar colour arguments resolve to colorSurface, applied under the multi-step
            // signup theme overlay.
            SystemBars.applySystemBarColors(
                windowRef!!, activity, false, false, backgroundColor2, backgroundColor,
                R.style.ThemeOverlay_Pepper_MultiStepSignup
            )
        }

        // Screen title
        view.findViewById<TextView>(R.id.fragment_mssu_text_title).setText(this.titleRes)

        // UI component
        this.facebookButton = view.findViewById<LoadingButton>(R.id.fragment_mssu_start_button_facebook)
        // Index 0 selects the Facebook branch of ButtonClickListener.
        this.facebookButton.setOnClickListener(ButtonClickListener(this, 0))

        val googleButtonView = view.findViewById<LoadingButton>(R.id.fragment_mssu_start_button_google)
        this.googleButton = googleButtonView
        // With third-party sign-in off, the Google button is hidden and never receives a listener.
        if (this.thirdPartyEnabled) {
            googleButtonView.setOnClickListener(ButtonClickListener(this, 1))
        } else {
            googleButtonView.setVisibility(View.GONE)
        }

        val appleButtonView = view.findViewById<LoadingButton>(R.id.fragment_mssu_start_button_apple)
        this.appleButton = appleButtonView
        // Index 2 selects the Apple branch.
        appleButtonView.setOnClickListener(ButtonClickListener(this, 2))
        val emailButtonView = view.findViewById<LoadingButton>(R.id.fragment_mssu_start_button_email)
        emailButtonView.setText(this.emailButtonTextRes)
        // Index 3 submits the current step through the navigator.
        emailButtonView.setOnClickListener(ButtonClickListener(this, 3))
        this.emailButton = emailButtonView

        val switchButtonView =
            view.findViewById<Button>(R.id.fragment_mssu_start_switch_between_login_and_signup_button)
        switchButtonView.setText(this.switchButtonTextRes)
        // ButtonClickListener has no case for 4, so this click runs its fall-through path, which
        // re-initialises the view model.
        switchButtonView.setOnClickListener(ButtonClickListener(this, 4))
        this.switchLoginSignupButton = switchButtonView
    }


    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_mssu_start, container, false)
    }
}
