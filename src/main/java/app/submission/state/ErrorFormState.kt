/*
 * Error variant of FormState that pairs an empty-view display model with the shared form fields
 * while pinning its flags to false.
 */
package app.submission.state

import app.comment.model.ErrorEmptyViewDisplayModel
import app.display.ResourceId
import com.pelnono.apps.android.api.content.RichContentHolder
import com.pelnono.presentation.thread.ThreadType
import display.model.FieldState
import display.model.SelectDisplayModel

internal data class ErrorFormState(
    val emptyViewDisplayModel: ErrorEmptyViewDisplayModel,
    override val threadType: ThreadType,
    override val isEdition: Boolean,
    override val selectGroupDisplayModel: SelectDisplayModel,
    override val titleTextField: FieldState,
    override val description: RichContentHolder?,
    override val descriptionError: ResourceId?
) : FormState() {
    /**
     * These flags are declared in the body, not the constructor, so copy() cannot change them and
     * equals and hashCode ignore them.
     */
    override val isSubmitting: Boolean = false
    override val isValid: Boolean = false

    /**
     * Prints the literal false for both pinned flags under the label Error, in the same layout the
     * other form states use.
     */
    override fun toString(): String =
        "Error(emptyViewDisplayModel=$emptyViewDisplayModel, threadType=$threadType, isEdition=$isEdition, " +
            "selectGroupDisplayModel=$selectGroupDisplayModel, titleTextField=$titleTextField, " +
            "description=$description, submitting=false, isValid=false, descriptionError=$descriptionError)"
}
