/*
 * A SheetContent built from resource ids; the button text id and its ClickAction may both be null.
 */
package app.common.navigation

import app.display.ClickAction

data class TitleDescriptionAndButton(
    val titleResId: Int,
    val descriptionResId: Int,
    val buttonTextResId: Int?,
    val onButtonClicked: ClickAction?) : SheetContent()
