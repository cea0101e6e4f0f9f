/*
 * Hosts the reminder-choice bottom sheet for one thread. It reads the thread id, an optional
 * expiration date, the option list and the analytics context from its arguments, seeds an
 * activity-scoped ReminderCreationViewModel with them, and lists the options, sending taps back to
 * the view model. Date and time picker results go through PickerResultListener, and the view
 * model's snackbar events go to a ReminderStateCollector that can dismiss the sheet or run global
 * commands. Setup order matters: injection happens in onAttach, the view model is set in
 * onCreateView, and listeners and collectors that read both are registered in onViewCreated.
 */
package app.reminder.creation

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import command.GlobalCommandHandlerFactory
import app.display.ResourceId
import app.home.AppInstanceInfoCache
import app.ids.LongId
import app.logging.LogCategory
import app.presentation.loading.ComposeFragmentUtils
import app.threaddetail2.Logger
import app.ui.lambdas.CommentDetailFragment
import viewmodel.AssistedViewModelFactoryHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelnono.analytics.model.OcularContext
import reminder.ReminderOption
import com.pelnono.presentation.thread.reminder.SelectableReminderOption
import com.tippingcanoe.hukd.R
import app.date.DateValue
import app.reminder.factory.ReminderCreationViewModelFactory
import app.compose.widgets.ComposeSupport.listenForResult
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.FragmentManager
import util.getNumberValue
import util.getParcelableValue
import dagger.android.support.AndroidSupportInjection.inject
import views.rootOf

class ReminderCreationBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        /** Shows the sheet with the arg:* values onViewCreated reads (CommandHandler's ShowReminderCreationBottomSheet). */
        fun show(fragmentManager: FragmentManager, threadId: Long, expirationDate: DateValue?, reminderOptions: List<SelectableReminderOption>, ocularContext: OcularContext) {
            ReminderCreationBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putLong("arg:thread_id", threadId)
                    // The expiration key is left out for a null date, and onViewCreated then
                    // leaves dateValue null.
                    expirationDate?.let { putLong("arg:expiration_date_in_milliseconds", it.millis) }
                    putParcelableArrayList("arg:reminder_options", ArrayList(reminderOptions))
                    putParcelable("arg:ocular_context", ocularContext)
                }
            }.show(fragmentManager, "ReminderCreationBottomSheetDialogFragment")
        }
    }

    /**
     * Filled by inject in onAttach; reading any of these three before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var reminderCreationViewModelFactory: ReminderCreationViewModelFactory
    lateinit var globalCommandHandlerFactory: GlobalCommandHandlerFactory
    lateinit var appInstanceInfoCache: AppInstanceInfoCache

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(
            requireContext(),
            theme
        )
        // Opens fully expanded instead of at the collapsed peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the lateinit factories are already set when
        // onCreateView builds the view model.
        inject(this)
        super.onAttach(context)
    }

    /**
     * Assigned in onCreateView; PickerResultListener reads it through the fragment, so it must be
     * set before onViewCreated registers the listeners.
     */
    lateinit var viewModel: ReminderCreationViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Using requireActivity() as the owner means a recreated sheet gets the same instance
        // back, with its state intact.
        viewModel = ViewModelProvider(
            requireActivity(),
            AssistedViewModelFactoryHolder(
                reminderCreationViewModelFactory,
                this,
                null
            )
        ).get(
            ReminderCreationViewModel::class.java
        )
        return inflater.inflate(
            R.layout.fragment_reminder_creation_bottom_sheet_dialog,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(viewModel) {
            // Arguments are copied into the view model only on first creation; after a restore,
            // the activity-scoped view model still holds them.
            if (savedInstanceState == null) {
                // A missing thread id fails with a RuntimeException rather than showing an empty
                // sheet.
                val threadIdValue = arguments?.getNumberValue("arg:thread_id")
                    ?: throw RuntimeException("Argument arg:thread_id should be set.")

                // A null arguments bundle throws, but a bundle without the option list yields an
                // empty list, which falls into the check below.
                val reminderOptions = BundleCompat.getParcelableArrayList(
                    arguments ?: throw RuntimeException("Argument arg:reminder_options should be set."),
                    "arg:reminder_options",
                    SelectableReminderOption::class.java
                )?.toList() ?: emptyList()

                // With no options, the sheet logs, dismisses and leaves the whole with block, so
                // no margins, listeners or collectors are set up.
                if (reminderOptions.isEmpty()) {
                    Logger.log(
                        LogCategory.API_VALIDATOR,
                        "ReminderCreationBottomSheetDialogFragment",
                        "ReminderCreationBottomSheetDialogFragment cannot be displayed without option."
                    )
                    dismiss()
                    return@with
                }

                val expirationDateInMs =
                    arguments?.getNumberValue("arg:expiration_date_in_milliseconds")?.toLong()

                val ocularContext = arguments?.getParcelableValue("arg:ocular_context", OcularContext::class.java)
                    ?: throw RuntimeException("Argument arg:ocular_context should be set.")

                // expirationDateInMs is already a Long?, so the as? cast and toLong pass it
                // through unchanged, and null stays null.
                this.dateValue = (expirationDateInMs as? Number)?.toLong()?.let { DateValue(it) }
                this.threadId = LongId(threadIdValue.toLong())
                this.ocularContext = ocularContext

                // Builds one display model per option, carrying its selected flag, its optional
                // date in milliseconds as a DateValue, and the thread id. The when has no else
                // branch, so any new ReminderOption value needs its own string here or the code
                // will not compile.
                result.value = reminderOptions.map { option ->
                    SelectableReminderOptionDisplayModel(
                        selected = option.selected,
                        reminderOption = option.option,
                        reminderDate = option.dateInMilliseconds?.let { DateValue(it.toLong()) },
                        text = ResourceId(
                            when (option.option) {
                                ReminderOption.CUSTOM -> R.string.reminders_custom
                                ReminderOption.ONE_HOUR_LATER -> R.string.reminders_hour
                                ReminderOption.TOMORROW_MORNING -> R.string.reminders_lunchtime
                                ReminderOption.TWENTY_MINUTES_LATER -> R.string.reminders_minutes
                                ReminderOption.BEFORE_DISCUSSED_MESSAGE -> R.string.reminders_at_start
                                ReminderOption.TOMORROW_EVENING -> R.string.reminders_evening
                                ReminderOption.NO_REMINDER -> R.string.reminders_no_reminder
                            }
                        ),
                        threadId = threadIdValue.toLong()
                    )
                }
            }

            // set horizontal margins
            (view.parent as? ViewGroup)?.also {
                // The parent must use MarginLayoutParams, because this cast is unchecked and
                // throws otherwise.
                val lp = it.layoutParams as ViewGroup.MarginLayoutParams
                val margin = view.resources.getDimensionPixelSize(
                    R.dimen.fragment_dialog_bottom_sheet_margin_horizontal
                )
                lp.setMargins(
                    margin,
                    0,
                    margin,
                    0
                )
                // Reassigning layoutParams makes the parent apply the new margins.
                it.layoutParams = lp
            }
            ViewCompat.requireViewById<Button>(view, R.id.reminder_done_button).setOnClickListener(
                CommentDetailFragment(
                    this@ReminderCreationBottomSheetDialogFragment,
                    1
                )
            )
            ViewCompat.requireViewById<RecyclerView>(view, R.id.reminder_recycler_view).also {
                it.setHasFixedSize(true)
                val listAdapter =
                    DelegatingListAdapter(viewModel::onReminderOptionSelected)
                it.adapter = listAdapter
                it.layoutManager = LinearLayoutManager(view.context)
                // Observed with the view lifecycle, so updates stop when the sheet's view is
                // destroyed and resume with a new view.
                reminderOptionDisplayModels.observe(viewLifecycleOwner) { displayModels ->
                    listAdapter.submitList(displayModels)
                }
            }
            // Tied to the view lifecycle and the activity's root view; the collector below uses it
            // to run GlobalCommandEvent commands.
            val commandHandler = globalCommandHandlerFactory.createFragmentPresenter(
                fragment = this@ReminderCreationBottomSheetDialogFragment,
                lifecycleOwner = viewLifecycleOwner,
                view = requireActivity().rootOf(),
                appInstanceInfoCache = appInstanceInfoCache
            )

            // Both listeners reach the same view model through this fragment, with kind 0 for the
            // date request key and kind 1 for the time request key.
            listenForResult(
                this@ReminderCreationBottomSheetDialogFragment,
                "request_key:GlobalDatePicker",
                PickerResultListener(this@ReminderCreationBottomSheetDialogFragment, 0)
            )

            listenForResult(
                this@ReminderCreationBottomSheetDialogFragment,
                "request_key:GlobalTimePicker",
                PickerResultListener(this@ReminderCreationBottomSheetDialogFragment, 1)
            )

            // Snackbar events are collected only while the fragment is at least STARTED. Every
            // item is cast to PendingState before it reaches one shared ReminderStateCollector, so
            // an item of another type would throw ClassCastException.
            ComposeFragmentUtils.collectFlowWithState(fragment = this@ReminderCreationBottomSheetDialogFragment, minState = Lifecycle.State.STARTED, flow = viewModel.snackbarEvents, collector = ReminderStateCollector(this@ReminderCreationBottomSheetDialogFragment, commandHandler).let { c -> { c.collect(it as PendingState) } })
        }
    }

}
