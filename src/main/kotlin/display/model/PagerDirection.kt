package display.model

/**
 * How the deal form's pager moved to its current page: a page is added going NEXT, popped going
 * BACK, and NONE only renders.
 */
enum class PagerDirection {
    NONE,
    NEXT,
    BACK
}
