package app.signup

/**
 * An activity whose start screen ([AuthStartFragment]) leads on to the next step of the sign-up
 * and login flow.
 */
interface AuthNavigator
