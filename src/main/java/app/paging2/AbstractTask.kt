package app.paging2

/**
 * Base type with no members of its own: a task ends as a [Success] or a [Failure].
 */
sealed class AbstractTask
