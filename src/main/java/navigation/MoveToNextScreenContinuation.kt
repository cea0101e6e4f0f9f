/*
 * Moves the flow forward from a named screen. Confirmation screens end at once in
 * RedirectScreen(true). Any other screen computes a new depth, sends the user input to
 * refreshPreferences with forward preferences, and wraps the returned screen in a
 * LoginScreenState. When that screen is a login or signup confirmation carrying a user,
 * logInCleanup runs for the user's id, and a Failure from the cleanup replaces the state.
 */
package navigation

import app.auth.screens.LoginConfirmationScreen
import app.auth.screens.LoginScreenState
import app.auth.screens.RedirectScreen
import app.auth.screens.SignupConfirmationScreen
import app.auth.screens.SignupScreen
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import mssu.input.MssuInputRepresentation

internal suspend fun moveToNextScreenContinuation(
    parameters: MoveToNextScreenParams,
    useCase: LogInUseCase
): AbstractTask {
    // Both confirmation names skip the repository entirely.
    return when (parameters.screenName) {
        "login_confirmation", "sign_up_confirmation" -> Success(RedirectScreen(true))
        else -> {
            // For example, "login_reset_password_confirmation" at depth 5 gives 3; any other
            // screen at depth 5 gives 6.
            val newDepth = if (parameters.screenName == "login_reset_password_confirmation") {
                parameters.currentDepth.minus(2)
            } else parameters.currentDepth + 1
            val repository = useCase.repository
            val screenData = parameters.userInput
            // On a start screen only the token of the chosen provider is sent
            val isStartScreen = screenData.currentScreen == "sign_up_start" || screenData.currentScreen == "login_start"
            when (val result = repository.refreshPreferences(
                currentPreferences = repository.dataStore.preferencesOf(newDepth, false),
                moduleInput = MssuInputRepresentation(
                    currentScreen = screenData.currentScreen,
                    email = screenData.email,
                    username = screenData.username,
                    password = screenData.password,
                    appleAuthenticationCode = screenData
                        .takeIf {
                            // takeIf returns null only on a start screen when calledFrom is
                            // another provider. On "login_start" with GOOGLE, only googleToken is
                            // sent; off start screens, all three are sent as entered.
                            !(isStartScreen && parameters.calledFrom != SocialProvider.APPLE)
                        }
                        ?.appleAuthenticationCode,
                    facebookToken = screenData
                        .takeIf {
                            !(isStartScreen && parameters.calledFrom != SocialProvider.FACEBOOK)
                        }
                        ?.facebookToken,
                    googleToken = screenData
                        .takeIf {
                            !(isStartScreen && parameters.calledFrom != SocialProvider.GOOGLE)
                        }
                        ?.googleToken,
                    acceptRulesAndRegulations = screenData.acceptRulesAndRegulations,
                    jsonEncodedOcularContext = parameters.ocularContext.jsonEncodedContent
                )
            )) {
                is Success -> {
                    val newScreen = result.value as SignupScreen
                    // The user input goes into the new state unchanged.
                    val newState = LoginScreenState(newDepth, newScreen, screenData)
                    val user = when (newScreen) {
                        is SignupConfirmationScreen -> newScreen.user
                        is LoginConfirmationScreen -> newScreen.user
                        else -> null
                    }
                    // Without a user, the fallback Success(Unit) lets newState through with no
                    // cleanup.
                    when (val cleanup = user
                        ?.let { useCase.logInCleanup.runCleanup(it.id) }
                        ?: Success(Unit)) {
                        is Success -> Success(newState)
                        is Failure -> cleanup
                    }
                }
                is Failure -> result
            }
        }
    }
}
