/*
 * Thread-list event holding only a thread item, hashed as that item, consistent with data class
 * equality.
 */
package presentation.threadlist

import app.thread.display.ThreadInfo

data class OpenVoucherTicket(
    val dataHolder: ThreadInfo
) : ThreadEvent() {

    override fun hashCode(): Int {
        return dataHolder.hashCode()
    }

    override fun toString(): String {
        return "OpenVoucherTicket(dataHolder=$dataHolder)"
    }
}
