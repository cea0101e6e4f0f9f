/*
 * Gives a yes or no flag for a signup or login screen that separates the two confirmation screens
 * from every other step of the flow. It tests the screen's concrete type in one when. Twelve start
 * and prompt types give true, the two confirmation types give false, and any other type throws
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

/**
 * A new SignupScreen subtype has to join one of the lists, or map throws for it.
 * LoginResetPasswordConfirmationScreen sits in the true group despite its name, so here it counts
 * as an ordinary step of the flow.
 */
class ConfirmationStateCheck : Mapper<SignupScreen, Boolean> {
  // False only for the two confirmation screens.
  override fun map(input: SignupScreen): Boolean {
    // Loading and Closed, the other SignupScreen kinds, are no step of the flow and end in the else.
    return when (input) {
      is LoginStartScreen,
      is SignupStartScreen,
      is SignupEmailPromptScreen,
      is SignupEmailAlreadyExistsScreen,
      is SignupUsernamePromptScreen,
      is SignupPasswordPromptScreen,
      is SignupRegulationAcceptanceScreen,
      is LoginEmailUsernamePromptScreen,
      is LoginPasswordPromptScreen,
      is LoginForgotPasswordScreen,
      is LoginResetPasswordConfirmationScreen,
      is SocialSignupUsernamePromptScreen -> true
      is SignupConfirmationScreen,
      is LoginConfirmationScreen -> false
      else -> throw NoWhenBranchMatchedException()
    }
  }
}
