package actions2

/**
 * Thread form action after an edited thread was saved: the form finishes with an OK result that
 * says whether the update still waits for approval (ThreadEventHandler).
 */
data class FinishWithUpdate(
    val updatePending: Boolean
) : ThreadAction()
