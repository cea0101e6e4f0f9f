/*
 * Builds the MSSU screen config from a login screen state. It checks that the state's screenData
 * is one of the fourteen flow screens, converts it with the injected ScreenDataMapper, and wraps
 * the result with the state's screenId and screenUserInput. Any other screenData throws
 * NoWhenBranchMatchedException here, before the data mapper is reached.
 */
package app.screen2

import app.auth.screens.LoginConfirmationScreen
import app.auth.screens.LoginEmailUsernamePromptScreen
import app.auth.screens.LoginForgotPasswordScreen
import app.auth.screens.LoginPasswordPromptScreen
import app.auth.screens.LoginResetPasswordConfirmationScreen
import app.auth.screens.LoginScreenState
import app.auth.screens.LoginStartScreen
import app.auth.screens.SignupConfirmationScreen
import app.auth.screens.SignupEmailAlreadyExistsScreen
import app.auth.screens.SignupEmailPromptScreen
import app.auth.screens.SignupPasswordPromptScreen
import app.auth.screens.SignupRegulationAcceptanceScreen
import app.auth.screens.SignupStartScreen
import app.auth.screens.SignupUsernamePromptScreen
import app.auth.screens.SocialSignupUsernamePromptScreen
import app.paging2.Mapper
import mssu.MssuScreenConfig

class ScreenStateMapper(private val screenDataMapper: ScreenDataMapper) : Mapper<LoginScreenState, MssuScreenConfig> {
  override fun map(input: LoginScreenState): MssuScreenConfig {
    // Loading and Closed, the other SignupScreen kinds, are no step of the flow and end in the else.
    return when (val from = input.screenData) {
      is SignupStartScreen,
      is LoginStartScreen,
      is SignupEmailPromptScreen,
      is SignupEmailAlreadyExistsScreen,
      is SignupUsernamePromptScreen,
      is SignupPasswordPromptScreen,
      is SignupRegulationAcceptanceScreen,
      is SignupConfirmationScreen,
      is LoginEmailUsernamePromptScreen,
      is LoginPasswordPromptScreen,
      is LoginForgotPasswordScreen,
      is LoginResetPasswordConfirmationScreen,
      is LoginConfirmationScreen,
      is SocialSignupUsernamePromptScreen -> {
        // from is already one of the fourteen types that ScreenDataMapper handles, so this call
        // never reaches that mapper's own else branch.
        val screenData = screenDataMapper.map(from)
        // screenId and screenUserInput come from the state unchanged; only the screen data is
        // converted.
        MssuScreenConfig(input.screenId, screenData, input.screenUserInput)
      }
      else -> throw NoWhenBranchMatchedException()
    }
  }
}
