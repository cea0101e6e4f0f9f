/*
 * Pairs an optional section view state with an optional list of screen commands.
 */
package app.screen

data class UserActionListScreen(
    val viewState: SectionState?,
    val commands: List<ScreenCommand>?
)
