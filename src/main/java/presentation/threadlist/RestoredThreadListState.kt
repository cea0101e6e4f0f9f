/*
 * Holds a restored list of FooterTimed items as a multi-item view state. Equality and hashing
 * depend only on the list contents, so two states with equal lists compare equal.
 */
package presentation.threadlist

import emptystate.FooterTimed

class RestoredThreadListState(threadList: ArrayList<FooterTimed>) :
    ThreadViewState() {
    /**
     * The caller's ArrayList is kept as the same instance and exposed as a read-only List.
     */
    val threadList: List<FooterTimed> = threadList

    override fun isSingle(): Boolean = false

    override fun getItems(): List<FooterTimed> = threadList

    override fun equals(it: Any?): Boolean {
        if (this === it) return true
        if (it !is RestoredThreadListState) return false

        if (threadList != it.threadList) return false

        return true
    }

    override fun hashCode(): Int {
        return threadList.hashCode()
    }

    override fun toString(): String {
        return "RestoredState(threadList=$threadList)"
    }
}
