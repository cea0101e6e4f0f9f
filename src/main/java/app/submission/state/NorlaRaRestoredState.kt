/*
 * Bundles form values in which title and category are wrapped in change trackers, next to thread
 * type, an optional description and an optional title error.
 */
package app.submission.state

import app.display.FormattedText
import com.pelnono.apps.android.api.content.RichContentHolder
import com.pelnono.presentation.submissionform.model.CategoryValueChangedTracker
import com.pelnono.presentation.submissionform.model.StringChangedTracker
import com.pelnono.presentation.thread.ThreadType

internal data class NorlaRaRestoredState(
    val threadType: ThreadType,
    val title: StringChangedTracker,
    val description: RichContentHolder?,
    val categoryValue: CategoryValueChangedTracker,
    val titleErrorMessage: FormattedText?
)
