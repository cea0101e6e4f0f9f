/*
 * Converts each app.auth.screens step of the signup and login flow into the MSSU presentation
 * model of the same simple name. The is checks spell out the app.auth package in full because only
 * the MSSU models are imported by simple name, so every value built here is an MSSU type. Fields
 * are passed one by one under the same names, except where noted. Types outside the fourteen
 * listed throw NoWhenBranchMatchedException. ScreenStateMapper calls this mapper only after its
 * own type check on the same fourteen types.
 */
package app.screen2

import app.auth.screens.SignupScreen
import app.dispatch.toDestination
import app.paging2.Mapper
import com.pelnono.presentation.mssu.model.LoginConfirmationScreen
import com.pelnono.presentation.mssu.model.LoginEmailUsernamePromptScreen
import com.pelnono.presentation.mssu.model.LoginForgotPasswordScreen
import com.pelnono.presentation.mssu.model.LoginPasswordPromptScreen
import com.pelnono.presentation.mssu.model.LoginResetPasswordConfirmationScreen
import com.pelnono.presentation.mssu.model.LoginStartScreen
import com.pelnono.presentation.mssu.model.ScreenData
import com.pelnono.presentation.mssu.model.SignupConfirmationScreen
import com.pelnono.presentation.mssu.model.SignupEmailAlreadyExistsScreen
import com.pelnono.presentation.mssu.model.SignupEmailPromptScreen
import com.pelnono.presentation.mssu.model.SignupPasswordPromptScreen
import com.pelnono.presentation.mssu.model.SignupRegulationAcceptanceScreen
import com.pelnono.presentation.mssu.model.SignupStartScreen
import com.pelnono.presentation.mssu.model.SignupUsernamePromptScreen
import com.pelnono.presentation.mssu.model.SocialSignupUsernamePromptScreen

/**
 * Maps a `SignupScreen` to MSSU's `ScreenData`.
 */
class ScreenDataMapper : Mapper<SignupScreen, ScreenData> {
  /**
   * One case per screen of the flow; Loading and Closed, the other SignupScreen kinds, end in the
   * else.
   */
  override fun map(input: SignupScreen): ScreenData {
    // Each is check smart-casts input, so input.title and the other reads resolve to that app.auth
    // subtype's fields. A field added on either side must be passed by hand in the matching
    // branch, because nothing copies fields automatically.
    return when (input) {
      is app.auth.screens.SignupStartScreen -> SignupStartScreen
      is app.auth.screens.LoginStartScreen -> LoginStartScreen
      is app.auth.screens.SignupEmailPromptScreen -> {
        SignupEmailPromptScreen(
            title = input.title,
            submitLabel = input.submitLabel,
            emailHint = input.emailHint
        )
      }
      is app.auth.screens.SignupEmailAlreadyExistsScreen -> {
        // Takes the same four fields as LoginPasswordPromptScreen below, including the
        // forgot-password button label.
        SignupEmailAlreadyExistsScreen(
            title = input.title,
            submitLabel = input.submitLabel,
            passwordHint = input.passwordHint,
            forgotPasswordButtonLabel = input.forgotPasswordButtonLabel
        )
      }
      is app.auth.screens.SignupUsernamePromptScreen -> {
        // The minimum and maximum username character counts are passed unchanged, so the MSSU
        // screen gets the same bounds as the app.auth screen.
        SignupUsernamePromptScreen(
            title = input.title,
            submitLabel = input.submitLabel,
            usernameHint = input.usernameHint,
            usernameMinCharacterCount = input.usernameMinCharacterCount,
            usernameMaxCharacterCount = input.usernameMaxCharacterCount
        )
      }
      is app.auth.screens.SignupPasswordPromptScreen -> {
        SignupPasswordPromptScreen(
            title = input.title,
            submitLabel = input.submitLabel,
            passwordHint = input.passwordHint
        )
      }
      is app.auth.screens.SignupRegulationAcceptanceScreen -> {
        // Both destinations go through toDestination(), so the MSSU model gets converted
        // destination values rather than the raw app.auth ones. The two labels and the checkbox
        // label are passed as they are.
        SignupRegulationAcceptanceScreen(
            title = input.title,
            submitLabel = input.submitLabel,
            rulesAndRegulationsDestination = input.rulesAndRegulationsDestination.toDestination(),
            rulesAndRegulationsLabel = input.rulesAndRegulationsLabel,
            privacyPolicyDestination = input.privacyPolicyDestination.toDestination(),
            privacyPolicyLabel = input.privacyPolicyLabel,
            checkboxLabel = input.checkboxLabel
        )
      }
      is app.auth.screens.SignupConfirmationScreen -> {
        // Carries both text sections, the avatar URL and two display flags. The avatar flag is
        // named showAvatarEditionButton here but canEditAvatar on LoginConfirmationScreen.
        SignupConfirmationScreen(
            title = input.title,
            submitLabel = input.submitLabel,
            firstSection = input.firstSection,
            secondSection = input.secondSection,
            avatarUrl = input.avatarUrl,
            showAvatarEditionButton = input.showAvatarEditionButton,
            showEmailValidationMessage = input.showEmailValidationMessage
        )
      }
      is app.auth.screens.LoginEmailUsernamePromptScreen -> {
        LoginEmailUsernamePromptScreen(
            title = input.title,
            submitLabel = input.submitLabel,
            emailHint = input.emailHint
        )
      }
      is app.auth.screens.LoginPasswordPromptScreen -> {
        LoginPasswordPromptScreen(
            title = input.title,
            submitLabel = input.submitLabel,
            passwordHint = input.passwordHint,
            forgotPasswordButtonLabel = input.forgotPasswordButtonLabel
        )
      }
      is app.auth.screens.LoginForgotPasswordScreen -> {
        LoginForgotPasswordScreen(
            title = input.title,
            submitLabel = input.submitLabel,
            emailHint = input.emailHint
        )
      }
      is app.auth.screens.LoginResetPasswordConfirmationScreen -> {
        // Has two text sections like SignupConfirmationScreen, but no avatar fields or flags.
        LoginResetPasswordConfirmationScreen(
            title = input.title,
            submitLabel = input.submitLabel,
            firstSection = input.firstSection,
            secondSection = input.secondSection
        )
      }
      is app.auth.screens.LoginConfirmationScreen -> {
        // Only title, submit label, avatar URL and canEditAvatar are passed; there are no text
        // sections and no email validation flag.
        LoginConfirmationScreen(
            title = input.title,
            submitLabel = input.submitLabel,
            avatarUrl = input.avatarUrl,
            canEditAvatar = input.canEditAvatar
        )
      }
      is app.auth.screens.SocialSignupUsernamePromptScreen -> {
        // Same fields as SignupUsernamePromptScreen, plus suggestedUsername, which is passed as
        // is.
        SocialSignupUsernamePromptScreen(
            title = input.title,
            submitLabel = input.submitLabel,
            usernameHint = input.usernameHint,
            suggestedUsername = input.suggestedUsername,
            usernameMinCharacterCount = input.usernameMinCharacterCount,
            usernameMaxCharacterCount = input.usernameMaxCharacterCount
        )
      }
      else -> throw NoWhenBranchMatchedException()
    }
  }
}
