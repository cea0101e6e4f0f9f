package app.comments

/**
 * The edge of the comment list the user reached (bound): the thread detail loads the next comments
 * at that edge (ThreadDetailEventHandler; the start only when the newest comments come first).
 */
enum class ListEdge {
    END,
    START,
}
