package comments

/**
 * The phase of the new-comment badge animation (NewCommentBadgeAnimator): WAITING while the list
 * scrolls, RUNNING once it has been idle long enough for the badges to animate.
 */
enum class BadgeAnimationState {
    WAITING,
    RUNNING,
}
