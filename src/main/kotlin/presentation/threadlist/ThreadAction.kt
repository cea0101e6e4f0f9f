package presentation.threadlist

/** An operation of the thread list, named when its failure is reported or it is retried after a sign-in. */
enum class ThreadAction {
    GET_THREADS,
    VOTE,
    ADD_TO_BOOKMARKS,
    REMOVE_FROM_BOOKMARKS,
    HIDE_PINNED,
    UNDO_HIDE_PINNED,
    HIDE_LIST_BANNER,
    ADD_KEYWORD,
}
