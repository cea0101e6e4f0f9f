/*
 * Password prompt for an existing account, built on SingleTextFieldFragment's single-field screen.
 * It adds its own layout, the mascot background, a password visibility toggle on the input and a
 * forgot-password link. onActivityCreated keeps the host as passwordNavigator when it implements
 * PasswordNavigator, and the link forwards its clicks there. setLoadingState extends the parent's
 * version by also disabling the link.
 */
package app.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.pelnono.presentation.mssu.model.ScreenData
import com.tippingcanoe.hukd.R

/**
 * @param T The type of the screen data object
 */
abstract class ExistingAccountPasswordFragment<T : ScreenData> : SingleTextFieldFragment<T>() {
    /**
     * Null when the host is not a PasswordNavigator, in which case forgot-password clicks do
     * nothing.
     */
    var passwordNavigator: PasswordNavigator? = null
    var forgotPasswordButton: TextView? = null

    final override val backgroundRes: Int = R.drawable.ic_mascot_password_prompt_48dp

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_mssu_password_prompt_existing_account, container, false)
    }

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = requireActivity()
        this.passwordNavigator = if (activity is PasswordNavigator) activity else null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.forgotPasswordButton =
            view.findViewById<TextView>(R.id.fragment_mssu_password_prompt_existing_account_button_forgot_password)
                .apply {
                    // Inside apply, this is the TextView, so the navigator receives the link view
                    // itself.
                    setOnClickListener { passwordNavigator?.onForgotPasswordClick(this) }
                }
        // inputLayout may be null, and then no toggle icon is added.
        val layout = this.inputLayout
        if (layout != null) {
            layout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
        }
    }

    final override fun setLoadingState(loading: Boolean) {
        val previewEnabled = !loading
        // The parent updates the text field first. The link is changed only once onViewCreated has
        // bound it.
        super.setLoadingState(loading)
        if (this.forgotPasswordButton != null) {
            // While loading, the cursor is hidden and the button is disabled.
            this.forgotPasswordButton!!.setCursorVisible(previewEnabled)
            this.forgotPasswordButton!!.setEnabled(previewEnabled)
        }
    }
}
