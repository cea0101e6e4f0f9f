package feedback.errors

/** A specific answer of the server to following or unfollowing a user. */
interface FollowFeedback
