/*
 * Footer-timed marker; its id serves as the time, accepting only equals.
 */
package app.thread.display

import emptystate.FooterTimed

data class Discussion(val id: Long) :FooterTimed {
    override fun getTimeMillis(): Long = id

    override fun accepts(other: Any?): Boolean = this == other
}
