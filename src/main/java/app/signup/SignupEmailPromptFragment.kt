/*
 * Collects the user's email as one signup step, built on the single-text-field base class. After
 * super.onViewCreated has set up inputLayout, it applies the title and hint from the screen data.
 * On first creation it prefills the field from the "arg:email" argument. getScreenConfig reports
 * the typed email whenever it is called. handleError places the message on the input layout, and
 * the base class's text watcher clears that message on the next edit.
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
import com.pelnono.presentation.mssu.model.SignupEmailPromptScreen
import com.tippingcanoe.hukd.R

internal class SignupEmailPromptFragment : SingleTextFieldFragment<SignupEmailPromptScreen>() {

    private val screenTag = "sign_up_email_prompt"
    override val inputType: Int
        get() = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    override val autofillHints: Array<String>
        get() = arrayOf(HintConstants.AUTOFILL_HINT_EMAIL_ADDRESS)
    /**
     * The envelope mascot drawable is passed to the image-background base class.
     */
    override val backgroundRes = R.drawable.ic_mascot_envelope_48dp

    override fun getScreenName(): String = screenTag
    override fun getScreenConfig(): ScreenUserInput = ScreenUserInput(
        currentScreen = screenTag,
        email = inputLayout?.editText?.text?.toString()
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleView.text = screenData?.title
        inputLayout?.hint = screenData?.emailHint

        inputLayout?.editText?.let { editText ->
            if (savedInstanceState == null) {
                // When the argument is missing, getString returns null and the field stays empty.
                editText.setText(arguments?.getString("arg:email"))
                // Focuses the field after the prefill (the same step as in the login prompts), with
                // the keyboard open.
                focusAndShowKeyboard(editText)
            }
        }
    }

    override fun handleError(error: ErrorModel) {
        inputLayout?.apply {
            // The message stays until the next text change, which clears it through the watcher
            // that the base class installs.
            this.error = error.getErrorMessage(requireContext())
        }
    }

}
