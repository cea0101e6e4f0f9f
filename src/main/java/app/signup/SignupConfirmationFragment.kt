/*
 * Shows the final signup confirmation step, filling two text sections and, on first creation only,
 * a card popover about email validation. The popover is attached to the activity's content view,
 * so it covers the whole screen rather than only this fragment. The image URL and title come
 * straight from the screen data's avatarUrl and title, and both are null when there is no screen
 * data. The image transform comes from a field that Dagger injects in onAttach, so that injection
 * must run before getImageTransform is called.
 */
package app.signup

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.auth.screens.ScreenUserInput
import app.image.ImageLoaderFactory
import app.popover.PopoverFactory
import com.pelnono.presentation.mssu.model.SignupConfirmationScreen
import com.tippingcanoe.hukd.R

internal class SignupConfirmationFragment : ImageScreenFragment<SignupConfirmationScreen>() {

    private val screenTag = "sign_up_confirmation"
    override val layoutRes = R.layout.fragment_mssu_signup_confirmation

    /**
     * Lateinit and set only by injection in onAttach, so reading it before attach throws.
     */
    lateinit var mInjectedTransformationFactory: ImageLoaderFactory
    override fun getImageTransform(): ImageLoaderFactory =
        mInjectedTransformationFactory

    override fun onAttach(context: Context) {
        // Injects before calling super, so the factory is already set for anything later in the
        // lifecycle that reads it.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With null screen data, neither the text sections nor the popover are set.
        screenData?.let { screenData ->
            view.findViewById<TextView>(R.id.fragment_mssu_text_section_1).text = screenData.firstSection
            view.findViewById<TextView>(R.id.fragment_mssu_text_section_2).text = screenData.secondSection

            // A non-null saved state means a recreation, such as a rotation, so the popover is not
            // shown a second time.
            if (savedInstanceState == null && screenData.showEmailValidationMessage) {
                val context = requireContext()
                PopoverFactory(
                    layoutInflater,
                    AnimationUtils.loadAnimation(context, R.anim.popover_slide_in_top),
                    AnimationUtils.loadAnimation(context, R.anim.popover_slide_out_top),
                    0
                ).showCard(
                    requireActivity().findViewById<ViewGroup>(android.R.id.content),
                    R.drawable.ic_mascot_envelope_48dp,
                    R.string.popover_email_validation_title,
                    R.string.popover_email_validation_description,
                    ContextCompat.getColor(context, R.color.success_stable)
                )
            }
        }
    }

    /**
     * This screen shows no loading indicator.
     */
    override fun setLoadingState(loading: Boolean) {
        // No-op
    }

    override fun getScreenName(): String = screenTag
    /**
     * This step sends only the screen tag, with no user input.
     */
    override fun getScreenConfig(): ScreenUserInput = ScreenUserInput(currentScreen = screenTag)

    override fun getImageUrl(screenData: SignupConfirmationScreen?): String? {
        return screenData?.avatarUrl
    }

    override fun getTitle(screenData: SignupConfirmationScreen?): String? {
        return screenData?.title
    }
}
