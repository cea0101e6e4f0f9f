/*
 * Suspends while the view model's reminder use case fetches the request.
 */
package presentation.threadlist

import reminder.ThreadReminderParams

suspend fun addThreadReminder(viewModel: ThreadListViewModel, request: ThreadReminderParams) {
    viewModel.addThreadReminderUseCase.fetchReminder(request)
}
