/*
 * Starts a sign-up or login flow. It resets the screen stack to a single start entry, maps that
 * entry into a screen through resultMapper, and returns it as a LoginScreenState at depth 1 with
 * empty user input.
 */
package navigation

import app.auth.screens.LoginScreenState
import app.auth.screens.ScreenUserInput
import app.auth.screens.SignupScreen
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.teldelor.model.MssuDataInternalRepresentation
import app.teldelor.model.MssuScreen

internal suspend fun startFlowContinuation(useCase: StartFlowUseCase, isSignUp: Boolean): AbstractTask {
    val repository = useCase.repository
    // These names match the start-screen check in moveToNextScreenContinuation.
    val startPointer = if (isSignUp) MssuDataInternalRepresentation("sign_up_start", MssuScreen(), null, null)
    else MssuDataInternalRepresentation("login_start", MssuScreen(), null, null)
    // Clearing first leaves the start entry as the only item on the stack.
    repository.dataStore.screenStack.clear()
    repository.dataStore.screenStack.addFirst(
        startPointer
    )
    val startResult: AbstractTask = Success(repository.resultMapper.map(startPointer))
    return startResult.run {
        when (this) {
            is Success -> Success(
                LoginScreenState(
                    1, value as SignupScreen, ScreenUserInput()
                )
            )
            is Failure -> this
        }
    }
}
