package app.screen2

import app.auth.screens.LoginConfirmationScreen as LoginConfirmationScreen2
import app.auth.screens.LoginEmailUsernamePromptScreen as LoginEmailUsernamePromptScreen2
import app.auth.screens.LoginForgotPasswordScreen as LoginForgotPasswordScreen2
import app.auth.screens.LoginPasswordPromptScreen as LoginPasswordPromptScreen2
import app.auth.screens.LoginResetPasswordConfirmationScreen as LoginResetPasswordConfirmationScreen2
import app.auth.screens.LoginScreenState
import app.auth.screens.LoginStartScreen as LoginStartScreen2
import app.auth.screens.SignupConfirmationScreen as SignupConfirmationScreen2
import app.auth.screens.SignupEmailAlreadyExistsScreen as SignupEmailAlreadyExistsScreen2
import app.auth.screens.SignupEmailPromptScreen as SignupEmailPromptScreen2
import app.auth.screens.SignupPasswordPromptScreen as SignupPasswordPromptScreen2
import app.auth.screens.SignupRegulationAcceptanceScreen as SignupRegulationAcceptanceScreen2
import app.auth.screens.SignupStartScreen as SignupStartScreen2
import app.auth.screens.SignupUsernamePromptScreen as SignupUsernamePromptScreen2
import app.auth.screens.SocialSignupUsernamePromptScreen as SocialSignupUsernamePromptScreen2
import app.paging2.Mapper
import mssu.MssuScreenConfig

/**
 * Builds the MSSU screen config from a login state, keeping its screen id and user input alongside
 * the mapped data.
 */
class ScreenStateMapper(private val screenDataMapper: ScreenDataMapper) : Mapper<LoginScreenState, MssuScreenConfig> {
  override fun map(input: LoginScreenState): MssuScreenConfig {
    // Loading and Closed, the other SignupScreen kinds, are no step of the flow and end in the else.
    return when (val from = input.screenData) {
      is SignupStartScreen2,
      is LoginStartScreen2,
      is SignupEmailPromptScreen2,
      is SignupEmailAlreadyExistsScreen2,
      is SignupUsernamePromptScreen2,
      is SignupPasswordPromptScreen2,
      is SignupRegulationAcceptanceScreen2,
      is SignupConfirmationScreen2,
      is LoginEmailUsernamePromptScreen2,
      is LoginPasswordPromptScreen2,
      is LoginForgotPasswordScreen2,
      is LoginResetPasswordConfirmationScreen2,
      is LoginConfirmationScreen2,
      is SocialSignupUsernamePromptScreen2 -> {
        // Delegates the per-screen field mapping so that this class only assembles the config.
        val screenData = screenDataMapper.map(from)
        MssuScreenConfig(input.screenId, screenData, input.screenUserInput)
      }
      else -> throw NoWhenBranchMatchedException()
    }
  }
}
