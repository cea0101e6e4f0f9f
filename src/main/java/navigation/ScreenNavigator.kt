package navigation

import app.auth.screens.LoginEmailUsernamePromptScreen as LoginEmailUsernamePromptScreen2
import app.auth.screens.LoginForgotPasswordScreen as LoginForgotPasswordScreen2
import app.auth.screens.LoginPasswordPromptScreen as LoginPasswordPromptScreen2
import app.auth.screens.LoginScreenState
import app.auth.screens.SignupEmailAlreadyExistsScreen as SignupEmailAlreadyExistsScreen2
import app.auth.screens.SignupEmailPromptScreen as SignupEmailPromptScreen2
import app.auth.screens.SignupPasswordPromptScreen as SignupPasswordPromptScreen2
import app.auth.screens.SignupRegulationAcceptanceScreen as SignupRegulationAcceptanceScreen2
import app.auth.screens.SignupScreen
import app.auth.screens.SignupUsernamePromptScreen as SignupUsernamePromptScreen2
import app.auth.screens.SocialSignupUsernamePromptScreen as SocialSignupUsernamePromptScreen2
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mssu.input.MssuInputRepresentation
import app.usecase.SemaphoreUseCase as ListDelegate
import app.usecase.UseCaseSemaphore

/**
 * Runs backward navigation through ListDelegate with the semaphore and the limit 9.
 */
class ScreenNavigator(
    semaphore: UseCaseSemaphore,
    val repository: SettingsRepository
) : ListDelegate<MoveToPreviousScreenParams, AbstractTask>(semaphore, 9) {
    /**
     * Loads the screen at currentDepth. Only the ocular context is sent, and no user input goes
     * with it.
     */
    suspend fun moveToPreviousScreen(
        currentDepth: Int,
        parameters: MoveToPreviousScreenParams
    ) = repository.refreshPreferences(
        currentPreferences = repository.dataStore.preferencesOf(
            depth = currentDepth,
            isBackwards = false
        ),
        moduleInput =
        MssuInputRepresentation(
            jsonEncodedOcularContext = parameters.ocularContext.jsonEncodedContent
        )
    ).run {
        when (this) {
            is Success -> {
                // The clearing below mutates the caller's ScreenUserInput in place, because also
                // returns the same object.
                val input = parameters.userInput
                Success(
                    LoginScreenState(
                        currentDepth,
                        value as SignupScreen, when (parameters.screenData) {
                            // Clear the values entered on the screen being left
                            is SignupEmailPromptScreen2 -> input.also { it.email = null }
                            is SignupEmailAlreadyExistsScreen2 -> input.also { it.password = null }
                            is SignupUsernamePromptScreen2 -> input.also { it.username = null }
                            is SignupPasswordPromptScreen2 -> input.also { it.password = null }
                            is SignupRegulationAcceptanceScreen2 -> input.also { it.acceptRulesAndRegulations = false }
                            is LoginEmailUsernamePromptScreen2 -> input.also { it.email = null }
                            is LoginPasswordPromptScreen2 -> input.also { it.password = null }
                            is SocialSignupUsernamePromptScreen2 -> {
                                // Leaving the social username prompt also drops both social
                                // tokens, so a later step does not send a stale token.
                                input.also {
                                    it.username = null
                                    it.facebookToken = null
                                    it.googleToken = null
                                }
                            }
                            is LoginForgotPasswordScreen2 -> {
                                input.also {
                                    // This undoes the username-to-emailBackup move made on the way
                                    // into forgot-password. An empty backup leaves email as it is.
                                    if (!it.emailBackup.isNullOrEmpty()) {
                                        it.email = it.emailBackup
                                        it.emailBackup = null
                                    }
                                }
                            }
                            else -> input
                        }
                    )
                )
            }
            is Failure -> this
        }
    }

    /**
     * Runs on the IO dispatcher because the refresh hits the data store and the repository.
     */
    override suspend fun execute(params: MoveToPreviousScreenParams): AbstractTask =
        withContext(Dispatchers.IO) { moveToPreviousScreenContinuation(params, this@ScreenNavigator) }
}
