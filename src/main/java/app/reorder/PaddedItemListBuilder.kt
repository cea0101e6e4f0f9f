package app.reorder

import app.gallery2.AddImageItem
import app.gallery2.CoverSlot
import app.gallery2.Placeholder
import java.util.UUID

/**
 * Lays out a fixed grid: the add button first, then real items, then placeholders up to eight
 * real-item slots.
 */
class PaddedItemListBuilder : ReorderStrategy {
    
    private val maxSize = 8
    
    override fun reorder(
        items: List<CoverSlot>,
        transform: (List<CoverSlot>) -> List<CoverSlot>
    ): List<CoverSlot> {
        
        // Create final list
        return buildList<CoverSlot> {
            
            // Always show "Add Image" button first
            add(AddImageItem)
            
            // Only preserve actual images and their upload loading states
            val actualItems = items.filter {
                // Placeholders and the add button are stripped before transforming so stale
                // padding from an earlier pass is never carried forward or counted.
                it !is Placeholder &&
                        it !is AddImageItem
            }
            
            // Transform using preserved actual items
            val transformedItems = transform(actualItems)
            addAll(transformedItems)
            
            // Add placeholders if needed
            if (actualItems.size < maxSize) {
                // Padding counts from the pre-transform size. With 3 real items this adds 5
                // placeholders; if the transform changes the count, the grid length changes with
                // it.
                val placeholders = (actualItems.size until maxSize).map {
                    // Each placeholder gets a fresh random id, so padding from separate passes
                    // never shares ids.
                    val tmpUUID = UUID.randomUUID().toString()
                    Placeholder(tmpUUID)
                }
                addAll(placeholders)
            }
        }
    }
    
    /**
     * Ignores the given items and always yields the add button plus eight placeholders, nine
     * entries in all.
     */
    override fun prepare(items: List<CoverSlot>): List<CoverSlot> {
        return buildList<CoverSlot> {
            add(0, AddImageItem)
            
            val placeholders = (1..maxSize).map {
                val tmpUUID = UUID.randomUUID().toString()
                Placeholder(tmpUUID)
            }
            addAll(placeholders)
        }
    }
    
    /**
     * Drops the add button and keeps at most the first eight remaining entries. Placeholders are
     * not removed here, so they count toward the eight.
     */
    override fun sort(items: List<CoverSlot>): List<CoverSlot> {
        return buildList<CoverSlot> {
            
            // Get the add button
            val addButton = items.filterIsInstance<AddImageItem>()
            
            // Get actual items, leaving out the add button when present
            var actualItems = if (addButton.isNotEmpty()) items.filter { it !is AddImageItem } else items
            
            // Limit to max size
            if (actualItems.size > maxSize) {
                actualItems = actualItems.slice(0 until maxSize)
            }
            
            // Add items
            addAll(actualItems)
        }
    }
}
