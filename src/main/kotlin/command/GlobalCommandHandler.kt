package command

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.activity.ComponentActivity
import links.LinkOpener
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.common.navigation.Close
import app.common.navigation.Command
import app.common.navigation.NavigationBack
import app.common.navigation.OpenAppUpdate
import app.common.navigation.OpenDestination
import app.common.navigation.OpenDestination2
import app.common.navigation.OpenUri
import app.common.navigation.OpenUrl
import app.common.navigation.OpenUrl2
import app.common.navigation.ShowDatePicker
import app.common.navigation.ShowTimePicker
import app.feed.DatePickerCancelListener
import app.feed.GlobalPickerCancelClickListener
import app.feed.TimePickerConfirmListener
import android.text.format.DateFormat
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import app.common.navigation.ShowGlobalToast
import app.common.navigation.ShowMenuSheet
import app.common.navigation.MenuSheetContent
import androidx.lifecycle.LifecycleOwner
import bottomsheet.menu.BottomSheetMenuFragment
import app.common.navigation.ShowSnackbar
import app.common.navigation.Logout
import app.common.navigation.LogoutEvent
import app.common.navigation.OpenMssu
import app.common.navigation.OpenMssu2
import app.common.navigation.OpenAccountActivation
import com.pelnono.apps.android.app.activity.AccountActivationRequiredActivity
import com.pelnono.presentation.logout.LogoutActivity
import com.pelnono.presentation.mssu.MssuActivity
import app.common.navigation.StartCopy
import app.common.navigation.StartCopy2
import app.common.navigation.StartDispatchActivity
import app.compose.widgets.ComposeSupport
import app.home.AppInstanceInfoCache
import app.reminder.creation.ReminderPermissionBottomSheet
import app.reminder.creation.ShowReminderPermissionRequest
import app.model.AnonymousUser
import app.ui.actions.DestinationIntents
import app.ui.widgets.PlayServicesUtils
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.snackbar.Snackbar
import com.pelnono.apps.android.app.activity.MaintenanceActivity
import com.pelnono.apps.android.app.activity.ObsoleteVersionActivity
import com.tippingcanoe.hukd.R

/**
 * Runs the app-wide commands a screen hands up (links, copy, toasts, snackbars, pickers, back and
 * close) for [activity]. Pickers are shown in [fragmentManager] and report under the global picker
 * request keys; without a [view] snackbars are dropped. Destinations open as the signed-in user of
 * [appInstanceInfoCache] (anonymous without one). Built by [GlobalCommandHandlerFactory].
 */
