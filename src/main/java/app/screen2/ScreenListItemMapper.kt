/*
 * Chooses the submit control's label text, icon drawable and a trailing integer for each signup or
 * login screen, returned as an MssuSubmitLabel. The two start screens are caught first by one
 * combined type test. Every other screen type has its own branch, and any type not listed throws
 * NoWhenBranchMatchedException.
 */
package app.screen2

import app.auth.screens.LoginConfirmationScreen
import app.auth.screens.LoginEmailUsernamePromptScreen
import app.auth.screens.LoginForgotPasswordScreen
import app.auth.screens.LoginPasswordPromptScreen
import app.auth.screens.LoginResetPasswordConfirmationScreen
import app.auth.screens.LoginStartScreen
import app.auth.screens.SignupConfirmationScreen
import app.auth.screens.SignupEmailAlreadyExistsScreen
import app.auth.screens.SignupEmailPromptScreen
import app.auth.screens.SignupPasswordPromptScreen
import app.auth.screens.SignupRegulationAcceptanceScreen
import app.auth.screens.SignupScreen
import app.auth.screens.SignupStartScreen
import app.auth.screens.SignupUsernamePromptScreen
import app.auth.screens.SocialSignupUsernamePromptScreen
import app.paging2.Mapper
import com.tippingcanoe.hukd.R
import mssu.MssuSubmitLabel

/**
 * Maps application's `SignupScreen` to its MSSU label.
 */
class ScreenListItemMapper : Mapper<SignupScreen, MssuSubmitLabel> {
  override fun map(input: SignupScreen): MssuSubmitLabel {
    // One flag covers both start screens because they produce the same result. No submitLabel is
    // read from them.
    val isStartScreen = input is LoginStartScreen || input is SignupStartScreen
    return when {
      // No label text and the transparent square drawable, with 8 as the last argument where every
      // other branch passes 0.
      isStartScreen -> MssuSubmitLabel(null, R.drawable.transparent_square_24dp, 8)
      // Prompt screens show their own submitLabel with the right-chevron icon. The same result
      // repeats below for each signup and login prompt.
      input is SignupEmailPromptScreen -> MssuSubmitLabel(input.submitLabel, R.drawable.ic_chevron_right_white_24dp, 0)
      input is SignupEmailAlreadyExistsScreen -> MssuSubmitLabel(input.submitLabel, R.drawable.ic_chevron_right_white_24dp, 0)
      input is SignupUsernamePromptScreen -> MssuSubmitLabel(input.submitLabel, R.drawable.ic_chevron_right_white_24dp, 0)
      input is SignupPasswordPromptScreen -> MssuSubmitLabel(input.submitLabel, R.drawable.ic_chevron_right_white_24dp, 0)
      input is SignupRegulationAcceptanceScreen -> MssuSubmitLabel(input.submitLabel, R.drawable.ic_chevron_right_white_24dp, 0)
      // Confirmation screens keep their submitLabel but take the transparent square instead of the
      // chevron. LoginResetPasswordConfirmationScreen and LoginConfirmationScreen get the same
      // treatment below.
      input is SignupConfirmationScreen -> MssuSubmitLabel(input.submitLabel, R.drawable.transparent_square_24dp, 0)
      input is LoginEmailUsernamePromptScreen -> MssuSubmitLabel(input.submitLabel, R.drawable.ic_chevron_right_white_24dp, 0)
      input is LoginPasswordPromptScreen -> MssuSubmitLabel(input.submitLabel, R.drawable.ic_chevron_right_white_24dp, 0)
      input is LoginForgotPasswordScreen -> MssuSubmitLabel(input.submitLabel, R.drawable.ic_chevron_right_white_24dp, 0)
      input is LoginResetPasswordConfirmationScreen -> MssuSubmitLabel(input.submitLabel, R.drawable.transparent_square_24dp, 0)
      input is LoginConfirmationScreen -> MssuSubmitLabel(input.submitLabel, R.drawable.transparent_square_24dp, 0)
      input is SocialSignupUsernamePromptScreen -> MssuSubmitLabel(input.submitLabel, R.drawable.ic_chevron_right_white_24dp, 0)
      else -> throw NoWhenBranchMatchedException()
    }
  }
}
