/*
 * Thread-list event carrying a thread item and its analytics context.
 */
package presentation.threadlist

import app.thread.display.ThreadInfo
import com.pelnono.analytics.model.OcularContext

data class OpenThread(
    val dataHolder: ThreadInfo,
    val ocularContext: OcularContext
) : ThreadEvent() {

    /**
     * Combines both fields with the factor 31, so equal events, which data class equals judges on
     * these same fields, hash alike.
     */
    override fun hashCode(): Int {
        var result = dataHolder.hashCode()
        result = result * 31 + ocularContext.hashCode()
        return result
    }

    override fun toString(): String {
        return "OpenThread(dataHolder=$dataHolder, ocularContext=$ocularContext)"
    }
}
