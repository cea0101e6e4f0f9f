package app.threads

/**
 * The thread list's use cases (R8 merged them into one class): the owner of the list merges
 * ([app.exploration.MergeItemsSuspend]) that set a list's banners, pinned threads and sponsored items
 * at their positions among its threads.
 */
class ThreadUseCases
