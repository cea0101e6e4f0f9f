package app.paging2

/**
 * One of two values: a [Left] or a [Right] (for errors: a GlobalError on the left, an error
 * specific to the call on the right).
 */
sealed class ErrorResult<out L, out R>
