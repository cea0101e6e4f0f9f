/*
 * Shows a bottom sheet whose done and postpone buttons forward to a ReminderCreationViewModel
 * shared at activity scope. Dagger injects the view model factory in onAttach. onCreateView then
 * builds the view model and inflates the layout. onViewCreated wires the buttons and collects
 * dismissEvents while started. Cancelling the sheet counts as postponing, and a FlowState event
 * from dismissEvents closes it.
 */
package app.reminder.creation

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.presentation.loading.ComposeFragmentUtils.Companion.collectFlowWithState
import viewmodel.AssistedViewModelFactoryHolder
import app.reminder.factory.ReminderCreationViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tippingcanoe.hukd.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ReminderPermissionBottomSheet : BottomSheetDialogFragment() {

  /**
   * A back press or outside tap cancels into the same onReminderPostponed call as the postpone
   * button.
   */
  override fun onCancel(dialog: DialogInterface) {
    reminderCreationViewModel.onReminderPostponed()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = BottomSheetDialog(
      /* context = */ requireContext(),
      /* theme = */ theme,
    )
    // Sets the behavior state on the new dialog before it is returned and shown.
    dialog.behavior.state = 3
    return dialog
  }

  override fun onAttach(context: Context) {
    // This must run before onCreateView, which reads the injected factory; reading the lateinit
    // field before injection throws.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // Scoped to the activity, so every caller using that activity as owner gets the same view
    // model instance.
    reminderCreationViewModel = ViewModelProvider(
      requireActivity(),
      AssistedViewModelFactoryHolder(reminderCreationViewModelFactory, this, null),
    ).get(ReminderCreationViewModel::class.java)
    return inflater.inflate(
      /* resource = */ R.layout.fragment_reminder_permission_request_bottom_sheet_dialog,
      /* root = */ container,
      /* attachToRoot = */ false,
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The sheet container, if present, gets horizontal margins from the dimension resource; its
    // top and bottom margins stay 0.
    val bottomSheet = view.parent as? ViewGroup
    bottomSheet?.let {
      val params = it.layoutParams as ViewGroup.MarginLayoutParams
      val margin = resources.getDimensionPixelSize(R.dimen.fragment_dialog_bottom_sheet_margin_horizontal)
      params.setMargins(margin, 0, margin, 0)
      it.layoutParams = params
    }

    ViewCompat.requireViewById<LinearLayoutCompat>(view, R.id.reminder_done_button).setOnClickListener {
      reminderCreationViewModel.onSnackbarDismissButtonClicked()
    }

    ViewCompat.requireViewById<TextView>(view, R.id.reminder_postpone_button).setOnClickListener {
      reminderCreationViewModel.onReminderPostponed()
    }

    // Collects only while at least STARTED; each event must be a ReminderSelection, or the cast
    // throws.
    collectFlowWithState(
      fragment = this,
      minState = Lifecycle.State.STARTED,
      flow = reminderCreationViewModel.dismissEvents,
      collector = { selection ->
        observeSelection(
          selection = selection as ReminderSelection,
        )
      },
    )
  }

  @Inject
  lateinit var reminderCreationViewModelFactory: ReminderCreationViewModelFactory

  lateinit var reminderCreationViewModel: ReminderCreationViewModel
}
