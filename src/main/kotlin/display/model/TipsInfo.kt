package display.model

import app.display.FormattedText

/**
 * The tips shown for a form field: the tip itself and its title.
 */
data class TipsInfo(
    val tips: FormattedText,
    val title: FormattedText
)
