package app.store

import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.teldelor.model.MssuDataInternalRepresentation

/**
 * The screens of the sign-up and login flow fetched so far, newest first: the entry at depth d
 * (counted from 1, the start screen) is the screen shown at that depth.
 */
class MssuCache {

    val screenStack = ArrayDeque<MssuDataInternalRepresentation>()

    /** Keeps [data] as the screen one level deeper than the deepest one kept. */
    fun addFirst(data: MssuDataInternalRepresentation) {
        screenStack.addFirst(data)
    }

    /**
     * The screen kept for [depth]: Success(screen) when one is kept, after the deeper screens are
     * let go; Failure when none is (the screen must be fetched). With [isBackwards] the screen asked
     * for is the additional screen of the one at [depth] (shown one level below it), which is kept
     * at depth + 1 when the screen at [depth] carries one.
     */
    fun preferencesOf(depth: Int, isBackwards: Boolean): AbstractTask {
        while (screenStack.size > depth) {
            screenStack.removeFirst()
        }
        if (screenStack.size < depth) {
            return Failure(depth)
        }
        if (!isBackwards) {
            return Success(screenStack.first())
        }
        val additionalScreen = screenStack.first().additionalScreen ?: return Failure(depth + 1)
        screenStack.addFirst(additionalScreen)
        return Success(additionalScreen)
    }
}
