/*
 * Runs when a thread is opened: it marks reminder onboarding as displayed, then waits for the
 * first loaded full thread from the detail use case. It bumps the reminder visit count only when
 * that thread has a stored reminder with a positive date and is not expired. Every path returns a
 * Success, wrapping either the counter result or Unit.
 */
package app.forum

import app.account.session.IncrementReminderVisitCount
import app.common.user.ThreadFullData
import app.gallery3.ThreadRepositoryImpl
import app.ids.LongId
import app.paging2.Success
import app.paging2.filterLoaded
import app.paging2.mapToValue
import kotlinx.coroutines.flow.first
import reminder.ThreadReminderStore
import result.getOrDefault

class ThreadTicketDetailInteractor(
    private val primaryRepository: SaveReminderOnboardingUseCase,
    private val detailUseCase: GetThreadTicketDetailFlowUseCase,
    private val threadRepository: ThreadRepositoryImpl,
    private val reminderStore: ThreadReminderStore
) {
    suspend operator fun invoke(longId: LongId): Any {
        return loadTicketDetail(longId.value)
    }

    suspend fun loadTicketDetail(threadId: Long): Any {
        // first() suspends until the marking flow emits; the value read with a default of false is
        // not used.
        val abstractTask = primaryRepository.markReminderOnboardingDisplayed(Unit).first()
        abstractTask.getOrDefault(false)

        val flow = detailUseCase.createFlow(
            GetThreadFullParams(threadId, false, false),
            false
        )
        // Emissions that are not loaded are skipped, so first() waits for a loaded value, which
        // may be null.
        val flow2 = flow.filterLoaded().mapToValue()

        val thread = flow2.first() as ThreadFullData?
        if (thread != null) {
            val reminder = reminderStore.reminder(thread.id)
            if (reminder != null) {
                if (reminder.dateInMilliseconds > 0) {
                    return if (!thread.isExpired) {
                        Success(IncrementReminderVisitCount()(
                            threadRepository.anonymousUserPreferencesLocalDataStore
                        ))
                    } else Success(Unit)
                }
            }
        }
        return Success(Unit)
    }
}
