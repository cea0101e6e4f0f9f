package app.threaddetail

import kotlinx.coroutines.CoroutineScope

/**
 * Pairs a suspend block with what to do after it succeeds and after it fails.
 */
data class ScreenPostedTrigger(
    val onSuccessStrategy: ClickListenerFactory = ClickListenerFactory.ONE_SHOT,
    val onFailureStrategy: FailureStrategy = FailureStrategy.RETRY,
    val block: suspend CoroutineScope.() -> Unit
)
