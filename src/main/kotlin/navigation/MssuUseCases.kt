package navigation

import app.paging2.AbstractTask
import app.usecase.SemaphoreUseCase
import app.usecase.UseCaseSemaphore
import app.user.CleanAfterLogInUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The key the steps of the sign-up and login flow share on the [UseCaseSemaphore]. */
internal const val MSSU_USE_CASE_KEY = 9

/** Starts the flow on its sign-up or login start screen (depth 1). */
class StartFlowUseCase(
    semaphore: UseCaseSemaphore,
    val repository: SettingsRepository,
) : SemaphoreUseCase<MoveToFirstScreenParams, AbstractTask>(semaphore, MSSU_USE_CASE_KEY) {
    override suspend fun execute(params: MoveToFirstScreenParams): AbstractTask =
        withContext(Dispatchers.IO) { startFlowContinuation(this@StartFlowUseCase, params.startOnSignup) }
}

/**
 * Submits a step and moves to the screen that follows; a confirmation screen with a user runs
 * [logInCleanup] for that user.
 */
class LogInUseCase(
    semaphore: UseCaseSemaphore,
    val repository: SettingsRepository,
    val logInCleanup: CleanAfterLogInUseCase,
) : SemaphoreUseCase<MoveToNextScreenParams, AbstractTask>(semaphore, MSSU_USE_CASE_KEY) {
    override suspend fun execute(params: MoveToNextScreenParams): AbstractTask =
        withContext(Dispatchers.IO) { moveToNextScreenContinuation(params, this@LogInUseCase) }
}

/** Moves to the additional screen of a step (the forgot-password screen of a password prompt). */
class AdditionalScreenNavigator(
    semaphore: UseCaseSemaphore,
    val repository: SettingsRepository,
) : SemaphoreUseCase<MoveToAdditionalScreenParams, AbstractTask>(semaphore, MSSU_USE_CASE_KEY) {
    override suspend fun execute(params: MoveToAdditionalScreenParams): AbstractTask =
        withContext(Dispatchers.IO) { moveToAdditionalScreenContinuation(params, this@AdditionalScreenNavigator) }
}
