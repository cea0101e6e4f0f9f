/*
 * Thread-list event carrying a thread item and analytics context, with the same fields as
 * OpenThread.
 */
package presentation.threadlist

import app.thread.display.ThreadInfo
import com.pelnono.analytics.model.OcularContext

data class OpenThreadToLastComment(
    val dataHolder: ThreadInfo,
    val ocularContext: OcularContext
) : ThreadEvent() {

    /**
     * Same 31-based hash as OpenThread, yet the two never compare equal, because data class equals
     * also checks the class.
     */
    override fun hashCode(): Int {
        var result = dataHolder.hashCode()
        result = result * 31 + ocularContext.hashCode()
        return result
    }

    override fun toString(): String {
        return "OpenThreadToLastComment(dataHolder=$dataHolder, ocularContext=$ocularContext)"
    }
}
