package emptystate

import app.display.FormattedText
import app.display.ClickableItem
import app.model.ImageModel

/** Represents the base, no-content state of a screen. */
abstract class BaseState : FooterTimed {

  /**
   * Each no-content family has its own fixed negative time: -1 here, -2 for placeholders, -3 for
   * skeletons.
   */
  final override fun getTimeMillis(): Long = -1L

  /**
   * Equality decides acceptance, so data-class subtypes accept an equal copy.
   */
  final override fun accepts(other: Any?) = this == other

  /** An image to display. */
  abstract val image: ImageModel

  /** Title text. This should always be provided. */
  abstract val title: FormattedText

  /** Subtitle text. */
  open val subtitle: FormattedText? get() = null

  /** An optional button display model. */
  open val button: ClickableItem? get() = null
}
