package emptystate

import app.display.FormattedText
import app.ui.support.SharedHelpers
import image.ErrorReporter

/** An empty state with customized drawable, title, subtitle, and button content. */
data class Custom(
  override val image: ErrorReporter,
  override val title: FormattedText,
  override val subtitle: FormattedText? = null,
  override val button: SharedHelpers? = null,
) : BaseState()
