package app.threaddetail

import com.tippingcanoe.hukd.R
import app.display.ActionButton
import app.display.ImageResource
import app.display.ResourceId
import displaymodel.DisplayModel
import displaymodel.EmptyStateDisplayModel
import app.paging2.ErrorResult as Alternative
import app.paging2.Left as LeftValue
import app.paging2.Right as RightValue

/**
 * @param displayModelOrOnClick Either a display model to show in the list, or the action to take when the user clicks the back button
 */
data class EmptyThreadCommentsModel(val displayModelOrOnClick: Alternative<DisplayModel, () -> Unit>) : ItemSource() {
   /**
    * Always holds exactly one item: either the given display model or an error state built from
    * the click action.
    */
   private val items: List<DisplayModel> = arrayListOf(
      if (displayModelOrOnClick is LeftValue) {
         displayModelOrOnClick.value
      } else {
         // A value that is not a LeftValue must be a RightValue holding a click action, or this
         // cast throws.
         val onClick = (displayModelOrOnClick as RightValue<() -> Unit>).value
         // Error state with a back button when no display model was given
         EmptyStateDisplayModel(
            image = ImageResource(R.drawable.emptyview_error),
            description = ResourceId(R.string.empty_description_comment_not_found),
            button = ActionButton(ResourceId(R.string.empty_button_back), onClick),
         )
      }
   )

   override fun getItems(): List<DisplayModel> = items

   override fun toString(): String = "Empty(displayModelOrOnClick=$displayModelOrOnClick)"
}
