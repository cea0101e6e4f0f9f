package mssu.nav

import app.auth.screens.LoginConfirmationScreen as LoginConfirmationScreen2
import app.auth.screens.LoginEmailUsernamePromptScreen as LoginEmailUsernamePromptScreen2
import app.auth.screens.LoginForgotPasswordScreen as LoginForgotPasswordScreen2
import app.auth.screens.LoginPasswordPromptScreen as LoginPasswordPromptScreen2
import app.auth.screens.LoginResetPasswordConfirmationScreen as LoginResetPasswordConfirmationScreen2
import app.auth.screens.LoginStartScreen
import app.auth.screens.SignupScreen
import app.auth.screens.SignupConfirmationScreen as SignupConfirmationScreen2
import app.auth.screens.SignupEmailAlreadyExistsScreen as SignupEmailAlreadyExistsScreen2
import app.auth.screens.SignupEmailPromptScreen as SignupEmailPromptScreen2
import app.auth.screens.SignupPasswordPromptScreen as SignupPasswordPromptScreen2
import app.auth.screens.SignupRegulationAcceptanceScreen as SignupRegulationAcceptanceScreen2
import app.auth.screens.SignupStartScreen
import app.auth.screens.SignupUsernamePromptScreen as SignupUsernamePromptScreen2
import app.auth.screens.SocialSignupUsernamePromptScreen as SocialSignupUsernamePromptScreen2
import app.compose.widgets.toDisplayItem
import app.teldelor.model.MssuDataInternalRepresentation as MssuData
import app.paging2.Mapper
import app.converters.toUser

/**
 * Turns the server's next-screen name and screen payload into the matching screen model.
 */
class MssuScreenMapper : Mapper<MssuData, SignupScreen> {

    /**
     * Every field a chosen screen needs is forced with !!, so a payload missing one of them throws
     * NullPointerException instead of building a half-filled screen.
     */
    override fun map(input: MssuData): SignupScreen {
        val validationRules = input.validationRules
        val mssuScreen = input.mssuScreen
        // Screen names must match the server exactly; an unknown name throws
        // IllegalArgumentException rather than falling back to a default screen.
        return when (input.nextScreen) {
            "login_confirmation" -> LoginConfirmationScreen2(
                title = mssuScreen.title!!,
                submitLabel = mssuScreen.submitLabel!!,
                user = mssuScreen.user!!.toUser(),
                canEditAvatar = mssuScreen.showAvatarEditionButton!!,
                avatarUrl = mssuScreen.user!!.iconDetailUrl
            )
            "login_email_username_prompt" -> LoginEmailUsernamePromptScreen2(
                title = mssuScreen.title!!,
                submitLabel = mssuScreen.submitLabel!!,
                emailHint = mssuScreen.emailHint!!
            )
            "login_forgot_password" -> LoginForgotPasswordScreen2(
                title = mssuScreen.title!!,
                submitLabel = mssuScreen.submitLabel!!,
                emailHint = mssuScreen.emailHint!!
            )
            "login_password_prompt" -> LoginPasswordPromptScreen2(
                title = mssuScreen.title!!,
                submitLabel = mssuScreen.submitLabel!!,
                passwordHint = mssuScreen.passwordHint!!,
                forgotPasswordButtonLabel = mssuScreen.forgotPasswordButtonLabel!!
            )
            "login_reset_password_confirmation" -> LoginResetPasswordConfirmationScreen2(
                title = mssuScreen.title!!,
                submitLabel = mssuScreen.submitLabel!!,
                firstSection = mssuScreen.firstSection!!,
                secondSection = mssuScreen.secondSection!!
            )
            "login_start" -> LoginStartScreen
            "sign_up_confirmation" -> SignupConfirmationScreen2(
                title = mssuScreen.title!!,
                submitLabel = mssuScreen.submitLabel!!,
                firstSection = mssuScreen.firstSection!!,
                secondSection = mssuScreen.secondSection!!,
                user = mssuScreen.user!!.toUser(),
                showAvatarEditionButton = mssuScreen.showAvatarEditionButton!!,
                showEmailValidationMessage = mssuScreen.showEmailValidationMessage!!,
                avatarUrl = mssuScreen.user!!.iconDetailUrl
            )
            "sign_up_email_prompt" -> SignupEmailPromptScreen2(
                title = mssuScreen.title!!,
                submitLabel = mssuScreen.submitLabel!!,
                emailHint = mssuScreen.emailHint!!
            )
            "sign_up_password_prompt" -> SignupPasswordPromptScreen2(
                title = mssuScreen.title!!,
                submitLabel = mssuScreen.submitLabel!!,
                passwordHint = mssuScreen.passwordHint!!
            )
            "sign_up_regulation_acceptance" -> SignupRegulationAcceptanceScreen2(
                title = mssuScreen.title!!,
                submitLabel = mssuScreen.submitLabel!!,
                rulesAndRegulationsDestination = mssuScreen.rulesAndRegulations!!.destination!!.toDisplayItem(),
                rulesAndRegulationsLabel = mssuScreen.rulesAndRegulations!!.label,
                privacyPolicyDestination = mssuScreen.privacyPolicy!!.destination!!.toDisplayItem(),
                privacyPolicyLabel = mssuScreen.privacyPolicy!!.label,
                checkboxLabel = mssuScreen.checkbox!!.label
            )
            "sign_up_start" -> SignupStartScreen
            "sign_up_username_prompt" -> SignupUsernamePromptScreen2(
                title = mssuScreen.title!!,
                submitLabel = mssuScreen.submitLabel!!,
                usernameHint = mssuScreen.usernameHint!!,
                usernameMinCharacterCount = validationRules!!.username!!.minCharacterCount,
                usernameMaxCharacterCount = validationRules.username!!.maxCharacterCount
            )
            "social_sign_up_username_prompt" -> SocialSignupUsernamePromptScreen2(
                title = mssuScreen.title!!,
                submitLabel = mssuScreen.submitLabel!!,
                usernameHint = mssuScreen.usernameHint!!,
                suggestedUsername = mssuScreen.suggestedUsername!!,
                usernameMinCharacterCount = validationRules!!.username!!.minCharacterCount,
                usernameMaxCharacterCount = validationRules.username!!.maxCharacterCount
            )
            "sign_up_email_already_exists" -> SignupEmailAlreadyExistsScreen2(
                title = mssuScreen.title!!,
                submitLabel = mssuScreen.submitLabel!!,
                passwordHint = mssuScreen.passwordHint!!,
                forgotPasswordButtonLabel = mssuScreen.forgotPasswordButtonLabel!!
            )
            else -> throw IllegalArgumentException("Unknown next screen")
        }
    }
}
