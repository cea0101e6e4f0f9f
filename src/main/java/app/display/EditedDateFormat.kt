package app.display

import com.pelnono.presentation.thread.ThreadType
import java.util.Locale

/**
 * Formats the edited thread date.
 *
 * @param locale The locale used to format the date and time.
 * @param threadType The type of the thread.
 */
data class EditedDateFormat(
    val locale: Locale,
    val threadType: ThreadType
) : DateFormat()
