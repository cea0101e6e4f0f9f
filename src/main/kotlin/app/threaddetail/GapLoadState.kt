package app.threaddetail

/**
 * The state of a gap (comments not loaded yet between two loaded ones) in a comment list: idle, or
 * its top/bottom edge loading or failed. The collectors keep one per gap's comment id; the list
 * mappers show the gap row for it. DEFAULT is ordinal 0 (ReactionSwitchMaps' order).
 */
enum class GapLoadState {
    DEFAULT,
    LOADING_TOP,
    LOADING_BOTTOM,
    ERROR_TOP,
    ERROR_BOTTOM,
}
