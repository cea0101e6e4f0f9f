/*
 * Runnable whose mode picks the work: mode 0 calls the registry's refresh, while any other mode
 * reloads every registered callback's view model while holding the callbacks lock.
 */
package app.notification

class RefreshTask(
    private val owner: ActivityCallbackRegistry,
    private val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> owner.refresh()
            else -> {
                synchronized(owner.callbacks) {
                    for (current in owner.callbacks) {
                        current.viewModel.reload()
                    }
                }
            }
        }
    }
}
