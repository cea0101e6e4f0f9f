/*
 * Pairs a screen id with its screen data and the user's input.
 */
package app.auth.screens

class LoginScreenState(
    val screenId: Int,
    val screenData: SignupScreen,
    val screenUserInput: ScreenUserInput,
) : RecentActivityDataHolder()
