package app.screen2

import app.auth.screens.LoginConfirmationScreen2
import app.auth.screens.LoginEmailUsernamePromptScreen2
import app.auth.screens.LoginForgotPasswordScreen2
import app.auth.screens.LoginPasswordPromptScreen2
import app.auth.screens.LoginResetPasswordConfirmationScreen2
import app.auth.screens.LoginScreenState
import app.auth.screens.LoginStartScreen2
import app.auth.screens.SignupConfirmationScreen2
import app.auth.screens.SignupEmailAlreadyExistsScreen2
import app.auth.screens.SignupEmailPromptScreen2
import app.auth.screens.SignupPasswordPromptScreen2
import app.auth.screens.SignupRegulationAcceptanceScreen2
import app.auth.screens.SignupStartScreen2
import app.auth.screens.SignupUsernamePromptScreen2
import app.auth.screens.SocialSignupUsernamePromptScreen2
import app.paging2.Mapper
import mssu.MssuScreenConfig

/**
 * Builds the MSSU screen config from a login state, keeping its screen id and user input alongside
 * the mapped data.
 */
class ScreenStateMapper(private val screenDataMapper: ScreenDataMapper) : Mapper<LoginScreenState, MssuScreenConfig> {
  override fun map(input: LoginScreenState): MssuScreenConfig {
    // The when is exhaustive over the screen types, so adding a screen type fails to compile until
    // it is handled here.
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
      is LoginConfirmationScreen2 -> {
        // Delegates the per-screen field mapping so that this class only assembles the config.
        val screenData = screenDataMapper.map(from)
        MssuScreenConfig(input.screenId, screenData, input.screenUserInput)
      }
      is SocialSignupUsernamePromptScreen2 -> throw NoWhenBranchMatchedException()
    }
  }
}
