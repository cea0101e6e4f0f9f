package app.reminder.factory

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.common.navigation.GlobalErrorMapperFactory
import app.flow2.CoroutineDispatcherProvider
import app.paging2.Marker
import app.reminder.creation.ReminderCreationViewModel
import bookmarks.ThreadReminderAnalyticsSender
import permissions.ReminderPermissionsChecker
import reminder.ReminderFetcher
import viewmodel.AssistedViewModelFactory

/** Builds the reminder sheets' ReminderCreationViewModel (ReminderCreationBottomSheetDialogFragment, ReminderPermissionBottomSheet). */
class ReminderCreationViewModelFactory(
    private val timeProvider: Marker,
    private val dispatchers: CoroutineDispatcherProvider,
    private val analyticsSender: ThreadReminderAnalyticsSender,
    private val addThreadReminder: ReminderFetcher,
    private val permissionsChecker: ReminderPermissionsChecker,
) : AssistedViewModelFactory {
    override fun create(handle: SavedStateHandle): ViewModel = ReminderCreationViewModel(
        handle, timeProvider, GlobalErrorMapperFactory(), dispatchers, analyticsSender, addThreadReminder, permissionsChecker,
    )
}
