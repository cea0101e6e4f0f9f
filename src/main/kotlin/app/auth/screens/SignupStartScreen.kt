package app.auth.screens

/**
 * The first screen of the sign-up flow (the "sign_up_start" step); it carries no fields.
 */
object SignupStartScreen : SignupScreen()
