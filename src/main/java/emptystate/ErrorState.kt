package emptystate

import app.display.FormattedText
import app.display.ImageResource
import app.display.ResourceId
import app.display.ClickableItem
import com.tippingcanoe.hukd.R
import app.model.ImageModel

/** Represents an error state. */
data class ErrorState(
  override val image: ImageModel = ImageResource(R.drawable.emptyview_error),
  override val title: FormattedText = ResourceId(R.string.empty_title_error),
  override val subtitle: FormattedText? = null,
  override val button: ClickableItem? = null,
) : BaseState()
