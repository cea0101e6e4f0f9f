/*
 * Invokes the held item's onClick callback when it is set, and does nothing when it is null; every
 * value of kind, listed or not, takes this same action.
 */
package app.deal.post

import belraro.state.SubmissionItem

class CallbackDispatcher(
    private val holder: SubmissionItem,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> holder.onClick?.invoke()
            1 -> holder.onClick?.invoke()
            2 -> holder.onClick?.invoke()
            3 -> holder.onClick?.invoke()
            else -> holder.onClick?.invoke()
        }
    }
}
