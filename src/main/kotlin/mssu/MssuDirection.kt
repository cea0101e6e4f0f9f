package mssu

/**
 * How a new step of the sign-up and login flow comes in ([AnimatedMssuScreenData.mssuAnimationType]):
 * the first step fades in, a deeper one slides in from the right, an earlier one from the left.
 * MssuScreenObserver picks the animation by the ordinal.
 */
enum class MssuDirection {
    INIT,
    FORWARD,
    BACKWARD,
}
