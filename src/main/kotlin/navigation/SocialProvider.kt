package navigation

/**
 * What moved the sign-up and login flow on ([MoveToNextScreenParams.calledFrom]): the step's own
 * submit ([EMAIL]) or a third-party sign-in; on a start screen only the chosen provider's token is
 * sent.
 */
enum class SocialProvider {
    EMAIL,
    APPLE,
    FACEBOOK,
    GOOGLE,
}
