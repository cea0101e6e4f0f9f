/*
 * Supplies a shared function object that always returns an empty list.
 */
package app.suggestion

internal object EmptyListAction : () -> List<Nothing> {
    override operator fun invoke(): List<Nothing> {
        return emptyList()
    }
}
