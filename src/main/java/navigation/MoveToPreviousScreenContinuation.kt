package navigation

import app.auth.screens.LoginConfirmationScreen as LoginConfirmationScreen2
import app.auth.screens.LoginEmailUsernamePromptScreen as LoginEmailUsernamePromptScreen2
import app.auth.screens.LoginForgotPasswordScreen as LoginForgotPasswordScreen2
import app.auth.screens.LoginPasswordPromptScreen as LoginPasswordPromptScreen2
import app.auth.screens.LoginResetPasswordConfirmationScreen as LoginResetPasswordConfirmationScreen2
import app.auth.screens.LoginStartScreen
import app.auth.screens.RedirectScreen
import app.auth.screens.SignupConfirmationScreen as SignupConfirmationScreen2
import app.auth.screens.SignupEmailAlreadyExistsScreen as SignupEmailAlreadyExistsScreen2
import app.auth.screens.SignupEmailPromptScreen as SignupEmailPromptScreen2
import app.auth.screens.SignupPasswordPromptScreen as SignupPasswordPromptScreen2
import app.auth.screens.SignupRegulationAcceptanceScreen as SignupRegulationAcceptanceScreen2
import app.auth.screens.SignupStartScreen
import app.auth.screens.SignupUsernamePromptScreen as SignupUsernamePromptScreen2
import app.auth.screens.SocialSignupUsernamePromptScreen as SocialSignupUsernamePromptScreen2
import app.paging2.AbstractTask
import app.paging2.Success

/**
 * Start screens close the flow without success. Confirmation screens close it with success.
 * Reset-password confirmation goes back two levels, and every other listed screen goes back one.
 */
internal suspend fun moveToPreviousScreenContinuation(
    params: MoveToPreviousScreenParams,
    navigator: ScreenNavigator
): AbstractTask {
    val screenData = params.screenData
    // Loading and Closed, the other SignupScreen kinds, are no step of the flow and end in the else.
    return when (screenData) {
        is SignupStartScreen, is LoginStartScreen -> Success(RedirectScreen(false))
        is LoginConfirmationScreen2, is SignupConfirmationScreen2 ->
            Success(RedirectScreen(true))
        is SignupEmailPromptScreen2, is SignupEmailAlreadyExistsScreen2,
        is SignupUsernamePromptScreen2, is SignupPasswordPromptScreen2, is SignupRegulationAcceptanceScreen2,
        is LoginEmailUsernamePromptScreen2, is LoginPasswordPromptScreen2, is LoginForgotPasswordScreen2,
        is SocialSignupUsernamePromptScreen2 ->
            navigator.moveToPreviousScreen(params.currentDepth - 1, params)

        is LoginResetPasswordConfirmationScreen2 ->
            navigator.moveToPreviousScreen(params.currentDepth - 2, params)
        else -> throw NoWhenBranchMatchedException()
    }
}
