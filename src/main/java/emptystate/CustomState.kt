package emptystate

import app.display.FormattedText
import app.display.ClickableItem
import app.model.ImageModel

/** An empty state with customized drawable, title, subtitle, and button content. */
data class CustomState(
  override val image: ImageModel,
  override val title: FormattedText,
  override val subtitle: FormattedText? = null,
  override val button: ClickableItem? = null,
) : BaseState()
