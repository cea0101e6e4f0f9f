/*
 * Form state whose submitting and validity flags come from the caller, alongside thread type, edit
 * mode, group selector, title field and an optional rich description with its optional error.
 */
package app.submission.state

import app.display.ResourceId
import com.pelnono.apps.android.api.content.RichContentHolder
import com.pelnono.presentation.thread.ThreadType
import display.model.FieldState
import display.model.SelectDisplayModel

/**
 * Initial form state; unlike ErrorFormState, submitting and validity come from the caller, so any
 * combination is possible.
 */
internal data class InitialFormState(
    override val threadType: ThreadType,
    override val isEdition: Boolean,
    override val selectGroupDisplayModel: SelectDisplayModel,
    override val titleTextField: FieldState,
    override val description: RichContentHolder?,
    override val isSubmitting: Boolean,
    override val isValid: Boolean,
    override val descriptionError: ResourceId?
) : FormState() {
    /**
     * Prints every constructor property under the label Initial, with isSubmitting shown as
     * submitting, so it matches the error and loading output.
     */
    override fun toString(): String =
        "Initial(threadType=$threadType, isEdition=$isEdition, selectGroupDisplayModel=$selectGroupDisplayModel, " +
            "titleTextField=$titleTextField, description=$description, submitting=$isSubmitting, " +
            "isValid=$isValid, descriptionError=$descriptionError)"
}
