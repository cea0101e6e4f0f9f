package app.signup

import android.view.animation.Animation
import com.pelnono.presentation.mssu.MssuActivity

/**
 * Forwards the start and end of a fragment animation to the hosting activity.
 * @param fragment Owner of the animation
 * @param entering True if this is an entering animation, false otherwise
 */
internal class FragmentAnimationListener(private val fragment: ScreenFragment<*>, private val entering: Boolean) :
    Animation.AnimationListener {
    /**
     * Start and end both report to the activity with the same arguments; the activity cannot tell
     * them apart from this call.
     */
    override fun onAnimationStart(animation: Animation) {
        val host = fragment.host
        // Nothing is reported when the host is not a FragmentHost, and a host that is not an
        // MssuActivity would throw.
        if (host != null) {
            val multiStepSignupActivity = host as MssuActivity
            multiStepSignupActivity.onFragmentChanged(fragment, animation, entering)
        }
    }

    override fun onAnimationEnd(animation: Animation) {
        val host = fragment.host
        if (host != null) {
            val multiStepSignupActivity = host as MssuActivity
            multiStepSignupActivity.onFragmentChanged(fragment, animation, entering)
        }
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
