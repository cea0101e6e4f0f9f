package app.screen

/** The screen command that shows the pull-to-refresh spinner (StopRefreshAnimation hides it). */
object RefreshStartedCommand : ScreenAction()
