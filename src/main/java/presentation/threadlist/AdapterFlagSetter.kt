package presentation.threadlist

import app.list.DelegateAdapter

/**
 * Marks the adapter as initialized when run.
 */
internal class AdapterFlagSetter(
    private val adapter: DelegateAdapter,
    private val kind: Int
) : Runnable {
    /**
     * Ignores kind; every instance only sets the flag.
     */
    override fun run() {
        adapter.initialized = true
    }
}
