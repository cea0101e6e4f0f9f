package app.common.navigation

/** Carries out the commands a screen hands up. */
fun interface Navigator {
    fun navigate(command: Command)
}
