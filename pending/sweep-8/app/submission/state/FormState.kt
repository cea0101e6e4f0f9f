package app.submission.state

import app.display.ResourceId
import com.pelnono.apps.android.api.content.RichContentHolder
import com.pelnono.presentation.thread.ThreadType
import display.model.FieldState
import display.model.SelectDisplayModel

/**
 * The first step of the thread submission form: being filled in ([InitialState2]), loading
 * ([LoadingState]) or failed ([ErrorState2]), each with the fields the step shows.
 */
sealed class FormState {
    abstract val threadType: ThreadType
    abstract val isEdition: Boolean
    abstract val selectGroupDisplayModel: SelectDisplayModel
    abstract val titleTextField: FieldState
    abstract val description: RichContentHolder?
    abstract val isSubmitting: Boolean
    abstract val isValid: Boolean
    abstract val descriptionError: ResourceId?
}
