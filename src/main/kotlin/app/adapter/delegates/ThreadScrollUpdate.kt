package app.adapter.delegates

/**
 * A thread event that carries how far the thread detail list has scrolled, in pixels
 * (DealThreadActivity collapses and tints its toolbar by it; -1 = scrolled past the header).
 */
data class ThreadScrollUpdate(val offset: Int) : ThreadEvent()
