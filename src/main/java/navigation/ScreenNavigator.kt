/*
 * Handles backward navigation. execute switches to Dispatchers.IO and calls
 * moveToPreviousScreenContinuation, which calls moveToPreviousScreen back with the target depth.
 * That method gets the screen for the depth from refreshPreferences, sending only the ocular
 * context. It returns a LoginScreenState whose user input has the fields of the screen being left
 * cleared. Failures from the repository are returned unchanged.
 */
package navigation

import app.auth.screens.LoginEmailUsernamePromptScreen
import app.auth.screens.LoginForgotPasswordScreen
import app.auth.screens.LoginPasswordPromptScreen
import app.auth.screens.LoginScreenState
import app.auth.screens.SignupEmailAlreadyExistsScreen
import app.auth.screens.SignupEmailPromptScreen
import app.auth.screens.SignupPasswordPromptScreen
import app.auth.screens.SignupRegulationAcceptanceScreen
import app.auth.screens.SignupScreen
import app.auth.screens.SignupUsernamePromptScreen
import app.auth.screens.SocialSignupUsernamePromptScreen
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mssu.input.MssuInputRepresentation
import app.usecase.SemaphoreUseCase
import app.usecase.UseCaseSemaphore

/**
 * Runs backward navigation through SemaphoreUseCase with the semaphore and the limit 9.
 */
class ScreenNavigator(
    semaphore: UseCaseSemaphore,
    val repository: SettingsRepository
) : SemaphoreUseCase<MoveToPreviousScreenParams, AbstractTask>(semaphore, 9) {
    /**
     * currentDepth is already the target depth, lowered by the caller. The preferences are still
     * read with isBackwards false, and the return type is inferred from the when below.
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
        // run makes the refreshPreferences result this, so value and the Failure branch both refer
        // to it.
        when (this) {
            is Success -> {
                // input refers to the same object as parameters.userInput, and each also block
                // changes it in place.
                val input = parameters.userInput
                // The cast of value to SignupScreen is not guarded here, so a mismatch throws out
                // of this method.
                Success(
                    LoginScreenState(
                        currentDepth,
                        value as SignupScreen, when (parameters.screenData) {
                            // Clear the values entered on the screen being left
                            is SignupEmailPromptScreen -> input.also { it.email = null }
                            is SignupEmailAlreadyExistsScreen -> input.also { it.password = null }
                            is SignupUsernamePromptScreen -> input.also { it.username = null }
                            is SignupPasswordPromptScreen -> input.also { it.password = null }
                            is SignupRegulationAcceptanceScreen -> input.also { it.acceptRulesAndRegulations = false }
                            is LoginEmailUsernamePromptScreen -> input.also { it.email = null }
                            is LoginPasswordPromptScreen -> input.also { it.password = null }
                            is SocialSignupUsernamePromptScreen -> {
                                // Leaving the social username prompt drops the username together
                                // with the facebook and google tokens.
                                input.also {
                                    it.username = null
                                    it.facebookToken = null
                                    it.googleToken = null
                                }
                            }
                            is LoginForgotPasswordScreen -> {
                                input.also {
                                    // Restores a username set aside by
                                    // moveToAdditionalScreenContinuation. For example, emailBackup
                                    // "jdoe" becomes email "jdoe" and emailBackup becomes null; a
                                    // null or empty backup leaves email as it is.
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
     * this@ScreenNavigator passes the navigator itself rather than the coroutine scope.
     */
    override suspend fun execute(params: MoveToPreviousScreenParams): AbstractTask =
        withContext(Dispatchers.IO) { moveToPreviousScreenContinuation(params, this@ScreenNavigator) }
}
