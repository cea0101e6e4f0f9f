package app.signup

import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.b_2
import app.auth.screens.ScreenUserInput
import app.bundle.BundleUtils
import app.state.ErrorModel
import com.pelnono.presentation.mssu.model.ScreenData

/**
 * Base for signup flow screens: reads its screen data from arguments and reports transition
 * animations to the host.
 */
internal abstract class ScreenFragment<T : ScreenData> : b_2() {
    var host: FragmentHost? = null
    var screenData: ScreenData? = null
    abstract fun getScreenConfig(): ScreenUserInput
    abstract fun getScreenName(): String

    override fun m0(savedInstanceState: Bundle?) {
        // Setting this flag is done here directly instead of through super.
        g0 = true
        val activity = W()
        this.host = if (activity is FragmentHost) activity else null
    }

    final override fun p0(savedInstanceState: Bundle?) {
        super.p0(savedInstanceState)
        val arguments: Bundle? = H
        if (arguments != null) {
            // The arguments are read under the key "arg:screen_data"; missing arguments leave the
            // screen data null.
            this.screenData =
                BundleUtils.getParcelable(arguments, "arg:screen_data", ScreenData::class.java) as ScreenData?
        } else {
            this.screenData = null
        }
    }

    final override fun q0(transit: Int, enter: Boolean): Animation? {
        var animation: Animation? = null
        // A transit of 0 means there is no animation, so null is returned and no listener is
        // attached.
        if (transit != 0) {

            animation = AnimationUtils.loadAnimation(this.context, transit)
            animation.setAnimationListener(FragmentAnimationListener(this, enter))
        }
        return animation
    }

    open fun handleError(error: ErrorModel) {}

    abstract fun setLoadingState(loading: Boolean)
}
