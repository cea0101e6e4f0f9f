/*
 * Collects the new account's password as one signup step, built on the single-text-field base
 * class. After super.onViewCreated, it sets the title and hint from the screen data and adds a
 * show/hide toggle to the field. On first creation the field is prefilled from the "arg:password"
 * argument. getScreenConfig returns whatever is typed at call time. handleError shows the message
 * on the input layout until the base class's text watcher clears it on the next edit.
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
import com.pelnono.presentation.mssu.model.SignupPasswordPromptScreen
import com.tippingcanoe.hukd.R

internal class SignupPasswordPromptFragment : SingleTextFieldFragment<SignupPasswordPromptScreen>() {

    private val screenTag = "sign_up_password_prompt"
    override val inputType: Int
        get() = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    override val autofillHints: Array<String>
        get() = arrayOf(HintConstants.AUTOFILL_HINT_PASSWORD)
    /**
     * The password-prompt mascot drawable is passed to the image-background base class.
     */
    override val backgroundRes = R.drawable.ic_mascot_password_prompt_48dp

    override fun getScreenName(): String = screenTag
    override fun getScreenConfig(): ScreenUserInput = ScreenUserInput(
        currentScreen = screenTag,
        password = inputLayout?.editText?.text?.toString()
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleView.text = screenData?.title
        inputLayout?.hint = screenData?.passwordHint
        // This must come after super.onViewCreated, because inputLayout is only assigned at the
        // end of the base method and would still be null before it.
        inputLayout?.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE

        inputLayout?.editText?.let { editText ->
            if (savedInstanceState == null) {
                editText.setText(arguments?.getString("arg:password"))
                // Focus is requested again after the prefill, so the cursor starts in the newly
                // filled field.
                focusAndShowKeyboard(editText)
            }
        }
    }

    override fun handleError(error: ErrorModel) {
        inputLayout?.apply {
            // Does nothing when the input layout is null.
            this.error = error.getErrorMessage(requireContext())
        }
    }

}
