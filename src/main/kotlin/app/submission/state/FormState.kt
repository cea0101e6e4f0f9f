package app.submission.state

import app.display.ResourceId
import com.pelnono.apps.android.api.content.RichContentHolder
import com.pelnono.presentation.thread.ThreadType
import display.model.FieldState
import display.model.SelectDisplayModel

/**
 * The discussion/feedback form's state (InitialFormState, LoadingState, ErrorFormState): its thread type,
 * whether a thread is being edited, the category selection, the title field, the description and
 * its error, and whether it is submitting and valid.
 */
abstract class FormState {
    abstract val threadType: ThreadType
    abstract val isEdition: Boolean
    abstract val selectGroupDisplayModel: SelectDisplayModel
    abstract val titleTextField: FieldState
    abstract val description: RichContentHolder?
    abstract val isSubmitting: Boolean
    abstract val isValid: Boolean
    abstract val descriptionError: ResourceId?
}
