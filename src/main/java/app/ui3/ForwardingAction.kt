package app.ui3

class ForwardingAction(
    private val action: () -> Unit,
    private val kind: Int,
) : Function0<Unit> {
    /**
     * Each invoke calls action exactly once, whatever value kind holds.
     */
    override fun invoke() {
        // Every variant forwards to the wrapped action.
        when (kind) {
            0 -> action()
            else -> action()
        }
    }
}
