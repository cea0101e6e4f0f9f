/*
 * Runs one of twelve suspending tasks chosen by kind, each using the two captured values first and
 * second. The tasks collect click-action or drag-state changes, convert a config, emit a held
 * value, query banners, or hand lists and entities to DAO helpers. invoke receives only the
 * completion continuation and creates a new instance with the same first, second and kind before
 * starting it, so no state carries over between calls. Every kind uses the same label machine: 0
 * does the work and sets label to 1 before the suspending call, and 1 only checks the resumed
 * result.
 */
package app.content

import android.os.CancellationSignal
import app.database2.BannerDao
import app.database2.BannerQueryCallable
import app.database2.StatisticsDao
import app.database2.ThreadDetailsDao
import app.database2.ThreadListDao
import app.database2.ThreadListDao2
import app.dispatch.ConfigProvider
import app.dispatch.Converters
import app.entity.ReferralCampaignAdditionalInfoEntity
import app.flow.check.CoroutineSingletons.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.flowchannel.ValueEmitter
import app.flowmarkers.FlowMarkers
import app.flowutil.FlowHelpers
import app.model.CardStyler
import app.model2.UserLight
import app.sqlexec.QueryExecutor
import app.sqlpool.QueryFactory
import app.sync2.HeaderBannerMetaDao
import app.sync2.ItemRepository
import app.sync2.ThreadReadDao
import app.thread.util.ActionTypeMapper
import app.thread.util.ThreadUtils
import app.threaddetail2.ThreadDetailUtils
import app.userdata.UserDataSync
import app.util.AppUtils
import app.widget.DragState
import app.widget.DragStateCollector
import app.widget.DragStateSnapshot
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref

/**
 * first and second are typed Any? and cast per kind. Passing values whose types do not match the
 * kind fails with a ClassCastException when the task starts.
 */
