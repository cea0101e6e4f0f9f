/*
 * Packs three callbacks for BelraRoFragment into one function object chosen by kind. Kind 0 pushes
 * a title string to both view models. Kind 1 is an AndroidView factory that adds a fresh editor
 * fragment to a new container. Any other kind handles a back press. Kind 1 sets
 * owner.richContentHolder, which the back-press path and DiscussionScreenContent use to reach the
 * smiley picker.
 */
package drareren

import android.content.Context
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentContainerView
import app.dialog.ConfirmationDialogFragment
import app.ui.editor.ContentEditorFragment

class DrareRenLambda(
    private val kind: Int,
    private val owner: BelraRoFragment,
) : Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> {
            val data = p0 as String
            owner.norlaRaViewModel.updateTitle(data)
            owner.drareRenUserDataViewModel.setBrandEffect(data)
            Unit
        }
        1 -> {
            val context = p0 as Context
            FragmentContainerView(context).apply {
                id = View.generateViewId()
                owner.parentFragmentManager.beginTransaction().apply {
                    // An editor a recreated activity restored has lost its container (the id above is new each time).
                    owner.parentFragmentManager.fragments.filterIsInstance<BelraRoFormFragment2>().forEach { remove(it) }
                    // Falls back to type id 3 when the owner has no thread type.
                    val dealType = owner.threadType?.typeId ?: 3L
                    val text = owner.drareRenUserDataViewModel.formData.description
                    val f = BelraRoFormFragment2.newInstance(dealType, false, text)
                    add(id, f, null)
                    owner.richContentHolder = f
                }.commit()
            }
        }
        else -> {
            val cb = p0 as OnBackPressedCallback
            cb.isEnabled = true
            // A back press that only closes an open smiley picker is consumed, and the callback
            // stays enabled.
            if (owner.richContentHolder?.closeSmileyPicker() == true) {
                cb.isEnabled = true
            } else if (!owner.norlaRaViewModel.state.value.isSubmitting) {
                cb.isEnabled = false
                if (owner.drareRenUserDataViewModel.hasChanges()) {
                    ConfirmationDialogFragment
                        .newInstance(2)
                        .show(owner.parentFragmentManager, "ConfirmationDialogFragment")
                } else {
                    owner.activity?.finish()
                }
            }
            Unit
        }
    }
}
