package app.userprofile

/**
 * The view state before anything was asked for (LoyaltyViewModel's first state; StateLoader moves it to loading).
 * Written from those two uses.
 */
object InitialContent : ProfileUiStateFactory() {
    override fun toString(): String = "Initial"
}
