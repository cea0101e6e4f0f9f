/*
 * Login step that takes an email or a username, built on the single text field base. onViewCreated
 * fills the title and hint from screen data. On first creation only, it also prefills the field
 * from the fragment arguments and opens the keyboard. getScreenConfig later reads the field back
 * as the email, and handleError shows any failure on the same input layout.
 */
package app.signup

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.autofill.HintConstants
import app.auth.screens.ScreenUserInput
import app.errors.getErrorMessage
import app.state.ErrorModel
import app.ui.keyboard.focusAndShowKeyboard
import com.pelnono.presentation.mssu.model.LoginEmailUsernamePromptScreen
import com.tippingcanoe.hukd.R

class LoginEmailUsernamePromptFragment :
    SingleTextFieldFragment<LoginEmailUsernamePromptScreen>() {
    override fun getScreenName(): String
        = SCREEN_NAME

    override val backgroundRes: Int = R.drawable.ic_mascot_envelope_48dp

    /**
     * Both hints are offered, so autofill may put either an email or a username into the one
     * field.
     */
    override val autofillHints: Array<String> get() =
        arrayOf<String>(
            HintConstants.AUTOFILL_HINT_EMAIL_ADDRESS,
            HintConstants.AUTOFILL_HINT_USERNAME,
        )

    override val inputType: Int get() = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Set the title and hint
        titleView.text = screenData?.title
        inputLayout?.hint = screenData?.emailHint

        val editText = inputLayout?.editText

        // Set email address and focus
        if (savedInstanceState == null && editText != null) {
            // This is skipped when savedInstanceState is non-null, so a recreated view keeps its
            // restored text rather than the argument. A missing argument leaves the field empty.
            editText.setText(arguments?.getString(ARG_EMAIL))
            focusAndShowKeyboard(editText)
        }
    }

    /**
     * The typed text is sent as email even when it is a username. It is null if the layout or its
     * edit text is absent.
     */
    override fun getScreenConfig(): ScreenUserInput =
        ScreenUserInput(
            currentScreen = SCREEN_NAME,
            email = inputLayout?.editText?.text?.toString(),
        )

    override fun handleError(error: ErrorModel) {
        inputLayout?.error = error.getErrorMessage(requireContext())
    }

    companion object {
        private const val ARG_EMAIL = "arg:email"
        private const val SCREEN_NAME = "login_email_username_prompt"
    }
}
