/*
 * Shared callback that does nothing, used where a cleanup lambda is required.
 */
package app.lorlaza.data

object NoOpAction : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
