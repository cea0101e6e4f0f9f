package emptystate

import app.display.FormattedText
import app.display.ImageResource
import app.display.ResourceId
import app.ui.support.SharedHelpers
import com.tippingcanoe.hukd.R
import image.ErrorReporter

/** Represents an error state. */
data class Error(
  override val image: ErrorReporter = ImageResource(R.drawable.emptyview_error),
  override val title: FormattedText = ResourceId(R.string.empty_title_error),
  override val subtitle: FormattedText? = null,
  override val button: SharedHelpers? = null,
) : BaseState()
