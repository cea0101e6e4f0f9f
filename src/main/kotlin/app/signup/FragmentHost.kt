package app.signup

/**
 * An activity that hosts the sign-up and login steps ([ScreenFragment]s) and hears about their
 * enter and exit animations.
 */
interface FragmentHost
