package actions2

/** View action that asks the form to do nothing (DrareRenEventHandler3 skips it). */
internal object NoAction : ViewAction()
