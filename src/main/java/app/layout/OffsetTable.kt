/*
 * Lays items end to end by size, giving each a slot with its list position, start offset and size,
 * and indexes the slots by item key. Construction rejects a negative start index and then walks
 * the list once to build the slots. indexOf reads these slots, and updateSize changes them in
 * place, so a resize changes the offsets that indexOf reports afterwards.
 */
package app.layout

class OffsetTable(items: ArrayList<LayoutItem>, val startIndex: Int) {
    var cursor: Int = 0

    val items: List<LayoutItem> = items

    /**
     * A negative startIndex throws before any slot is built.
     */
    init {
        if (startIndex < 0) {
            throw IllegalArgumentException("Invalid start index")
        }
    }

    val entries = ArrayList<ItemSlot>()

    val indexById: HashMap<Any, ItemSlot>

    /**
     * Each offset is the sum of the sizes before it, so sizes 3, 5, 2 give offsets 0, 3, 8. A
     * repeated key keeps only the slot of the last item with that key.
     */
    init {
        var index = 0
        var offset = 0
        val map = HashMap<Any, ItemSlot>()
        val itemCount = items.size
        while (index < itemCount) {
            val item = items[index]
            val itemSize = item.size
            val slot = ItemSlot(index, offset, itemSize)
            offset += itemSize

            map.put(item.key, slot)

            index++
        }

        indexById = map
    }

    val lazyItems by lazy { items.groupBy { it.key } }

    /**
     * Returns the slot's offset, not its list position, or -1 when no slot has the item's key.
     */
    fun indexOf(item: LayoutItem): Int {
        val slot = indexById.get(item.key)
        if (slot != null) {
            return slot.offset
        } else {
            return -1
        }
    }

    /**
     * An index outside the list, or one whose key has no slot, returns false and changes nothing.
     */
    fun updateSize(index: Int, newSize: Int): Boolean {
        // The map is keyed by item key, so the list position is first mapped to its item's key.
        val entry = if (index in items.indices) indexById.get(items[index].key) else null
        if (entry != null) {
            val offset = entry.offset
            val deltaSize = newSize - entry.size
            entry.size = newSize
            // With offsets 0, 3, 8 and the slot at 3 resized from 5 to 7, the delta is 2, so the
            // slot at 8 moves to 10 and the slot at 0 stays. A shift that would take an offset
            // below zero is skipped for that slot.
            if (deltaSize != 0) {
                // Shift every slot at or after the resized one by the size change.
                for (slot in indexById.values) {
                    if (slot.offset >= offset && slot != entry) {
                        val newOffset = slot.offset + deltaSize
                        if (newOffset >= 0) {
                            slot.offset = newOffset
                        }
                    }
                }
            }
            return true
        } else {
            return false
        }
    }
}
