package displaymodel

import app.display.ActionButton
import app.display.FormattedText
import app.model.ImageModel

/** A comment list's empty state: an image, a description and one button. */
data class EmptyStateDisplayModel(
    val image: ImageModel,
    val description: FormattedText,
    val button: ActionButton,
) : DisplayModel
