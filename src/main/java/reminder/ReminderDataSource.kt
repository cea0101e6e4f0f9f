/*
 * Serves reminder requests: a remind-me lookup gated by an authentication check, posting result
 * events to a handler, a paged comment flow, and the reminder options of a thread with their
 * target times. Callers must construct it with objects that match the casts made by the methods
 * they call. The suspend methods stop at the first non-Success result from a collaborator and
 * return it unchanged.
 */
package reminder

import android.os.Handler
import usecase.IsUserAuthenticatedUseCase
import comment.CommentFilterLambda
import app.comment.CommentListFetchLambda
import app.comment.CommentListMapper
import app.comment.CommentRefreshLambda
import app.comment.UnitProvider
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import core.TimeProvider
import date.DateValue
import app.threaddetail.ui.ThreadDisplayHelpers
import edit.EditThreadAdditionalInfoContinuation
import app.filter.ConditionalListFilter
import app.filter.RecentTimeFilter
import app.filter.ThreadFilter
import flow.CollectJob
import flow.Flow
import app.gallery3.ThreadRepositoryImpl as ThreadRemoteDataStoreImpl
import handler.ResultRunnable
import loader.CommentSourceLambda
import notification.RemindMeNotificationParameters
import notifications.RemindMe
import options.OptionsObservable
import app.comment2.CommentListParams
import repository.CommentRepository
import result.ResultEvent
import app.state.DefaultError
import app.state.NoIgnoredUser
import support.AppUtils
import app.common.user.RegularThread
import app.di.DeleteThreadReminderUseCase
import user.UserLoader
import java.util.Calendar
import java.util.Date

/**
 * Holds two collaborators whose roles differ per member; each member casts them
 * to the type it needs.
 */
