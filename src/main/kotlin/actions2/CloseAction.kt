package actions2

/**
 * View action that closes the submission form; with [confirm] the form asks first when it holds
 * unsaved changes (DrareRenPagerEventHandler).
 */
internal data class CloseAction(
    val confirm: Boolean
) : ViewAction()
