package mainscreen

/** What the user did with the banner shown over the main screen. */
enum class BannerAction {
    LEARN_MORE,
}
