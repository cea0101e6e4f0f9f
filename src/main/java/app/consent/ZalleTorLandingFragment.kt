package app.consent

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.b_2
import androidx.lifecycle.ViewModelProvider
import app.di.BundleUtils
import app.display.ColorAttribute
import app.dispatch.Converters
import app.network.api.SwitchLambda
import app.ui.ViewPostAction
import app.ui.profile.RefreshCallback
import app.ui.window.applyWindowStyle
import app.ui.window.isDarkTheme
import app.userprofile.FragmentOwnerProvider
import app.viewmodel.createViewModelLazy
import com.tippingcanoe.hukd.R

class ZalleTorLandingFragment : b_2(R.layout.fragment_user_privacy_choices_landing) {
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel: UserZalleTorViewModel by createViewModelLazy(
        this,
        UserZalleTorViewModel::class,
        FragmentOwnerProvider(13, this),
        FragmentOwnerProvider(14, this),
        RefreshCallback(this, 13),
    )

    /**
     * Dark window bars are requested only when the theme is light, keeping system icons readable
     * on the surface color.
     */
    override fun C0(view: View, bundle: Bundle?) {
        W()?.let { activity -> applyWindowStyle(activity.window, activity, !isDarkTheme(activity), null, ColorAttribute(R.attr.colorSurface)) }

        // Customize and accept all share one listener class, told apart by action codes 0 and 1.
        view.findViewById<Button>(R.id.fragment_user_privacy_choices_landing_button_customize)
            .setOnClickListener(PrivacyClickListener(this, 0))

        view.findViewById<Button>(R.id.fragment_user_privacy_choices_landing_button_accept_all)
            .setOnClickListener(PrivacyClickListener(this, 1))

        // Posted so the motion layout runs after its first layout pass, when its size is known.
        view.findViewById<MotionLayout>(R.id.fragment_user_privacy_choices_motion_layout)
            .run { post(ViewPostAction(this, 25)) }
    }

    /**
     * Sets g0 and registers a back handler tied to this fragment's lifecycle.
     */
    override fun m0(bundle: Bundle?) {
        g0 = true
        Converters.addBackCallback(H0().b(), this, SwitchLambda(this, 13))
    }

    /**
     * Injection runs before super.o0 so injected fields are set before any lifecycle code reads
     * them.
     */
    override fun o0(context: Context) {
        BundleUtils.inject(this)
        super.o0(context)
    }
}
