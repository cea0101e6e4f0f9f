package com.pelnono.presentation.mssu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import app.signup.FragmentHost
import app.signup.ScreenFragment
import base.BaseActivity
import com.pelnono.analytics.model.OcularContext

/**
 * The multi-step sign-up and login screen (MSSU). It starts on the sign-up steps when
 * [EXTRA_START_ON_SIGNUP] is true, on the login steps otherwise; [EXTRA_OCULAR_CONTEXT] names the
 * screen and action that led here, for the analytics of the flow.
 */
class MssuActivity : BaseActivity(), FragmentHost {

    /** The step now shown: the fragment whose enter animation ran last. */
    internal var currentFragment: ScreenFragment<*>? = null
        private set

    /**
     * Told by each step's [app.signup.FragmentAnimationListener] at the start and the end of its
     * enter or exit animation: an entering step becomes the current one.
     */
    internal fun onFragmentChanged(fragment: ScreenFragment<*>, animation: Animation, entering: Boolean) {
        if (entering) {
            currentFragment = fragment
        }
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
