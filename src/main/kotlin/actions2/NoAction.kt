package actions2

/** View action that asks the form to do nothing (DrareRenPagerEventHandler skips it). */
internal object NoAction : ViewAction()
