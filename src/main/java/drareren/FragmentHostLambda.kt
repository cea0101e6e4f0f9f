/*
 * Callbacks for a description-editing fragment, chosen by kind and returning Any. Kind 0 marks the
 * UI state as loaded. Kind 1 is a view factory: it takes a Context and returns a fresh container
 * holding a new BelraRoFormFragment2 editor. Any other kind handles a back press through the
 * editor's readiness.
 */
package drareren

import android.content.Context
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentContainerView
import app.comment.model.LoadedUserState
import com.pelnono.apps.android.api.content.RichContentHolder
import com.pelnono.presentation.submissionform.model.ShouldDisplayTips
import com.pelnono.presentation.thread.ThreadType
import kotlin.jvm.internal.Lambda

class FragmentHostLambda(val fragment: DrareRenFragment2, val kind: Int) :
    Lambda<Any>(1), Function1<Any, Any> {
    override fun invoke(argument: Any): Any {
        when (kind) {
            0 -> {
                fragment.uiState.value = LoadedUserState
                return Unit
            }
            1 -> {
                val context = argument as Context
                val containerView = FragmentContainerView(context)
                containerView.id = View.generateViewId()
                val transaction = fragment.childFragmentManager.beginTransaction()
                // An editor a recreated fragment restored has lost its container (the id above is new each time).
                fragment.childFragmentManager.fragments.filterIsInstance<BelraRoFormFragment2>().forEach { transaction.remove(it) }
                // The editor starts with the thread type's id, the tips flag and the saved
                // description, which may be null. The cast throws ClassCastException if the tips
                // state is anything but ShouldDisplayTips.
                val threadType: ThreadType = fragment.threadType
                val pagerViewModel = fragment.drareRenPagerViewModel
                val tips = pagerViewModel.tipsStateFlow.value
                val shouldDisplayTips = (tips as ShouldDisplayTips).shouldDisplayTips
                val userDataViewModel = fragment.drareRenUserDataViewModel
                val richContent: RichContentHolder? =
                    userDataViewModel.formData.description
                fragment.editThreadDescriptionFragment = BelraRoFormFragment2.
                        newInstance(threadType.typeId, shouldDisplayTips, richContent)
                val containerId = containerView.id
                transaction.add(containerId, fragment.editThreadDescriptionFragment)
                // commit is asynchronous, so the editor is attached after the container has been
                // returned and added to the hierarchy.
                transaction.commit()
                return containerView
            }
            else -> {
                val onBackPressedCallback = argument as OnBackPressedCallback
                onBackPressedCallback.isEnabled = true
                val descriptionFragment = fragment.editThreadDescriptionFragment
                val editorReady = descriptionFragment.isEditorReady
                // Only a true readiness keeps the callback on; false and null both fall to the
                // else branch.
                if (editorReady == true) {
                    onBackPressedCallback.isEnabled = true
                } else {
                    // Disabled before the press is dispatched again, so that press passes to the
                    // next handler instead of coming back to this callback.
                    onBackPressedCallback.isEnabled = false
                    // The page is popped: the editor's content is kept in the user data, as the step's Back keeps it.
                    fragment.saveDescription()
                    fragment.requireActivity().onBackPressed()
                }
                return Unit
            }
        }
    }
}
