package app.common.navigation

/**
 * Navigate to a url.
 */
data class OpenUrl2(val url: String, val openInCustomTabs: Boolean) : Command()
