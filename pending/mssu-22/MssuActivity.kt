package com.pelnono.presentation.mssu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.auth.screens.ScreenUserInput
import app.signup.AuthNavigator
import app.signup.FragmentHost
import app.signup.KeyboardActionListener
import app.signup.PasswordNavigator
import app.signup.ScreenFragment
import app.teldelor.observers.MssuScreenObserver
import app.teldelor.observers.MssuViewModel
import app.teldelor.observers.onAdditionalScreenClick
import app.teldelor.observers.onBackClick
import base.BaseActivity
import com.pelnono.analytics.model.OcularContext
import com.pelnono.loadingbutton.LoadingButton
import com.tippingcanoe.hukd.R
import dagger.android.AndroidInjection
import javax.inject.Inject
import navigation.SocialProvider

/**
 * The multi-step sign-up and login flow (e-mail, Google, Facebook, Apple). Each step is a
 * [ScreenFragment] added over the previous one in [R.id.activity_mssu_content]; the flow itself
 * runs in [MssuViewModel], whose streams [MssuScreenObserver] applies here. The activity ends with
 * RESULT_OK once the user is signed in.
 */
class MssuActivity : BaseActivity(), FragmentHost, AuthNavigator, PasswordNavigator, KeyboardActionListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val mssuViewModel: MssuViewModel by viewModels { viewModelFactory }

    /** The step on top; the observer compares new screens against it. */
    internal var currentFragment: ScreenFragment<*>? = null

    /** The step the back press applies to. */
    internal val currentStep: ScreenFragment<*>?
        get() = currentFragment

    var showNavigationIcon = false

    /** The error popover last shown, removed before a new sign-in attempt. */
    var overlay: app.popover.PopoverCard? = null

    var bottomButton: LoadingButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mssu)
        setSupportActionBar(getActionBarToolbar())

        bottomButton = findViewById<LoadingButton>(R.id.activity_mssu_bottom_button).apply {
            setOnClickListener { onNextStepButtonClicked() }
        }

        mssuViewModel.screenState.observe(this, MssuScreenObserver(this, 0))
        mssuViewModel.events.observe(this, MssuScreenObserver(this, 1))
        mssuViewModel.errorState.observe(this, MssuScreenObserver(this, 2))
        mssuViewModel.nextEnabledState.observe(this, MssuScreenObserver(this, 3))
        mssuViewModel.loadingState.observe(this, MssuScreenObserver(this, 4))
        mssuViewModel.nextStepOneState.observe(this, MssuScreenObserver(this, 5))
        mssuViewModel.nextStepTwoState.observe(this, MssuScreenObserver(this, 6))
        mssuViewModel.nextStepZeroState.observe(this, MssuScreenObserver(this, 7))

        onBackPressedDispatcher.addCallback(this) {
            hideKeyboard()
            val step = currentStep
            if (step == null) {
                finish()
            } else {
                mssuViewModel.onBackClick(step.getScreenConfig())
            }
        }

        // A recreated activity keeps the view model and its current screen.
        if (savedInstanceState == null) {
            val ocularContext = IntentCompat.getParcelableExtra(intent, EXTRA_OCULAR_CONTEXT, OcularContext::class.java)
                ?: OcularContext("{}")
            mssuViewModel.initialize(intent.getBooleanExtra(EXTRA_START_ON_SIGNUP, false), ocularContext)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /** The bottom button submits the step on top. */
    fun onNextStepButtonClicked() {
        submitCurrentStep()
    }

    override fun onKeyboardActionClick(view: View) {
        submitCurrentStep()
    }

    fun submitCurrentStep() {
        val step = currentFragment ?: return
        hideKeyboard()
        mssuViewModel.onNextClick(step.getScreenName(), step.getScreenConfig(), SocialProvider.EMAIL)
    }

    override fun onForgotPasswordClick(view: View) {
        val step = currentFragment ?: return
        mssuViewModel.onAdditionalScreenClick(step.getScreenConfig())
    }

    /** Removes the error popover, if one is shown. */
    fun removeOverlay() {
        val content = findViewById<ViewGroup>(android.R.id.content)
        content.findViewById<View>(R.id.auto_dismissed_popover)?.let { content.removeView(it) }
        overlay = null
    }

    /** The bottom button is shown again once a step's enter animation is over. */
    fun onFragmentChanged(fragment: ScreenFragment<*>, animation: Animation, entering: Boolean) {
        if (entering && fragment === currentFragment) {
            bottomButton?.isEnabled = true
        }
    }

    fun setButtonIcon(button: LoadingButton, drawableRes: Int) {
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            if (drawableRes != 0) AppCompatResources.getDrawable(this, drawableRes) else null,
            null,
        )
    }

    fun hideKeyboard() {
        val view = currentFocus ?: return
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    companion object {
        const val EXTRA_START_ON_SIGNUP = "com.pelnono.presentation.extra:start_on_signup"
        const val EXTRA_OCULAR_CONTEXT = "com.pelnono.presentation.extra:ocular_context"

        /** Opens the flow on its login start screen, or on the sign-up one. */
        @JvmStatic
        fun createIntent(context: Context, ocularContext: OcularContext, startOnSignup: Boolean): Intent =
            Intent(context, MssuActivity::class.java)
                .putExtra(EXTRA_START_ON_SIGNUP, startOnSignup)
                .putExtra(EXTRA_OCULAR_CONTEXT, ocularContext)

        @JvmStatic
        fun launch(activity: Activity, ocularContext: OcularContext) {
            activity.startActivity(createIntent(activity, ocularContext, false))
        }

        @JvmStatic
        fun launchMssuFromFragment(fragment: Fragment, ocularContext: OcularContext) {
            fragment.startActivity(createIntent(fragment.requireContext(), ocularContext, false))
        }
    }
}
