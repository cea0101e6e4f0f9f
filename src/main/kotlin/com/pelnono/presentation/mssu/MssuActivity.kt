package com.pelnono.presentation.mssu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.signup.AuthNavigator
import app.signup.FragmentHost
import app.signup.KeyboardActionListener
import app.signup.PasswordNavigator
import app.popover.PopoverCard
import app.signup.ScreenFragment
import app.signup.SocialAuthHost
import app.teldelor.observers.MssuScreenObserver
import app.teldelor.observers.MssuViewModel
import app.teldelor.observers.onAdditionalScreenClick
import app.teldelor.observers.onBackClick
import app.viewmodel.ViewModelFactory
import base.BaseActivity
import com.pelnono.analytics.model.OcularContext
import com.pelnono.loadingbutton.LoadingButton
import com.tippingcanoe.hukd.R
import dagger.android.AndroidInjection
import navigation.SocialProvider

/**
 * The multi-step sign-up and login screen (MSSU). It starts on the sign-up steps when
 * [EXTRA_START_ON_SIGNUP] is true, on the login steps otherwise; [EXTRA_OCULAR_CONTEXT] names the
 * screen and action that led here, for the analytics of the flow.
 */
class MssuActivity : BaseActivity(), FragmentHost, AuthNavigator, PasswordNavigator, KeyboardActionListener, SocialAuthHost {

    /** Set by the activity's injector (app.di.MssuActivityInjector). */
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var mssuViewModel: MssuViewModel

    /** The submit button under the steps. */
    var bottomButton: LoadingButton? = null

    /** The step now shown: the fragment the observer added last. */
    var currentFragment: ScreenFragment<*>? = null

    /** Whether the toolbar shows its back arrow (the screen state says it). */
    var showNavigationIcon = false

    /** Applies [showNavigationIcon] to the action bar, when the theme has one. */
    val actionTypeMapper: NavigationIconMapper? get() = supportActionBar?.let { NavigationIconMapper(it) }

    /** The error popover shown over the steps, if any. */
    var overlay: PopoverCard? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mssu)
        mssuViewModel = ViewModelProvider(this, viewModelFactory)[MssuViewModel::class.java]
        bottomButton = findViewById<LoadingButton>(R.id.activity_mssu_bottom_button).apply { setOnClickListener { submitCurrentStep() } }
        val observers = listOf(mssuViewModel.screenState, mssuViewModel.events, mssuViewModel.errorState, mssuViewModel.nextEnabledState,
            mssuViewModel.loadingState, mssuViewModel.nextStepOneState, mssuViewModel.nextStepTwoState, mssuViewModel.nextStepZeroState)
        observers.forEachIndexed { type, data -> data.observe(this, MssuScreenObserver(this, type)) }
        if (savedInstanceState == null) {
            mssuViewModel.initialize(
                intent.getBooleanExtra(EXTRA_START_ON_SIGNUP, false),
                IntentCompat.getParcelableExtra(intent, EXTRA_OCULAR_CONTEXT, OcularContext::class.java) ?: OcularContext(""),
            )
        }
    }

    /** Sends the shown step's input (its screen name and what was entered) to move on to the next step. */
    fun submitCurrentStep() {
        val fragment = currentFragment ?: return
        mssuViewModel.onNextClick(fragment.getScreenName(), fragment.getScreenConfig(), SocialProvider.EMAIL)
    }

    /** Takes the error popover away, if one is shown. */
    fun removeOverlay() {
        overlay?.let { it.container.removeView(it.card) }
        overlay = null
    }

    /** Puts [iconRes] at the end of [button] (none for 0). */
    fun setButtonIcon(button: Button, iconRes: Int) {
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, if (iconRes == 0) null else ContextCompat.getDrawable(this, iconRes), null)
    }

    // A sign-in service's token or code (the start step's authenticators): the start step is sent with it.
    override fun handleFacebookAuth(result: String?) = submitSignIn(result, SocialProvider.FACEBOOK)

    override fun handleGoogleAuth(result: String?) = submitSignIn(result, SocialProvider.GOOGLE)

    override fun handleAppleAuth(result: String?) = submitSignIn(result, SocialProvider.APPLE)

    private fun submitSignIn(result: String?, provider: SocialProvider) {
        val fragment = currentFragment ?: return
        if (result != null) {
            mssuViewModel.onNextClick(fragment.getScreenName(), fragment.getScreenConfig(), provider)
        }
    }

    override fun onKeyboardActionClick(view: View) = submitCurrentStep()

    override fun onForgotPasswordClick(view: View) {
        currentFragment?.let { mssuViewModel.onAdditionalScreenClick(it.getScreenConfig()) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back on a later step goes to the step before it; on the first step it leaves the flow.
        val fragment = currentFragment
        val depth = mssuViewModel.screenState.value?.mssuScreenData?.screenType ?: 0
        if (fragment == null || depth <= 1) {
            super.onBackPressed()
        } else {
            mssuViewModel.onBackClick(fragment.getScreenConfig())
        }
    }

    /**
     * Told by each step's [app.signup.FragmentAnimationListener] at the start and the end of its
     * enter or exit animation: an entering step becomes the current one.
     */
    internal fun onFragmentChanged(fragment: ScreenFragment<*>, animation: Animation, entering: Boolean) {
        if (entering) {
            currentFragment = fragment
        }
    }

    /** Shows or hides the action bar's back arrow. */
    class NavigationIconMapper(private val actionBar: androidx.appcompat.app.ActionBar) {
        fun applyNavigationIcon(show: Boolean) = actionBar.setDisplayHomeAsUpEnabled(show)
    }

    companion object {
        const val EXTRA_START_ON_SIGNUP = "com.pelnono.presentation.extra:start_on_signup"
        const val EXTRA_OCULAR_CONTEXT = "com.pelnono.presentation.extra:ocular_context"

        /** Request code of the flow started from a fragment, checked when its result comes back. */
        const val MSSU_REQ_CODE = 49749

        @JvmStatic
        fun createIntent(context: Context, ocularContext: OcularContext, isSignupStart: Boolean): Intent =
            Intent(context, MssuActivity::class.java)
                .putExtra(EXTRA_START_ON_SIGNUP, isSignupStart)
                .putExtra(EXTRA_OCULAR_CONTEXT, ocularContext)

        /** Starts the flow on its sign-up steps. */
        @JvmStatic
        fun launch(activity: Activity, ocularContext: OcularContext) {
            activity.startActivity(createIntent(activity, ocularContext, true))
        }

        /** Starts the flow on its sign-up steps; its result comes back to [fragment] under [MSSU_REQ_CODE]. */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun launchMssuFromFragment(fragment: Fragment, ocularContext: OcularContext) {
            fragment.startActivityForResult(createIntent(fragment.requireContext(), ocularContext, true), MSSU_REQ_CODE)
        }
    }
}
