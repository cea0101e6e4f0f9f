package app.paging2

/**
 * One of two values: a [Left] or a [Right] (for errors: a GlobalError on the left, an error
 * specific to the call on the right).
 */
sealed class ErrorResult<out L, out R> {
    /** [ifLeft] of a [Left]'s value, or [ifRight] of a [Right]'s. */
    inline fun <C> fold(ifLeft: (L) -> C, ifRight: (R) -> C): C = when (this) {
        is Left -> ifLeft(value)
        is Right -> ifRight(value)
    }
}
