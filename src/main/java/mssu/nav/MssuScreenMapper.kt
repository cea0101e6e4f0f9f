/*
 * Turns the server's description of the next sign-up or login step into a concrete SignupScreen by
 * matching the nextScreen string. Each branch copies the fields its screen needs from mssuScreen
 * and asserts that they are non-null. The two username prompts also take length limits from
 * validationRules. The two start steps map to singleton objects and need no fields. An unknown
 * step name, or a missing field that the chosen screen requires, makes map throw rather than
 * return a partial screen.
 */
package mssu.nav

import app.auth.screens.LoginConfirmationScreen
import app.auth.screens.LoginEmailUsernamePromptScreen
import app.auth.screens.LoginForgotPasswordScreen
import app.auth.screens.LoginPasswordPromptScreen
import app.auth.screens.LoginResetPasswordConfirmationScreen
import app.auth.screens.LoginStartScreen
import app.auth.screens.SignupScreen
import app.auth.screens.SignupConfirmationScreen
import app.auth.screens.SignupEmailAlreadyExistsScreen
import app.auth.screens.SignupEmailPromptScreen
import app.auth.screens.SignupPasswordPromptScreen
import app.auth.screens.SignupRegulationAcceptanceScreen
import app.auth.screens.SignupStartScreen
import app.auth.screens.SignupUsernamePromptScreen
import app.auth.screens.SocialSignupUsernamePromptScreen
import app.compose.widgets.toDisplayItem
import app.teldelor.model.MssuDataInternalRepresentation
import app.paging2.Mapper
import app.converters.toUser

/**
 * Holds no state, so one instance can map any number of inputs.
 */
class MssuScreenMapper : Mapper<MssuDataInternalRepresentation, SignupScreen> {

    /**
     * Every branch that builds a screen with fields needs title and submitLabel, and the other
     * fields vary by step. For example, login_password_prompt and sign_up_email_already_exists
     * both also need passwordHint and forgotPasswordButtonLabel. The confirmation steps convert
     * mssuScreen.user with toUser and take avatarUrl from its iconDetailUrl without a non-null
     * check. Regulation acceptance turns the rules and privacy-policy destinations into display
     * items with toDisplayItem.
     */
    override fun map(input: MssuDataInternalRepresentation): SignupScreen {
        // Only the two username prompt branches read this. They assert that it and its username
        // rule are non-null and copy the min and max character counts, so other steps may leave it
        // null.
        val validationRules = input.validationRules
        // The login_start and sign_up_start branches return singleton objects and read none of its
        // fields.
        val mssuScreen = input.mssuScreen
        // Matching uses exact, case-sensitive strings. A null or unrecognised value reaches else
        // and throws IllegalArgumentException, while a matched step that lacks a required field
        // throws NullPointerException from !! instead.
        return when (input.nextScreen) {
            "login_confirmation" -> LoginConfirmationScreen(
                title = mssuScreen.title!!,
                submitLabel = mssuScreen.submitLabel!!,
                user = mssuScreen.user!!.toUser(),
                canEditAvatar = mssuScreen.showAvatarEditionButton!!,
                avatarUrl = mssuScreen.user!!.iconDetailUrl
            )
            "login_email_username_prompt" -> LoginEmailUsernamePromptScreen(
                title = mssuScreen.title!!,
                submitLabel = mssuScreen.submitLabel!!,
                emailHint = mssuScreen.emailHint!!
            )
            "login_forgot_password" -> LoginForgotPasswordScreen(
                title = mssuScreen.title!!,
                submitLabel = mssuScreen.submitLabel!!,
                emailHint = mssuScreen.emailHint!!
            )
            "login_password_prompt" -> LoginPasswordPromptScreen(
                title = mssuScreen.title!!,
                submitLabel = mssuScreen.submitLabel!!,
                passwordHint = mssuScreen.passwordHint!!,
                forgotPasswordButtonLabel = mssuScreen.forgotPasswordButtonLabel!!
            )
            "login_reset_password_confirmation" -> LoginResetPasswordConfirmationScreen(
                title = mssuScreen.title!!,
                submitLabel = mssuScreen.submitLabel!!,
                firstSection = mssuScreen.firstSection!!,
                secondSection = mssuScreen.secondSection!!
            )
            "login_start" -> LoginStartScreen
            "sign_up_confirmation" -> SignupConfirmationScreen(
                title = mssuScreen.title!!,
                submitLabel = mssuScreen.submitLabel!!,
                firstSection = mssuScreen.firstSection!!,
                secondSection = mssuScreen.secondSection!!,
                user = mssuScreen.user!!.toUser(),
                showAvatarEditionButton = mssuScreen.showAvatarEditionButton!!,
                showEmailValidationMessage = mssuScreen.showEmailValidationMessage!!,
                avatarUrl = mssuScreen.user!!.iconDetailUrl
            )
            "sign_up_email_prompt" -> SignupEmailPromptScreen(
                title = mssuScreen.title!!,
                submitLabel = mssuScreen.submitLabel!!,
                emailHint = mssuScreen.emailHint!!
            )
            "sign_up_password_prompt" -> SignupPasswordPromptScreen(
                title = mssuScreen.title!!,
                submitLabel = mssuScreen.submitLabel!!,
                passwordHint = mssuScreen.passwordHint!!
            )
            "sign_up_regulation_acceptance" -> SignupRegulationAcceptanceScreen(
                title = mssuScreen.title!!,
                submitLabel = mssuScreen.submitLabel!!,
                rulesAndRegulationsDestination = mssuScreen.rulesAndRegulations!!.destination!!.toDisplayItem(),
                rulesAndRegulationsLabel = mssuScreen.rulesAndRegulations!!.label,
                privacyPolicyDestination = mssuScreen.privacyPolicy!!.destination!!.toDisplayItem(),
                privacyPolicyLabel = mssuScreen.privacyPolicy!!.label,
                checkboxLabel = mssuScreen.checkbox!!.label
            )
            "sign_up_start" -> SignupStartScreen
            "sign_up_username_prompt" -> SignupUsernamePromptScreen(
                title = mssuScreen.title!!,
                submitLabel = mssuScreen.submitLabel!!,
                usernameHint = mssuScreen.usernameHint!!,
                usernameMinCharacterCount = validationRules!!.username!!.minCharacterCount,
                usernameMaxCharacterCount = validationRules.username!!.maxCharacterCount
            )
            "social_sign_up_username_prompt" -> SocialSignupUsernamePromptScreen(
                title = mssuScreen.title!!,
                submitLabel = mssuScreen.submitLabel!!,
                usernameHint = mssuScreen.usernameHint!!,
                suggestedUsername = mssuScreen.suggestedUsername!!,
                usernameMinCharacterCount = validationRules!!.username!!.minCharacterCount,
                usernameMaxCharacterCount = validationRules.username!!.maxCharacterCount
            )
            "sign_up_email_already_exists" -> SignupEmailAlreadyExistsScreen(
                title = mssuScreen.title!!,
                submitLabel = mssuScreen.submitLabel!!,
                passwordHint = mssuScreen.passwordHint!!,
                forgotPasswordButtonLabel = mssuScreen.forgotPasswordButtonLabel!!
            )
            else -> throw IllegalArgumentException("Unknown next screen")
        }
    }
}
