package app.screen

/** A one-off command a user action list screen carries beside its view state (UserActionListScreen). */
interface ScreenCommand
