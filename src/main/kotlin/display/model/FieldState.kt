package display.model

import app.display.FormattedText
import com.pelnono.presentation.submissionform.model.StringChangedTracker
import com.pelnono.presentation.submissionform.model.TextFieldType

/**
 * A text field of the submission form: its texts, the value with its changed flags, its error,
 * and the discount shown next to a price. [hasLoadingError] marks the field the form points the
 * user at first.
 */
data class FieldState(
    val label: FormattedText?,
    val placeholder: FormattedText?,
    val error: FormattedText? = null,
    val textFieldType: TextFieldType = TextFieldType.TEXT,
    val tracker: StringChangedTracker,
    val isRequired: Boolean = false,
    val maxLength: Int? = null,
    val tipsInfo: TipsInfo? = null,
    val percentOff: PercentOffInfo? = null,
    val hasLoadingError: Boolean = false
)
