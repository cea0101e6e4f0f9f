package actions2

/**
 * What the link step of the submission form hands its screen: go forward, apply prefilled fields,
 * run a global command.
 */
sealed class ScreenAction {

    /** Leave the form: the screen finishes its activity (DrareRenScreenActionHandler). */
    object Finish : ScreenAction()

    /** Nothing found for the link: the shared form fields are reset unless a deal was prefilled. */
    object ShowNothing : ScreenAction()

    /** No action: the only one after which the link screen's state is not refreshed. */
    object Unit : ScreenAction()
}
