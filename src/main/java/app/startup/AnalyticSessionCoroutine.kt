/*
 * Starts an analytic session through the application's use case, blocking the calling thread until
 * startSession returns.
 */
package app.startup

import com.pelnono.apps.android.app.PepperApplication
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Runs the analytic session use case.
 */
internal suspend fun PepperApplication.analyticSession() {
    val useCase = getAnalyticSessionUseCase
    runBlocking(EmptyCoroutineContext) {
        useCase.startSession()
    }
}