class GlobalCommandHandler @JvmOverloads constructor(
    private val activity: Activity,
    private val fragmentManager: FragmentManager?,
    private val view: View?,
    private val fragment: Fragment? = null,
    private val appInstanceInfoCache: AppInstanceInfoCache? = null,
) {
    // The base context resolves texts; the toast itself is shown on the application context.
    private val context: Context = activity.baseContext

    /** A view model's snackbar effect, shown as its ShowSnackbar command. */
    fun present(snackbar: app.display.ViewSnackbar) = handleCommand(ShowSnackbar(snackbar))

    fun handleCommand(command: Command) {
        when (command) {
            is OpenUrl -> openLink(command.url, command.openInCustomTabs)
            is OpenUrl2 -> openLink(command.url, command.openInCustomTabs)
            is OpenUri -> activity.startActivity(Intent(Intent.ACTION_VIEW, command.uri))
            // Deep links go to the app's own dispatch screen, the one that takes the URI.
            is StartDispatchActivity ->
                activity.startActivity(Intent(Intent.ACTION_VIEW, command.uri).setPackage(activity.packageName))
            is StartCopy -> copyToClipboard(command.text)
            is StartCopy2 -> copyToClipboard(command.text)
            is ShowGlobalToast -> Toast.makeText(
                activity.applicationContext,
                ComposeSupport.resolveTextWithContext(command.toast.text, context),
                command.toast.duration
            ).show()
            is ShowSnackbar -> view?.let { showSnackbar(it, command) }
            is ShowDatePicker -> showDatePicker(fragmentManager!!, command)
            is ShowTimePicker -> showTimePicker(fragmentManager!!, command)
            is ShowMenuSheet -> showMenuSheet(fragmentManager!!, command.content)
            ShowReminderPermissionRequest -> ReminderPermissionBottomSheet().show(fragmentManager!!, "ReminderPermissionBottomSheet")
            NavigationBack -> (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            // A dialog or sheet closes itself; a screen finishes its activity.
            Close -> if (fragment is DialogFragment) fragment.dismiss() else activity.finish()
            OpenAppUpdate -> PlayServicesUtils.rateApp(activity)
            is OpenDestination -> openDestination(command.destination, command.screenName, command.destinationSource)
            is OpenDestination2 -> openDestination(command.destination, command.screenName, command.destinationSource.orEmpty())
            // A session the server rejected, or a log-out the screen asks for: the log-out screen, with its reason.
            is Logout -> LogoutActivity.start(activity, ComposeSupport.resolveTextWithContext(command.message, context).toString())
            is LogoutEvent -> LogoutActivity.start(activity, ComposeSupport.resolveTextWithContext(command.message, context).toString())
            // An action that needs a signed-in user (a vote, a save): the sign-up and log-in flow.
            is OpenMssu -> MssuActivity.launch(activity, command.ocularContext)
            is OpenMssu2 -> MssuActivity.launch(activity, command.ocularContext)
            // An account to activate first (its snackbar's activate button): the activation prompt.
            OpenAccountActivation -> activity.startActivity(Intent(activity, AccountActivationRequiredActivity::class.java))
            MaintenanceCommand -> MaintenanceActivity.startMaintenance(activity)
            ObsoleteVersionCommand -> ObsoleteVersionActivity.startObsoleteVersion(activity)
            else -> {}
        }
    }

    private fun openLink(url: String, inApp: Boolean) {
        val uri = Uri.parse(url)
        if (inApp) {
            LinkOpener.openInCustomTab(activity, url)
        } else {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /** A destination opens its screen in the app; web pages open in a custom tab. */
    private fun openDestination(destination: com.pelnono.presentation.model.Destination, screenName: String, source: String) {
        DestinationIntents.startActivityFromDestination2(activity, false, false, destination, screenName, source, true,
            appInstanceInfoCache?.getAuthState() ?: AnonymousUser, null)
    }

    private fun copyToClipboard(text: String) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        clipboard?.setPrimaryClip(
            ClipData.newPlainText(activity.getString(R.string.thread_clipboard_label_copied), text)
        )
    }

    private fun showSnackbar(view: View, command: ShowSnackbar) {
        val model = command.snackbar
        val snackbar = Snackbar.make(view, ComposeSupport.resolveTextWithContext(model.text, context), model.duration)
        model.actionButton?.let { button ->
            snackbar.setAction(ComposeSupport.resolveTextWithContext(button.text, context)) { button.onClick() }
        }
        model.elevation?.let { snackbar.view.elevation = view.resources.getDimension(it) }
        snackbar.show()
    }

    /** The date picker reports its date (or that it was cancelled) under "request_key:GlobalDatePicker". */
    private fun showDatePicker(fm: FragmentManager, command: ShowDatePicker) {
        val constraints = CalendarConstraints.Builder()
        command.startDate?.let { constraints.setStart(it.millis) }
        command.endDate?.let { constraints.setEnd(it.millis) }
        val picker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(ComposeSupport.resolveTextWithContext(command.title, activity))
            .setSelection(command.selection.millis)
            .setCalendarConstraints(constraints.build())
            .build()
        picker.addOnPositiveButtonClickListener { date ->
            fm.setFragmentResult(
                "request_key:GlobalDatePicker",
                bundleOf(
                    "result:global_date_picker_result_cancelled_key" to false,
                    "result:global_date_picker_result_date_key" to date,
                    "result:global_date_picker_result_tag_key" to command.tag
                )
            )
        }
        val cancelled = { fm.setFragmentResult("request_key:GlobalDatePicker", bundleOf("result:global_date_picker_result_cancelled_key" to true)) }
        picker.addOnNegativeButtonClickListener { cancelled() }
        picker.addOnCancelListener { cancelled() }
        picker.show(fm, "GlobalDatePicker")
    }

    /**
     * The time picker (clock input, the device's 12/24-hour format) reports the picked time of [ShowTimePicker.date]
     * under "request_key:GlobalTimePicker" through the first commit's picker listeners (the other version's
     * GlobalCommandBinding TimePickerCommand branch: confirm, the cancel button, a cancel under the command's tag).
     */
    private fun showTimePicker(fm: FragmentManager, command: ShowTimePicker) {
        val picker = MaterialTimePicker.Builder()
            .setTitleText(ComposeSupport.resolveTextWithContext(command.title, activity))
            .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
            .setHour(command.selection.hour)
            .setMinute(command.selection.minute)
            .setTimeFormat(if (DateFormat.is24HourFormat(activity)) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
            .build()
        picker.addOnPositiveButtonClickListener(TimePickerConfirmListener(fm, picker, command.date, command.tag))
        picker.addOnNegativeButtonClickListener(GlobalPickerCancelClickListener(fm, 1))
        picker.addOnCancelListener(DatePickerCancelListener(fm, command.tag))
        picker.show(fm, "GlobalTimePicker")
    }

    /** The menu sheet reports the picked item under "request_key:MenuBottomSheetDialogFragment" to [content]'s callback. */
    private fun showMenuSheet(fm: FragmentManager, content: MenuSheetContent) {
        fm.setFragmentResultListener("request_key:MenuBottomSheetDialogFragment", (fragment ?: activity) as LifecycleOwner) { key, result ->
            content.resultCallback(key, result)
        }
        BottomSheetMenuFragment().apply {
            arguments = bundleOf(
                "arg:header_title_res_id" to content.headerTitleResId,
                "arg:menu_res_id" to content.menuResId,
                "arg:header_subtitle_res_id" to content.headerSubtitleResId,
                "arg:result_payload" to content.resultPayload,
                "arg:filter_menu" to content.menuFilter,
                "arg:title_placeholder" to content.titlePlaceholder,
                "arg:selected_id" to content.selectedMenuItemId
            )
        }.show(fm, "MenuBottomSheetDialogFragment")
    }
}
