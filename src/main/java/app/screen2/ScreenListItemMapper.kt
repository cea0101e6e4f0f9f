package app.screen2

import app.auth.screens.LoginConfirmationScreen as LoginConfirmationScreen2
import app.auth.screens.LoginEmailUsernamePromptScreen as LoginEmailUsernamePromptScreen2
import app.auth.screens.LoginForgotPasswordScreen as LoginForgotPasswordScreen2
import app.auth.screens.LoginPasswordPromptScreen as LoginPasswordPromptScreen2
import app.auth.screens.LoginResetPasswordConfirmationScreen as LoginResetPasswordConfirmationScreen2
import app.auth.screens.LoginStartScreen as LoginStartScreen2
import app.auth.screens.SignupConfirmationScreen as SignupConfirmationScreen2
import app.auth.screens.SignupEmailAlreadyExistsScreen as SignupEmailAlreadyExistsScreen2
import app.auth.screens.SignupEmailPromptScreen as SignupEmailPromptScreen2
import app.auth.screens.SignupPasswordPromptScreen as SignupPasswordPromptScreen2
import app.auth.screens.SignupRegulationAcceptanceScreen as SignupRegulationAcceptanceScreen2
import app.auth.screens.SignupScreen as SignupScreen2
import app.auth.screens.SignupStartScreen as SignupStartScreen2
import app.auth.screens.SignupUsernamePromptScreen as SignupUsernamePromptScreen2
import app.auth.screens.SocialSignupUsernamePromptScreen as SocialSignupUsernamePromptScreen2
import app.paging2.Mapper
import com.tippingcanoe.hukd.R
import mssu.MssuSubmitLabel

/**
 * Maps application's `SignupScreen2` to its MSSU label.
 */
class ScreenListItemMapper : Mapper<SignupScreen2, MssuSubmitLabel> {
  /**
   * Picks the submit label, icon and last number for each screen; the start screens carry no label
   * text.
   */
  override fun map(input: SignupScreen2): MssuSubmitLabel {
    // Both start screens share a single result, so they are tested together before the per-type
    // checks.
    val isStartScreen = input is LoginStartScreen2 || input is SignupStartScreen2
    return when {
      // Start screens get a null label, a transparent icon and 8 where every other screen has 0.
      isStartScreen -> MssuSubmitLabel(null, R.drawable.transparent_square_24dp, 8)
      // Screens that lead on to another step use the chevron icon.
      input is SignupEmailPromptScreen2 -> MssuSubmitLabel(input.submitLabel, R.drawable.ic_chevron_right_white_24dp, 0)
      input is SignupEmailAlreadyExistsScreen2 -> MssuSubmitLabel(input.submitLabel, R.drawable.ic_chevron_right_white_24dp, 0)
      input is SignupUsernamePromptScreen2 -> MssuSubmitLabel(input.submitLabel, R.drawable.ic_chevron_right_white_24dp, 0)
      input is SignupPasswordPromptScreen2 -> MssuSubmitLabel(input.submitLabel, R.drawable.ic_chevron_right_white_24dp, 0)
      input is SignupRegulationAcceptanceScreen2 -> MssuSubmitLabel(input.submitLabel, R.drawable.ic_chevron_right_white_24dp, 0)
      // Confirmation-type screens use the transparent icon in place of the chevron.
      input is SignupConfirmationScreen2 -> MssuSubmitLabel(input.submitLabel, R.drawable.transparent_square_24dp, 0)
      input is LoginEmailUsernamePromptScreen2 -> MssuSubmitLabel(input.submitLabel, R.drawable.ic_chevron_right_white_24dp, 0)
      input is LoginPasswordPromptScreen2 -> MssuSubmitLabel(input.submitLabel, R.drawable.ic_chevron_right_white_24dp, 0)
      input is LoginForgotPasswordScreen2 -> MssuSubmitLabel(input.submitLabel, R.drawable.ic_chevron_right_white_24dp, 0)
      input is LoginResetPasswordConfirmationScreen2 -> MssuSubmitLabel(input.submitLabel, R.drawable.transparent_square_24dp, 0)
      input is LoginConfirmationScreen2 -> MssuSubmitLabel(input.submitLabel, R.drawable.transparent_square_24dp, 0)
      // With branches on a boolean when, the compiler cannot check coverage, so an unlisted type
      // reaches the else and throws.
      input is SocialSignupUsernamePromptScreen2 -> MssuSubmitLabel(input.submitLabel, R.drawable.ic_chevron_right_white_24dp, 0)
      else -> throw NoWhenBranchMatchedException()
    }
  }
}
