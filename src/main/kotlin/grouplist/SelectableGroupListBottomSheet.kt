package grouplist

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet listing the groups to filter a thread list by. Its arguments are "arg:section_value",
 * "arg:selected_group_id" and "arg:header_title_res_id". When a group is selected it sets
 * "result_key:group_id" and "result_key:group_name" under
 * "request_key:SelectableGroupListBottomSheetDialogFragment" on its parent FragmentManager and
 * dismisses itself.
 */
class SelectableGroupListBottomSheet : BottomSheetDialogFragment()