class StatementContinuation(
    val first: Any?,
    val second: Any?,
    completion: Continuation<Any?>?,
    val kind: Int
) : SuspendLambda(1, completion), Function1<Any?, Any?> {

    /**
     * Shared by all kinds: 0 before the first step, and 1 once the suspending call has been made.
     */
    var label = 0

    /**
     * Kind 11 and any kind outside 0 to 10 fall to the last branch, which rebuilds the instance as
     * kind 11 and casts first to ItemRepository.
     */
    override fun invoke(p1: Any?): Any? {
        val c = p1 as Continuation<Any?>
        return when (kind) {
            // Each branch casts first and second to the types its kind expects before building the
            // new instance.
            0 -> StatementContinuation(first as ClickAction, second as Function3<*, *, *, *>, c, 0).invokeSuspend(Unit)
            1 -> StatementContinuation(first as Converters, second as ConfigProvider, c, 1).invokeSuspend(Unit)
            2 -> StatementContinuation(first as DragState, second as Function3<*, *, *, *>, c, 2).invokeSuspend(Unit)
            3 -> StatementContinuation(first as ValueEmitter, second as Ref.ObjectRef<*>, c, 3).invokeSuspend(Unit)
            4 -> StatementContinuation(first as BannerDao, second as String, c, 4).invokeSuspend(Unit)
            5 -> StatementContinuation(first as ThreadListDao, second as List<*>, c, 5).invokeSuspend(Unit)
            6 -> StatementContinuation(first as ThreadListDao2, second as List<*>, c, 6).invokeSuspend(Unit)
            7 -> StatementContinuation(first as ThreadDetailsDao, second as UserLight, c, 7).invokeSuspend(Unit)
            8 -> StatementContinuation(first as StatisticsDao, second as ReferralCampaignAdditionalInfoEntity, c, 8).invokeSuspend(Unit)
            9 -> StatementContinuation(first as ThreadReadDao, second as List<*>, c, 9).invokeSuspend(Unit)
            10 -> StatementContinuation(first as HeaderBannerMetaDao, second as String, c, 10).invokeSuspend(Unit)
            else -> StatementContinuation(first as ItemRepository, second as UserLight, c, 11).invokeSuspend(Unit)
        }
    }

    /**
     * Dispatches on kind first and on label second. Within an instance the kind never changes;
     * only the label does.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                // Wraps the ClickAction in a snapshot and in a collector that also holds the
                // second function, then collects changes through CardStyler. Only Unit is
                // returned, not the collected values.
                if (label == 0) {
                    AppUtils.throwIfFailed(result)
                    val action = first as ClickAction
                    val snapshot = ClickActionSnapshot(action, 0)
                    val collector = ClickActionCollector(second as Function3<*, *, *, *>, action, null)
                    label = 1
                    if (CardStyler.collectChanges(snapshot, collector, this) === suspended) return suspended
                } else if (label != 1) {
                    // This code never sets a label other than 0 or 1, so reaching this branch
                    // raises an error.
                    error("call to 'resume' before 'invoke' with coroutine")
                } else {
                    // Resume path: the work finished while the coroutine was suspended, so only
                    // the result is checked.
                    AppUtils.throwIfFailed(result)
                }
                return Unit
            }

            // Returns the conversion result itself. It comes back directly when convert finishes
            // without suspending, or as the resume result when convert did suspend.
            1 -> {
                if (label == 0) {
                    AppUtils.throwIfFailed(result)
                    label = 1
                    val r = (first as Converters).convert(second as ConfigProvider, this)
                    return if (r === suspended) suspended else r
                } else if (label != 1) {
                    error("call to 'resume' before 'invoke' with coroutine")
                } else {
                    AppUtils.throwIfFailed(result)
                    return result
                }
            }

            2 -> {
                // Same shape as kind 0, but for a DragState, and collected through FlowHelpers
                // instead of CardStyler.
                if (label == 0) {
                    AppUtils.throwIfFailed(result)
                    val dragState = first as DragState
                    val snapshot = DragStateSnapshot(dragState, 0)
                    val collector = DragStateCollector(second as Function3<*, *, *, *>, dragState, null)
                    label = 1
                    if (FlowHelpers.collectChanges(snapshot, collector, this) === suspended) return suspended
                } else if (label != 1) {
                    error("call to 'resume' before 'invoke' with coroutine")
                } else {
                    AppUtils.throwIfFailed(result)
                }
                return Unit
            }

            3 -> {
                // second is a mutable reference whose element is emitted and then cleared.
                val ref = second as Ref.ObjectRef<Any?>
                if (label == 0) {
                    AppUtils.throwIfFailed(result)
                    val marker = FlowMarkers.NULL_VALUE
                    val current = ref.element
                    // An element identical to FlowMarkers.NULL_VALUE is emitted as null; any other
                    // element is emitted as is.
                    val x = if (current === marker) null else current
                    label = 1
                    if ((first as ValueEmitter).emit(x, this) === suspended) return suspended
                } else if (label != 1) {
                    error("call to 'resume' before 'invoke' with coroutine")
                } else {
                    AppUtils.throwIfFailed(result)
                }
                // Reached only after the emit completes, either at once or on resume at label 1,
                // so the reference keeps its element while the emit is suspended.
                ref.element = null
                return Unit
            }

            4 -> {
                if (label == 0) {
                    AppUtils.throwIfFailed(result)
                    label = 1
                    val dao = first as BannerDao
                    // The first argument matches the two placeholders bound below. The inner query
                    // joins banners and their metadata, filters by criteria hash and display type,
                    // and orders by position. The outer select keeps only the
                    // criteria_list_banners columns.
                    val query = QueryFactory.acquire(
                        2,
                        "SELECT `criteria_list_banners_criteria_hash`, `criteria_list_banners_banner_hash`, `criteria_list_banners_position`, `criteria_list_banners_start_time_in_milliseconds`, `criteria_list_banners_stop_time_in_milliseconds`, `criteria_list_banners_analytics_identifier`, `criteria_list_banners_can_be_hidden` FROM (\n            SELECT *\n            FROM criteria_list_banners\n            INNER JOIN banners\n                ON criteria_list_banners_banner_hash = banners_hash\n            LEFT JOIN list_banners_metadata\n                ON criteria_list_banners_banner_hash = list_banners_metadata_id\n            WHERE criteria_list_banners_criteria_hash = ?\n            AND banners_display_type = ?\n            ORDER BY criteria_list_banners_position ASC\n        )"
                    )
                    // Placeholder 1 gets the criteria hash from second; placeholder 2 gets a fixed
                    // display type.
                    query.bindString(1, second as String)
                    query.bindString(2, "gam")
                    // Each call passes a new CancellationSignal to QueryExecutor, along with the
                    // DAO's database and the callable built from the DAO and the query.
                    val signal = CancellationSignal()
                    val callable = BannerQueryCallable(dao, query, 1)
                    val x = QueryExecutor.execute(dao.database, true, signal, callable, this)
                    // The query result is returned directly when execute completes without
                    // suspending; otherwise it arrives as result at label 1 and is returned there.
                    return if (x === suspended) suspended else x
                } else if (label != 1) {
                    error("call to 'resume' before 'invoke' with coroutine")
                } else {
                    AppUtils.throwIfFailed(result)
                    // On resume, the value delivered to the continuation is the query result, and
                    // it is returned unchanged.
                    return result
                }
            }

            5 -> {
                // Kinds 5 to 11 share one shape: they hand first and second to a single suspending
                // helper and return Unit, discarding whatever the helper produces.
                if (label == 0) {
                    AppUtils.throwIfFailed(result)
                    label = 1
                    if (ThreadDetailUtils.storeAll(first as ThreadListDao, second as List<*>, this) === suspended) return suspended
                } else if (label != 1) {
                    error("call to 'resume' before 'invoke' with coroutine")
                } else {
                    AppUtils.throwIfFailed(result)
                }
                return Unit
            }

            6 -> {
                if (label == 0) {
                    AppUtils.throwIfFailed(result)
                    label = 1
                    if (ThreadListDao2.replaceAll(first as ThreadListDao2, second as List<*>, this) === suspended) return suspended
                } else if (label != 1) {
                    error("call to 'resume' before 'invoke' with coroutine")
                } else {
                    AppUtils.throwIfFailed(result)
                }
                return Unit
            }

            7 -> {
                if (label == 0) {
                    AppUtils.throwIfFailed(result)
                    label = 1
                    if (UserDataSync.syncDetails(first as ThreadDetailsDao, second as UserLight, this) === suspended) return suspended
                } else if (label != 1) {
                    error("call to 'resume' before 'invoke' with coroutine")
                } else {
                    AppUtils.throwIfFailed(result)
                }
                return Unit
            }

            8 -> {
                if (label == 0) {
                    AppUtils.throwIfFailed(result)
                    label = 1
                    if (CardStyler.storeReferralInfo(first as StatisticsDao, second as ReferralCampaignAdditionalInfoEntity, this) === suspended) return suspended
                } else if (label != 1) {
                    error("call to 'resume' before 'invoke' with coroutine")
                } else {
                    AppUtils.throwIfFailed(result)
                }
                return Unit
            }

            9 -> {
                if (label == 0) {
                    AppUtils.throwIfFailed(result)
                    label = 1
                    if (ThreadUtils.markRead(first as ThreadReadDao, second as List<*>, this) === suspended) return suspended
                } else if (label != 1) {
                    error("call to 'resume' before 'invoke' with coroutine")
                } else {
                    AppUtils.throwIfFailed(result)
                }
                return Unit
            }

            10 -> {
                if (label == 0) {
                    AppUtils.throwIfFailed(result)
                    label = 1
                    if (ActionTypeMapper.updateMetadata(first as HeaderBannerMetaDao, second as String, this) === suspended) return suspended
                } else if (label != 1) {
                    error("call to 'resume' before 'invoke' with coroutine")
                } else {
                    AppUtils.throwIfFailed(result)
                }
                return Unit
            }

            else -> {
                // Handles kind 11 and any unmatched kind; first must be an ItemRepository and
                // second a UserLight.
                if (label == 0) {
                    AppUtils.throwIfFailed(result)
                    label = 1
                    if (UserDataSync.syncItems(first as ItemRepository, second as UserLight, this) === suspended) return suspended
                } else if (label != 1) {
                    error("call to 'resume' before 'invoke' with coroutine")
                } else {
                    AppUtils.throwIfFailed(result)
                }
                return Unit
            }
        }
    }
}
