package app.feed2

/** The command state of [HeaderBannerViewModel]: a command for the fragment to run, or none. */
sealed interface GlobalCommandEvent
