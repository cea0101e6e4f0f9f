/*
 * Asks the repository for an extra screen and returns it one depth level deeper. It sends the
 * current user input and ocular context to refreshPreferences, along with the preferences at the
 * current depth (second argument true). Failures from refreshPreferences are returned as they are.
 * On the forgot-password screen, the password is cleared and a value without '@' is moved from
 * email to emailBackup. An exception in the success branch, such as a failed cast, becomes a
 * Failure wrapping DefaultError.
 */
package navigation

import app.auth.screens.LoginForgotPasswordScreen
import app.auth.screens.LoginScreenState
import app.auth.screens.SignupScreen
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.DefaultError
import mssu.input.MssuInputRepresentation

internal suspend fun moveToAdditionalScreenContinuation(
    params: MoveToAdditionalScreenParams,
    navigator: AdditionalScreenNavigator,
): AbstractTask {
    val screenData = params.userInput
    return when (val result = navigator.repository.refreshPreferences(
        currentPreferences = navigator.repository.dataStore.preferencesOf(params.currentDepth, true),
        moduleInput = MssuInputRepresentation(
            currentScreen = screenData.currentScreen,
            email = screenData.email,
            username = screenData.username,
            password = screenData.password,
            facebookToken = screenData.facebookToken,
            googleToken = screenData.googleToken,
            acceptRulesAndRegulations = screenData.acceptRulesAndRegulations,
            jsonEncodedOcularContext = params.ocularContext.jsonEncodedContent
        )
    )) {
        is Success -> try {
            val newScreen = result.value as SignupScreen
            // input refers to the same object as params.userInput, so the changes below also reach
            // the caller's input.
            var input = screenData
            if (newScreen is LoginForgotPasswordScreen) {
                input.password = null
                // A value without '@' is a username, keep it aside
                if (input.email?.contains('@') == false) {
                    input.emailBackup = input.email
                    input.email = null
                }
            }
            // The new state is one level deeper: depth 3 becomes 4.
            Success(
                LoginScreenState(params.currentDepth + 1, newScreen, input)
            )
        } catch (e: Exception) {
            Failure(
                DefaultError(
                    throwable = e,
                    true
                )
            )
        }
        is Failure -> result
    }
}
