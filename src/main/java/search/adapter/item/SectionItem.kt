/*
 * Base for section headers: accepts delegates to equals, and subclasses cannot override it.
 */
package search.adapter.item

import emptystate.FooterTimed
import app.display.FormattedText

abstract class SectionItem : FooterTimed {

  abstract val title: FormattedText
  abstract val showViewAllButton: Boolean

  final override fun accepts(other: Any?) = this == other
}
