package emptystate

import app.display.FormattedText
import app.display.ImageResource
import app.display.ResourceId
import app.display.ClickableItem
import com.tippingcanoe.hukd.R
import app.model.ImageModel

/** Represents the generic no-content state of a screen. */
data class EmptyState(
  override val image: ImageModel = ImageResource(R.drawable.emptyview_generic),
  override val title: FormattedText = ResourceId(R.string.empty_title_no_content_whoops),
  override val subtitle: FormattedText? = null,
  override val button: ClickableItem? = null,
) : BaseState()
