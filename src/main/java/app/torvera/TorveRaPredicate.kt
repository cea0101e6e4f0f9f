/*
 * Kind 0 tests whether a value is LoadedState; any other kind returns Unit.
 */
package app.torvera

class TorveRaPredicate(
    private val kind: Int,
) : (Any) -> Any {
    override fun invoke(obj: Any): Any = when (kind) {
        0 -> obj is LoadedState
        else -> Unit
    }
}
