package actions2

/**
 * What the submission form hands its view to do once: fill a page, move to a step, show an edit
 * error.
 */
sealed class ViewAction
