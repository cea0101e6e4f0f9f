/*
 * Username step for signup through a social account, on the single text field base. It sets the
 * title, hint and length cap from screen data like the plain username step. On first creation it
 * prefills the field from the username argument, or else from the screen data's suggested
 * username, then shows the keyboard. getScreenConfig returns the typed username, and handleError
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
import com.pelnono.presentation.mssu.model.SocialSignupUsernamePromptScreen
import com.tippingcanoe.hukd.R

class SocialSignupUsernamePromptFragment :
    SingleTextFieldFragment<SocialSignupUsernamePromptScreen>() {
    override fun getScreenName(): String
        = SCREEN_NAME

    override val backgroundRes =
        R.drawable.ic_mascot_signup_username_prompt_48dp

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
        // If screen data is null, no length cap is set, and there is also no suggested username to
        // fall back on below.
        if (screenData != null) {
            titleView.text = screenData.title
            inputLayout?.hint = screenData.usernameHint
            // The filter is applied before the prefill, so a suggestion longer than
            // usernameMaxCharacterCount is truncated when it is set.
            editText?.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(screenData.usernameMaxCharacterCount),
            )
        }

        // Restore input state
        if (savedInstanceState == null && editText != null) {
            val arguments = arguments
            val argUsername = arguments?.getString(ARG_USERNAME)
            // An argument, even an empty string, wins over the suggestion. For example, no
            // argument and suggestedUsername "deal_fan" shows "deal_fan", and if both are null the
            // field stays empty.
            val text = argUsername
                ?: screenData?.suggestedUsername
            editText.setText(text)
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
        private const val SCREEN_NAME = "social_sign_up_username_prompt"
    }
}
