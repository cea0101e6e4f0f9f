package app.forum


// Coroutine body that runs the delete-update use case with the given listener.
class ThreadLoadContinuation(
    private val deleteThreadUpdateUseCase: DeleteThreadUpdateUseCase,
    private val listener: ThreadUpdateKey
) {
    // Returns whatever the use case produces.
    suspend operator fun invoke(): Any? {
        // The listener is passed straight through to the use case, and its result is returned as
        // Any? without checks.
        return deleteThreadUpdateUseCase(listener)
    }
}
