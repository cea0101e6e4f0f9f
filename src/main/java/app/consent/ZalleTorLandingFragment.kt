/*
 * Landing screen of the privacy flow: it colours the system bars and binds the customize and
 * accept-all buttons to PrivacyClickListener with actions 0 and 1. It also plays a MotionLayout
 * transition and reports LANDING to the view model on back. The view model lives in the activity's
 * store, so it is the same instance the options screen uses.
 */
package app.consent

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.AndroidSupportInjection
import app.display.ColorAttribute
import app.window.SystemBars
import com.tippingcanoe.hukd.R

class ZalleTorLandingFragment : Fragment(R.layout.fragment_user_privacy_choices_landing) {
    /**
     * Set by injection in onAttach; viewModel is created lazily on first read, which must come
     * after that.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel: UserZalleTorViewModel by createViewModelLazy(
        UserZalleTorViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { viewModelFactory },
    )

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // The third argument is true only outside night mode.
        activity?.let { activity -> SystemBars.applySystemBarColors(activity.window, activity, !SystemBars.isNightMode(activity), statusBarColor = ColorAttribute(R.attr.colorSurface)) }

        view.findViewById<Button>(R.id.fragment_user_privacy_choices_landing_button_customize)
            .setOnClickListener(PrivacyClickListener(this, 0))

        view.findViewById<Button>(R.id.fragment_user_privacy_choices_landing_button_accept_all)
            .setOnClickListener(PrivacyClickListener(this, 1))

        view.findViewById<MotionLayout>(R.id.fragment_user_privacy_choices_motion_layout)
            .run { post { transitionToEnd() } }
    }

    /**
     * Registers a back handler tied to this fragment's view lifecycle.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // onActivityCreated runs after onViewCreated, so viewLifecycleOwner already exists here.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.notifyChoiceChanged(RecentActivityDataHolder.LANDING)
        }
    }

    /**
     * Injection runs before super.onAttach so injected fields are set before any lifecycle code
     * reads them.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
