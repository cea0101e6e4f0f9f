/*
 * Base for the multi-step signup screen fragments. onCreate reads the parcelable screen data from
 * the arguments, and onActivityCreated keeps the activity as host when it implements FragmentHost.
 * Each transition animation with a non-zero resource gets a FragmentAnimationListener, which
 * reports the animation's start and end to the host.
 */
package app.signup

import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import app.auth.screens.ScreenUserInput
import androidx.core.os.BundleCompat
import app.state.ErrorModel
import com.pelnono.presentation.mssu.model.ScreenData

abstract class ScreenFragment<T : ScreenData> : Fragment() {
    /**
     * Null when the activity is not a FragmentHost, and animation callbacks then skip the host.
     */
    var host: FragmentHost? = null
    /**
     * Null when the fragment has no arguments or nothing is stored under the key.
     */
    var screenData: T? = null
    abstract fun getScreenConfig(): ScreenUserInput
    abstract fun getScreenName(): String

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = activity
        this.host = if (activity is FragmentHost) activity else null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments: Bundle? = arguments
        if (arguments != null) {
            this.screenData =
                BundleCompat.getParcelable(arguments, "arg:screen_data", ScreenData::class.java) as T?
        } else {
            this.screenData = null
        }
    }

    final override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        var animation: Animation? = null
        // An animation resource of 0 means there is no animation, so null is returned and no
        // listener is attached.
        if (nextAnim != 0) {

            animation = AnimationUtils.loadAnimation(this.context, nextAnim)
            animation.setAnimationListener(FragmentAnimationListener(this, enter))
        }
        return animation
    }

    /**
     * Errors are ignored by default. Subclasses override this to display them.
     */
    open fun handleError(error: ErrorModel) {}

    /**
     * Called to switch the screen in or out of its busy state. Each subclass decides which
     * controls, if any, this disables.
     */
    abstract fun setLoadingState(loading: Boolean)
}
