package app.ids

import java.util.concurrent.atomic.AtomicInteger

/**
 * Gives the stable ids of one kind of list row, each kind in its own id region, so the ids a
 * cursor adapter derives from row ids do not clash with the ids of other kinds of rows.
 */
class IdProvider {
    /** The id region; below 0 the region is the one of [itemType]. */
    var regionOffset: Int = -1

    /** The kind of row the ids are for. */
    var itemType: Int = 0

    /** The base of this kind's ids. */
    fun baseId(): Int = if (regionOffset >= 0) regionOffset else itemType

    /** The row id placed in the base's region (the base in the top 16 bits). */
    fun stableId(base: Int, rowId: Long): Long = toItemId(base, rowId)

    companion object {
        /** Seeds above the item-type regions, one per caller (an adapter's own rows, e.g. its tail row). */
        private val seeds = AtomicInteger(0x100)

        @JvmStatic
        fun nextSeed(): Int = seeds.getAndIncrement()

        /** The id [id] placed in the region [seed]. */
        @JvmStatic
        fun toItemId(seed: Int, id: Long): Long = (seed.toLong() shl 48) or (id and 0xFFFFFFFFFFFFL)
    }
}
