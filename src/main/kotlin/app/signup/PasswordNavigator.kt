package app.signup

import android.view.View

/**
 * An activity that opens the forgotten-password step from a password prompt.
 */
interface PasswordNavigator {
    fun onForgotPasswordClick(view: View)
}
