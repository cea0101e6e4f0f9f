package emptystate

import app.display.FormattedText
import app.display.ImageResource
import app.display.ResourceId
import app.ui.support.SharedHelpers
import com.tippingcanoe.hukd.R
import image.ErrorReporter

/** Represents the generic no-content state of a screen. */
data class Empty(
  override val image: ErrorReporter = ImageResource(R.drawable.emptyview_generic),
  override val title: FormattedText = ResourceId(R.string.empty_title_no_content_whoops),
  override val subtitle: FormattedText? = null,
  override val button: SharedHelpers? = null,
) : BaseState()
