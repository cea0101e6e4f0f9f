/*
 * Routes one untyped callback value to the fragment's form, thread or price state, choosing the
 * branch by the `kind` given at construction. Kind 0 copies a submission form's group into the
 * form controller and its name view. Kinds 1 to 3 store a string as user input for the thread
 * value, hint or title and clear that field's error. Any other kind handles the value as an image
 * result. Each branch casts first, so a value of the wrong type throws `ClassCastException`.
 */
package app.fragment

import app.lorlaza.picker.ImageResultCommand
import com.pelnono.presentation.belraro.SubmissionForm
import ui.form.multistep.FieldMessageType

class CallbackDispatcher(
        val owner: DealPostThreadFragment,
        val kind: Int
) : Function1<Any, Unit> {

    override fun invoke(value: Any) {
        when (this.kind) {
            0 -> {
                val form = value as SubmissionForm
                val groupId = form.groupId
                // The group id and name must both be non-null, or the controller and view are left
                // untouched.
                if (groupId != null) {
                    val groupName = form.mainGroupName
                    if (groupName != null) {
                        val formController = this.owner.formController
                        formController.groupId = groupId
                        formController.groupName = groupName
                        formController.groupNameView.text = groupName
                    }
                }
            }
            1 -> {
                val str = value as String
                this.owner.threadViewModel.setValue(str, FieldMessageType.USER_INPUT)
                this.owner.threadViewModel.setValue("", FieldMessageType.ERROR)
            }
            2 -> {
                val str2 = value as String
                this.owner.threadViewModel.setHint(str2, FieldMessageType.USER_INPUT)
                this.owner.threadViewModel.setHint("", FieldMessageType.ERROR)
            }
            3 -> {
                val str3 = value as String
                this.owner.threadViewModel.setTitle(str3, FieldMessageType.USER_INPUT)
                this.owner.threadViewModel.setTitle("", FieldMessageType.ERROR)
            }
            else -> {
                val result = value as ImageResultCommand
                val priceViewModel = this.owner.priceViewModel
                // Launches the image result handling in the view model's scope
                priceViewModel.onImageResult(result)
            }
        }
    }
}
