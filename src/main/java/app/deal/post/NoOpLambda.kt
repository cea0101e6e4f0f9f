/*
 * A singleton callback that takes no arguments and does nothing, usable wherever a () -> Unit is
 * needed.
 */
package app.deal.post

internal object NoOpLambda : () -> Unit {
    override fun invoke() {}
}
