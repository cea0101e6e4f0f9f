/*
 * Asks for the account password after the entered email turns out to be registered already. The
 * title view, input layout and forgot-password button come from the base class and are filled from
 * the screen data once super.onViewCreated has run. On first creation the field is prefilled from
 * the "arg:password" argument and focused with the keyboard shown. getScreenConfig reads the
 * field's current text at call time, and handleError writes the error message onto the input
 * layout.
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
import com.pelnono.presentation.mssu.model.SignupEmailAlreadyExistsScreen

internal class SignupEmailAlreadyExistsFragment : ExistingAccountPasswordFragment<SignupEmailAlreadyExistsScreen>() {

    private val screenTag = "sign_up_email_already_exists"
    /**
     * Combining the text class with the password variation makes the field mask what is typed.
     */
    override val inputType: Int
        get() = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    override val autofillHints: Array<String>
        get() = arrayOf(HintConstants.AUTOFILL_HINT_PASSWORD)

    override fun getScreenName(): String = screenTag
    override fun getScreenConfig(): ScreenUserInput = ScreenUserInput(
        currentScreen = screenTag,
        password = inputLayout?.editText?.text?.toString()
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleView.text = screenData?.title
        inputLayout?.hint = screenData?.passwordHint
        forgotPasswordButton?.text = screenData?.forgotPasswordButtonLabel

        inputLayout?.editText?.let { editText ->
            if (savedInstanceState == null) {
                editText.setText(arguments?.getString("arg:password"))
                focusAndShowKeyboard(editText)
            }
        }
    }

    /**
     * Does nothing when the input layout is null.
     */
    override fun handleError(error: ErrorModel) {
        inputLayout?.apply {
            this.error = error.getErrorMessage(requireContext())
        }
    }

}
