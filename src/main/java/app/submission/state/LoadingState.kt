package app.submission.state

import app.display.ResourceId
import com.pelnono.apps.android.api.content.RichContentHolder
import com.pelnono.presentation.thread.ThreadType
import display.model.FieldState
import display.model.SelectDisplayModel

/**
 * Loading form state with the same fields as InitialFormState; only the type and the toString label
 * tell them apart.
 */
internal data class LoadingState(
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
     * Labels output "Loading" and prints isSubmitting as "submitting", the same layout as
     * InitialFormState.
     */
    override fun toString(): String =
        "Loading(threadType=$threadType, isEdition=$isEdition, selectGroupDisplayModel=$selectGroupDisplayModel, " +
            "titleTextField=$titleTextField, description=$description, submitting=$isSubmitting, " +
            "isValid=$isValid, descriptionError=$descriptionError)"
}
