package app.comment.model

/**
 * The content a screen shows while it loads: the spinner in place of the screen's own content.
 */
object DefaultDisplay
