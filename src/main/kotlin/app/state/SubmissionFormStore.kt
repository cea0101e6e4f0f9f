package app.state

/**
 * A scrolling list that can tell whether its start is in view and go back to it.
 */
interface SubmissionFormStore {
    val isFirstItemVisible: Boolean

    val isAtTopOnly: Boolean

    fun scrollToTop()
}
