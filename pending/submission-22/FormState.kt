package app.submission.state

import app.display.ResourceId
import com.pelnono.apps.android.api.content.RichContentHolder
import com.pelnono.presentation.thread.ThreadType
import display.model.FieldState
import display.model.SelectDisplayModel

/**
 * The form of a discussion or feedback thread: its group, title and description, whether it edits
 * an existing thread, is being submitted or is valid. [InitialState2], [LoadingState] and
 * [ErrorState2] are its states.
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
