package app.threaddetail

import com.tippingcanoe.hukd.R
import app.display.ActionButton
import app.display.ImageResource
import app.display.ResourceId
import displaymodel.DisplayModel
import displaymodel.EmptyStateDisplayModel
import app.paging2.ErrorResult
import app.paging2.Left
import app.paging2.Right

/**
 * @param displayModelOrOnClick Either a display model to show in the list, or the action to take when the user clicks the back button
 */
data class EmptyThreadCommentsModel(val displayModelOrOnClick: ErrorResult<DisplayModel, () -> Unit>) : ItemSource() {
   /**
    * Always holds exactly one item: either the given display model or an error state built from
    * the click action.
    */
   private val items: List<DisplayModel> = arrayListOf(
      if (displayModelOrOnClick is Left) {
         displayModelOrOnClick.value
      } else {
         // A value that is not a Left must be a Right holding a click action, or this
         // cast throws.
         val onClick = (displayModelOrOnClick as Right<() -> Unit>).value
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
