/*
 * Model of one clickable drawer entry, with its type, title, optional icon and pastille flag;
 * getTimeMillis returns the stable id.
 */
package app.drawer

import app.display.FormattedText
import app.model.ImageModel

data class Item(
        val id: Long,
        val type: NavigationDrawerItemType,
        val title: FormattedText,
        val image: ImageModel?,
        val showPastille: Boolean
) : NavigationDrawerDisplayModel() {
    override fun getTimeMillis(): Long = id
}