class ReminderDataSource(private val userLoader: Any,
                         private val context: Any) : OptionsObservable {

    /**
     * Takes the two values in the opposite order and hands each to the field of the same name, so
     * both constructors fill the fields alike.
     */
    constructor(context: CommentRepository, userLoader: ThreadRemoteDataStoreImpl) : this(userLoader, context)

    /**
     * Untyped entry point: o must be a RemindMeNotificationParameters, or the cast throws, null
     * included.
     */
    suspend fun applyToState(o: Any?): Any? {
        val parameters = o as RemindMeNotificationParameters
        return applyReminder(parameters)
    }

    /**
     * The check's task is returned as is unless it is a Success; a Success holding false becomes
     * Failure(NoIgnoredUser), so the search runs only when the check yields true.
     */
    suspend fun applyReminder(parameters: RemindMeNotificationParameters): AbstractTask {
        val user = (context as IsUserAuthenticatedUseCase).invoke()
        if (user !is Success) return user
        if (!(user.value as Boolean)) return Failure(NoIgnoredUser)
        return (userLoader as UserLoader).searchUsers(RemindMe, parameters.appVersionCode)
    }

    /**
     * Code 0 posts a ResultRunnable carrying the event value; any other code posts a continuation
     * carrying the code instead, and the value is not passed on. In both cases the work runs later
     * on the handler's thread, not inside this call.
     */
    fun dispatchResult(event: ResultEvent) {
        val handler = context as Handler
        val receiver = userLoader as DeleteThreadReminderUseCase
        when (event.code) {
            0 -> handler.post(ResultRunnable(25, receiver, event.value, false))
            else -> {
                val code = event.code
                handler.post(EditThreadAdditionalInfoContinuation(receiver, code, 6))
            }
        }
    }

    override fun observeOptions(o: Any?, pseudoTrigger: Boolean): Flow<Any?> {
        val comment = o as CommentListParams
        val repository = context as CommentRepository
        // The source, refresh and page loaders are all keyed by the same listId, so they work on
        // one list; pseudoTrigger reaches only the filter.
        val additionalInfoLoader = CommentSourceLambda(repository, comment.listId)
        val refreshLoader = CommentRefreshLambda(repository, comment.listId)
        val pagedLoader = CommentListFetchLambda(repository, comment.listId, comment.markAsSeen)
        val mapper = CommentListMapper.INSTANCE_MAP
        val sizeProvider = UnitProvider.INSTANCE_ZERO
        val filter = CommentFilterLambda(pseudoTrigger)

        val flow = AppUtils.createDefaultFlow(repository, repository.coroutineDispatcherProvider,
                additionalInfoLoader,
                refreshLoader,
                pagedLoader,
                mapper,
                sizeProvider,
                filter)

        // The flow is returned wrapped in a CollectJob bound to this object and the params.
        return CollectJob(flow, this, comment, 3)
    }

    /**
     * Builds the reminder options of a thread that pass all filters, each paired
     * with the date it stands for.
     */
    suspend fun buildReminderOptions(threadId: Long): AbstractTask {
        val local = (userLoader as ThreadRemoteDataStoreImpl).getLocalThread(threadId)
        if (local !is Success) return local
        // A Success that holds no thread ends as Failure(DefaultError).
        val thread = (local.value as RegularThread?) ?: return Failure(DefaultError())

        // A copy, so the first filter gets a fresh list and not the shared ALL_OPTIONS.
        val all: List<ReminderOption> = ReminderOption.ALL_OPTIONS.toMutableList()

        val type = thread.type

        val expired = thread.expired

        val timeProvider = context as TimeProvider

        // A start date of 0 is handled the same as a missing one and passed on as null.
        val startDate = thread.startDate?.takeIf { it != 0L } //or null

        val expirationDate = thread.expirationDate

        val filters = arrayOf(
                ThreadFilter(type),
                ConditionalListFilter(expired),
                ThreadFilter(timeProvider),
                RecentTimeFilter(startDate, timeProvider, 0),
                RecentTimeFilter(expirationDate, timeProvider, 1)
        )

        // Filters run in array order, each on the previous output; once the list is empty, later
        // filters are skipped and the empty list is kept. For example, if the type filter leaves
        // nothing, the four later filters never run.
        val filtered = filters.asIterable().fold(all) { out, filter ->
            if (out.isEmpty()) out
            else filter.filter(out)
        }

        // Pair each remaining option with the date it stands for
        val list = filtered.mapIndexed { _, threadAction ->
            val isSelected = threadAction == ReminderOption.NO_REMINDER
            // Each option starts from the time provider's current time with seconds set to zero,
            // and only NO_REMINDER is marked selected.
            val gc = Calendar.getInstance()
            gc.timeInMillis = ThreadDisplayHelpers.millis(timeProvider)
            gc.set(Calendar.SECOND, 0)
            when (threadAction) {
                // Replaces the whole time with the expiration date, which also undoes the zeroed
                // seconds; with no expiration date the option keeps the current time.
                ReminderOption.BEFORE_DISCUSSED_MESSAGE -> expirationDate?.let {
                    gc.time = Date(it)
                }
                // For example, 14:07:33 becomes 14:07:00, then 14:27:00.
                ReminderOption.TWENTY_MINUTES_LATER -> gc.add(Calendar.MINUTE, 20)
                // For example, 14:07:00 becomes 15:07:00.
                ReminderOption.ONE_HOUR_LATER -> gc.add(Calendar.HOUR, 1)
                // Keeps the calendar's date and sets the clock to 12:00, so 14:07 becomes 12:00 on
                // the same day; the evening case below uses 19:00 the same way.
                ReminderOption.TOMORROW_MORNING -> {
                    gc.set(Calendar.MINUTE, 0)
                    gc.set(Calendar.HOUR_OF_DAY, 12)
                }
                ReminderOption.TOMORROW_EVENING -> {
                    gc.set(Calendar.MINUTE, 0)
                    gc.set(Calendar.HOUR_OF_DAY, 19)
                }
                else -> {}
            }
            // Options without a case above keep the current time with zeroed seconds.
            val timeInMillis = gc.timeInMillis
            SelectableReminderOption(isSelected, DateValue(timeInMillis), threadAction)
        }

        // If every option was filtered out, this is still a Success, holding an empty list.
        return Success(list)
    }
}
