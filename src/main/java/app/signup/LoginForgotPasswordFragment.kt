/*
 * Forgot-password step on the single text field base, asking only for an email address.
 * onViewCreated sets the title and hint from screen data. On a fresh start it then prefills the
 * email passed in the arguments and focuses the field. getScreenConfig returns the typed text as
 * the email, and handleError puts the message under the field.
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
import com.pelnono.presentation.mssu.model.LoginForgotPasswordScreen
import com.tippingcanoe.hukd.R

class LoginForgotPasswordFragment :
    SingleTextFieldFragment<LoginForgotPasswordScreen>() {
    override fun getScreenName(): String
        = SCREEN_NAME

    override val backgroundRes: Int =
        R.drawable.ic_mascot_forgot_password_48dp

    override val autofillHints: Array<String> get() =
        arrayOf(HintConstants.AUTOFILL_HINT_EMAIL_ADDRESS)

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
            // The prefill happens only on first creation, and after recreation the edit text keeps
            // its own saved text.
            editText.setText(arguments?.getString(ARG_EMAIL))
            focusAndShowKeyboard(editText)
        }
    }

    /**
     * The text is read when the method is called, not cached, so it reflects the latest edit.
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
        private const val SCREEN_NAME = "login_forgot_password"
    }
}
