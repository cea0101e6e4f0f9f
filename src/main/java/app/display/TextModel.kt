package app.display

import app.model.ImageModel

/**
 * UI model for a text.
 *
 * @param text The text to format with values to be replaced.
 * @param textColor The color of the text.
 * @param textIcon An optional icon shown with the text.
 */
data class TextModel(
    val text: FormattedText,
    val textColor: ColorSpec,
    val textIcon: ImageModel?
)
