package app.auth.screens

/**
 * The first screen of the login flow (the "login_start" step); it carries no fields.
 */
object LoginStartScreen : SignupScreen()
