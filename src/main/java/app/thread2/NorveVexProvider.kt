package app.thread2

import app.common.user.RegularThread

/**
 * Gives access to the thread an entry shows.
 */
interface NorveVexProvider {
    val thread: RegularThread
}
