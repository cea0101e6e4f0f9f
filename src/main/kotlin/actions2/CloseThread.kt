package actions2

/** Thread form action that closes the form without a result (ThreadEventHandler finishes the activity). */
object CloseThread : ThreadAction()
