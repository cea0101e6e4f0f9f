package actions2

/**
 * What the link step of the submission form hands its screen: go forward, apply prefilled fields,
 * run a global command.
 */
sealed class ScreenAction
