package app.auth.screens

/**
 * Ends the sign-up and login flow; [success] tells whether the user got signed in.
 */
data class RedirectScreen(val success: Boolean) : RecentActivityDataHolder()
