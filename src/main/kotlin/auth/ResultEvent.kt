package auth

/** The end of the sign-up and login flow: [success] tells whether the user got signed in. */
data class ResultEvent(val success: Boolean)
