package csat

/**
 * What the satisfaction survey asks about: the thread the user has just posted.
 */
enum class CsatSource {
    NEW_POST_DEAL,
}
