/*
 * Data class holding the sort selector's text, enabled flag, text color and icon, with generated
 * equality.
 */
package app.threaddetail

import app.model.ImageModel
import app.display.ColorSpec
import app.display.ResourceReference

data class CommentSortBySelectorModel(
        val sortedText: ResourceReference,
        val isEnabled: Boolean,
        val textColor: ColorSpec,
        val textIcon: ImageModel
)
