package grouplist

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.compose.widgets.ComposeSupport
import group.list.GroupListFragment2
import group.list.GroupListViewModel
import group.list.SelectGroup

/**
 * Bottom sheet listing the groups to filter a thread list by: the first commit's GroupListFragment2 (its arguments
 * "arg:section_value", "arg:selected_group_id" and "arg:header_title_res_id"). When a group is selected it sets
 * "result_key:group_id" and "result_key:group_name" under "request_key:SelectableGroupListBottomSheetDialogFragment" on
 * its parent FragmentManager and dismisses itself, as the first commit's DispatchingLambda kind 28 does.
 */
class SelectableGroupListBottomSheet : GroupListFragment2() {

    /** GroupListFragment2's view model (scoped to the activity, so the same instance). */
    private val groups: GroupListViewModel by activityViewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        groups.events.observe(viewLifecycleOwner) { event ->
            if (event is SelectGroup) {
                parentFragmentManager.setFragmentResult("request_key:SelectableGroupListBottomSheetDialogFragment", bundleOf(
                    "result_key:group_id" to event.groupId,
                    "result_key:group_name" to ComposeSupport.resolveTextWithContext(event.name, requireContext()).toString()))
                dismiss()
            }
        }
    }
}
