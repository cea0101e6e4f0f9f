package app.threaddetail

/** What a screen trigger does after its block succeeded: run it only once. */
enum class SuccessStrategy {
    ONE_SHOT,
}

/** What a screen trigger does after its block failed: run it again next time. */
enum class FailureStrategy {
    RETRY,
}
