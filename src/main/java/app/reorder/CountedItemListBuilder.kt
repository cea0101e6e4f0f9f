package app.reorder

import app.gallery2.AddImageItem
import app.gallery2.CoverSlot
import app.gallery2.CoverSlotContent
import app.gallery2.LoadingImage
import app.gallery2.Placeholder
import java.util.UUID

/**
 * Unlike the padded builder, reorder adds no placeholders, and the add button appears only once an
 * image or upload exists.
 */
class CountedItemListBuilder : ReorderStrategy {
  
  private val maxSize = 8
  
  override fun reorder(
    items: List<CoverSlot>,
    transform: (List<CoverSlot>) -> List<CoverSlot>
  ): List<CoverSlot> {
    
    // Create final list
    return buildList<CoverSlot> {
      
      //show add button if image list not empty
      val listHasImage = items.count { it is CoverSlotContent || it is LoadingImage } >= 1
      
      // An empty or placeholder-only list gets no add button from reorder.
      if (listHasImage) {
        add(AddImageItem)
      }
      
      // Only preserve actual images and their upload loading states
      val actualItems = items.filter {
        it !is Placeholder &&
            it !is AddImageItem
      }
      
      // Transform using preserved actual items
      val transformedItems = transform(actualItems)
      
      //add all item
      addAll(transformedItems)
    }
    
  }
  
  /**
   * Starts with the add button and three placeholders, four entries, whatever items are passed.
   */
  override fun prepare(items: List<CoverSlot>): List<CoverSlot> {
    return buildList<CoverSlot> {
      add(0, AddImageItem)
      
      val placeholders = (1..3).map {
        val tmpUUID = UUID.randomUUID().toString()
        Placeholder(tmpUUID)
      }
      addAll(placeholders)
    }
  }
  
  /**
   * Same trimming as the padded builder: the add button is removed, then the list is cut to the
   * first eight entries.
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
