/*
 * Decides how to go back from the screen being left. Start screens redirect with false and
 * confirmation screens redirect with true. Prompt screens step back one depth level and the
 * reset-password confirmation steps back two, both through navigator.moveToPreviousScreen. Any
 * other screen throws NoWhenBranchMatchedException.
 */
package navigation

import app.auth.screens.LoginConfirmationScreen
import app.auth.screens.LoginEmailUsernamePromptScreen
import app.auth.screens.LoginForgotPasswordScreen
import app.auth.screens.LoginPasswordPromptScreen
import app.auth.screens.LoginResetPasswordConfirmationScreen
import app.auth.screens.LoginStartScreen
import app.auth.screens.RedirectScreen
import app.auth.screens.SignupConfirmationScreen
import app.auth.screens.SignupEmailAlreadyExistsScreen
import app.auth.screens.SignupEmailPromptScreen
import app.auth.screens.SignupPasswordPromptScreen
import app.auth.screens.SignupRegulationAcceptanceScreen
import app.auth.screens.SignupStartScreen
import app.auth.screens.SignupUsernamePromptScreen
import app.auth.screens.SocialSignupUsernamePromptScreen
import app.paging2.AbstractTask
import app.paging2.Success

/**
 * params is passed on whole so that moveToPreviousScreen can choose which fields to clear from
 * screenData.
 */
internal suspend fun moveToPreviousScreenContinuation(
    params: MoveToPreviousScreenParams,
    navigator: ScreenNavigator
): AbstractTask {
    // For example, leaving a password prompt at depth 4 fetches depth 3, and leaving the
    // reset-password confirmation at depth 5 also fetches 3.
    val screenData = params.screenData
    // Loading and Closed, the other SignupScreen kinds, are no step of the flow and end in the else.
    return when (screenData) {
        is SignupStartScreen, is LoginStartScreen -> Success(RedirectScreen(false))
        is LoginConfirmationScreen, is SignupConfirmationScreen ->
            Success(RedirectScreen(true))
        is SignupEmailPromptScreen, is SignupEmailAlreadyExistsScreen,
        is SignupUsernamePromptScreen, is SignupPasswordPromptScreen, is SignupRegulationAcceptanceScreen,
        is LoginEmailUsernamePromptScreen, is LoginPasswordPromptScreen, is LoginForgotPasswordScreen,
        is SocialSignupUsernamePromptScreen ->
            navigator.moveToPreviousScreen(params.currentDepth - 1, params)

        is LoginResetPasswordConfirmationScreen ->
            navigator.moveToPreviousScreen(params.currentDepth - 2, params)
        else -> throw NoWhenBranchMatchedException()
    }
}
