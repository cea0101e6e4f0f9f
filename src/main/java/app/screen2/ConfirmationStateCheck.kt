package app.screen2

import app.auth.screens.LoginConfirmationScreen2
import app.auth.screens.LoginEmailUsernamePromptScreen2
import app.auth.screens.LoginForgotPasswordScreen2
import app.auth.screens.LoginPasswordPromptScreen2
import app.auth.screens.LoginResetPasswordConfirmationScreen2
import app.auth.screens.LoginStartScreen2
import app.auth.screens.SignupConfirmationScreen2
import app.auth.screens.SignupEmailAlreadyExistsScreen2
import app.auth.screens.SignupEmailPromptScreen2
import app.auth.screens.SignupPasswordPromptScreen2
import app.auth.screens.SignupRegulationAcceptanceScreen2
import app.auth.screens.SignupScreen2
import app.auth.screens.SignupStartScreen2
import app.auth.screens.SignupUsernamePromptScreen2
import app.auth.screens.SocialSignupUsernamePromptScreen2
import app.paging2.Mapper

/**
 * Gives true for every screen type except the two confirmation screens.
 */
class ConfirmationStateCheck : Mapper<SignupScreen2, Boolean> {
  // False only for the two confirmation screens.
  override fun map(input: SignupScreen2): Boolean {
    // Exhaustive without an else, so any new screen type must be placed on the true side or the
    // false side here before it compiles.
    return when (input) {
      is LoginStartScreen2,
      is SignupStartScreen2,
      is SignupEmailPromptScreen2,
      is SignupEmailAlreadyExistsScreen2,
      is SignupUsernamePromptScreen2,
      is SignupPasswordPromptScreen2,
      is SignupRegulationAcceptanceScreen2,
      is LoginEmailUsernamePromptScreen2,
      is LoginPasswordPromptScreen2,
      is LoginForgotPasswordScreen2,
      is LoginResetPasswordConfirmationScreen2,
      is SocialSignupUsernamePromptScreen2 -> true
      is SignupConfirmationScreen2,
      is LoginConfirmationScreen2 -> false
    }
  }
}
