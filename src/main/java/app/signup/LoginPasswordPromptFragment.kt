/*
 * Password step for an existing account, on a base class that provides the forgotPasswordButton
 * labelled here. onViewCreated sets the title, hint and that button's label from screen data and
 * adds a show/hide toggle. On first creation it also prefills any password from the arguments and
 * shows the keyboard. getScreenConfig returns the typed password, and handleError shows the
 * message on the input.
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
import com.google.android.material.textfield.TextInputLayout
import com.pelnono.presentation.mssu.model.LoginPasswordPromptScreen

class LoginPasswordPromptFragment :
    ExistingAccountPasswordFragment<LoginPasswordPromptScreen>() {
    override fun getScreenName(): String
        = SCREEN_NAME

    override val autofillHints: Array<String> get() =
        arrayOf(HintConstants.AUTOFILL_HINT_PASSWORD)

    /**
     * The text class and password variation are combined, so the field is treated as text and its
     * input is masked.
     */
    override val inputType: Int get() = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Set the title and hint
        titleView.text = screenData?.title
        inputLayout?.hint = screenData?.passwordHint
        inputLayout?.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
        forgotPasswordButton?.text = screenData?.forgotPasswordButtonLabel

        val editText = inputLayout?.editText

        // Restore state
        if (savedInstanceState == null && editText != null) {
            editText.setText(arguments?.getString(ARG_PASSWORD))
            focusAndShowKeyboard(editText)
        }
    }

    /**
     * The password is sent exactly as typed, with no trimming, so an empty field gives an empty
     * string rather than null.
     */
    override fun getScreenConfig(): ScreenUserInput =
        ScreenUserInput(
            currentScreen = SCREEN_NAME,
            password = inputLayout?.editText?.text?.toString(),
        )

    override fun handleError(error: ErrorModel) {
        inputLayout?.error = error.getErrorMessage(requireContext())
    }

    companion object {
        private const val ARG_PASSWORD = "arg:password"
        private const val SCREEN_NAME = "login_password_prompt"
    }
}
