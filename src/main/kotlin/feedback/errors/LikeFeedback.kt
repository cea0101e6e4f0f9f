package feedback.errors

/** A specific answer of the server to liking or unliking additional info. */
interface LikeFeedback
