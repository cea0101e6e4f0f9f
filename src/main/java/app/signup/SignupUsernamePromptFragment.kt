/*
 * Username step of signup on the single text field base. onViewCreated sets the title and hint and
 * caps the input length from screen data. On first creation it then prefills any username from the
 * arguments and opens the keyboard. getScreenConfig reports the typed username, and handleError
 * shows errors on the field.
 */
package app.signup

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import androidx.autofill.HintConstants
import app.auth.screens.ScreenUserInput
import app.errors.getErrorMessage
import app.state.ErrorModel
import app.ui.keyboard.focusAndShowKeyboard
import com.pelnono.presentation.mssu.model.SignupUsernamePromptScreen
import com.tippingcanoe.hukd.R

class SignupUsernamePromptFragment :
    SingleTextFieldFragment<SignupUsernamePromptScreen>() {
    override fun getScreenName(): String
        = SCREEN_NAME

    override val backgroundRes = R.drawable.ic_mascot_signup_username_prompt_48dp

    override val autofillHints: Array<String> get() = arrayOf(HintConstants.AUTOFILL_HINT_USERNAME)

    override val inputType: Int get() = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val editText = inputLayout?.editText

        // Set the title and hint
        val screenData = screenData
        // Without screen data, the title, hint and length cap are all left unset, so input length
        // is not limited here.
        if (screenData != null) {
            titleView.text = screenData.title
            inputLayout?.hint = screenData.usernameHint
            // Assigning a new array replaces any filters already on the edit text. The filter is
            // set before setText, so prefilled text is cut too: a cap of 5 trims "abcdefgh" to
            // "abcde".
            editText?.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(screenData.usernameMaxCharacterCount),
            )
        }

        // Restore input state
        if (savedInstanceState == null && editText != null) {
            editText.setText(arguments?.getString(ARG_USERNAME))
            focusAndShowKeyboard(editText)
        }
    }

    override fun getScreenConfig(): ScreenUserInput =
        ScreenUserInput(
            currentScreen = SCREEN_NAME,
            username = inputLayout?.editText?.text?.toString(),
        )

    override fun handleError(error: ErrorModel) {
        inputLayout?.error = error.getErrorMessage(requireContext())
    }

    companion object {
        private const val ARG_USERNAME = "arg:username"
        private const val SCREEN_NAME = "sign_up_username_prompt"
    }
}
