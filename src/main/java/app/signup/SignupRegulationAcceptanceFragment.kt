/*
 * Regulation acceptance step with a checkbox and privacy policy and terms buttons on an image
 * background. onViewCreated finds the three views, labels them from screen data and wires the
 * buttons to RegulationLinkClickListener. On first creation it also pre-checks the box when the
 * arguments ask for it. getScreenConfig sends the checkbox state, handleError shows the message on
 * the checkbox, and setLoadingState locks all three controls while loading.
 */
package app.signup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import app.auth.screens.ScreenUserInput
import app.ui.actions.DestinationIntents
import app.errors.getErrorMessage
import app.home.AppInstanceInfoCache
import app.state.ErrorModel
import com.pelnono.presentation.mssu.model.SignupRegulationAcceptanceScreen
import com.tippingcanoe.hukd.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class SignupRegulationAcceptanceFragment :
    ImageBackgroundFragment<SignupRegulationAcceptanceScreen>() {
    @Inject
    lateinit var destinationUtilsBridge: DestinationIntents

    /**
     * RegulationLinkClickListener reads this to pass the auth state, so it must be injected before
     * any link is clicked.
     */
    @Inject
    lateinit var appInstanceInfoCache: AppInstanceInfoCache

    /**
     * These view references stay null until onViewCreated, so every use goes through safe calls
     * and is skipped when a view is missing.
     */
    private var regulationCheckBox: CheckBox? = null
    private var privacyPolicyButton: Button? = null
    private var termsOfUseButton: Button? = null

    override fun getScreenName(): String
        = SCREEN_NAME

    override val backgroundRes: Int = R.drawable.ic_mascot_nerd_48dp

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach fills both lateinit fields before any view or listener
        // that reads them exists.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_mssu_regulation_acceptance, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        regulationCheckBox = view.findViewById(R.id.fragment_mssu_regulation_acceptance_checkbox)
        regulationCheckBox?.text = screenData?.checkboxLabel

        privacyPolicyButton =
            view.findViewById(R.id.fragment_mssu_regulation_acceptance_button_privacy_policy)
        privacyPolicyButton?.text = screenData?.privacyPolicyLabel

        termsOfUseButton =
            view.findViewById(R.id.fragment_mssu_regulation_acceptance_button_terms_of_use)
        termsOfUseButton?.text = screenData?.rulesAndRegulationsLabel

        // Set header text.
        titleView.text = screenData?.title

        // Set up item click listeners.
        regulationCheckBox?.setOnCheckedChangeListener(RegulationCheckedChangeListener())
        // In the listener, mode 0 selects the privacy policy and mode 1 selects the terms.
        privacyPolicyButton?.setOnClickListener(RegulationLinkClickListener(this, 0))
        termsOfUseButton?.setOnClickListener(RegulationLinkClickListener(this, 1))

        // Restore state.
        val arguments = arguments
        // Only a fresh start applies the argument. A true value checks the box, while false or
        // absent leaves it as inflated.
        if (savedInstanceState == null && arguments != null && arguments.getBoolean(ARG_ACCEPT_RULES_AND_REGULATIONS)) {
            regulationCheckBox?.isChecked = true
        }
    }

    /**
     * acceptRulesAndRegulations is null, not false, when the checkbox was not found in the layout.
     */
    override fun getScreenConfig(): ScreenUserInput =
        ScreenUserInput(
            currentScreen = SCREEN_NAME,
            acceptRulesAndRegulations = regulationCheckBox?.isChecked,
        )

    override fun handleError(error: ErrorModel) {
        regulationCheckBox?.error = error.getErrorMessage(requireContext())
    }

    override fun setLoadingState(isLoading: Boolean) {
        // Each control gets the inverse of isLoading, so true disables both links and the checkbox
        // and false enables them again.
        privacyPolicyButton?.isEnabled = !isLoading
        termsOfUseButton?.isEnabled = !isLoading
        regulationCheckBox?.isEnabled = !isLoading
    }

    companion object {
        const val ARG_ACCEPT_RULES_AND_REGULATIONS =
            "arg:accept_rules_and_regulations"

        private const val SCREEN_NAME = "sign_up_regulation_acceptance"
    }
}
