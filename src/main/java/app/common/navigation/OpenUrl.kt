package app.common.navigation

/**
 * Command to open a URL, optionally in custom tabs.
 */
data class OpenUrl(val url: String, val openInCustomTabs: Boolean) : Command()
