package app.deeplink

/** What the deep link screen does with a resolved link: open a destination or a URL, then close. */
sealed class DispatchResult
