/*
 * Wraps a downstream collector. In mode 0, each emitted list of sections is expanded one section
 * at a time: the section's items are queried for a criteria hash, mapped, and emitted as a
 * SearchSection list. In every other mode, each loadable is forwarded unchanged, and the first one
 * that reaches LOADED also marks a shared status reference and may record a view and report the
 * thread. The untyped constructor fields change meaning with mode, so each is cast at its use.
 */
package app.database2

import android.os.CancellationSignal
import androidx.appcompat.widget.F1_2
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.common.user.DealThread
import app.forum.ThreadDetail
import app.forum.ThreadKey
import app.model2.SearchSection
import app.model2.SearchSectionEntityAndChildren
import app.model2.SearchSectionItem
import app.model2.SearchSectionItemEntityAndChildren
import app.paging2.LoadStatus
import app.paging2.Loadable
import app.paging2.Success
import kotlinx.coroutines.flow.FlowCollector
import searchmapping.mapSearchSectionItem
import threadevents.ThreadReportRequest
import threadevents.ThreadReporter
import threadids.ThreadId
import threadview.ThreadViewRecorder
import threadview.ThreadViewRequest
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Collector with two modes: mode 0 turns emitted search sections into sections with their items,
 * any other mode forwards loadables and reacts once to the first loaded thread.
 */
class SearchSectionLoader(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val state: Any?,
    @JvmField val key: Serializable?,
    @JvmField val dependencies: Any?,
    @JvmField val subject: Any?,
    @JvmField val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // In this mode, state must be the SearchSectionDao and key the criteria hash
                // String, or the cast throws ClassCastException. Sections are queried one after
                // another inside map, which can suspend because map is inline.
                val sections = (value as List<*>).map { element ->
                    val section = element as SearchSectionEntityAndChildren
                    val dao = state as SearchSectionDao
                    val sectionId = section.entity.id
                    // Items come back in join order. An item needs a matching search_display row
                    // because that is an inner join, but its click event is a left join, so the
                    // event columns may be null.
                    val statement = RoomSQLiteQuery.acquire(
                        "SELECT `search_section_item_id`, `search_section_item_display_id`, `search_section_item_destination_hash`, `search_section_item_on_click_analytics_event_hash`, `search_display_id`, `search_display_title`, `search_display_image_url`, `search_display_template`, `search_display_image_placeholder_type`, `search_display_subtitle`, `search_display_thread_list_type`, `ocular_on_click_event_hash`, `ocular_on_click_event_event_name`, `ocular_on_click_event_event_data` FROM (\n            SELECT *\n            FROM search_section_and_section_items_join\n            INNER JOIN search_section_item\n                ON search_section_and_section_items_join_section_item_id = search_section_item_id\n            INNER JOIN search_display\n                ON search_section_item_display_id = search_display_id\n            LEFT JOIN ocular_on_click_event\n                ON ocular_on_click_event_hash = search_section_item_on_click_analytics_event_hash\n            WHERE search_section_and_section_items_join_criteria_hash = ?\n            AND search_section_and_section_items_join_section_id = ?\n            ORDER BY search_section_and_section_items_join_order ASC\n        )",
                        2
                    )
                    statement.bindString(1, key as String)
                    statement.bindString(2, sectionId)
                    val signal = CancellationSignal()
                    val task = DaoQueryTask(17, dao, statement)
                    val items = CoroutinesRoom.execute(dao.database, false, signal, task) as Iterable<*>
                    // Items for which mapSearchSectionItem returns null are dropped, so a section
                    // can end up with fewer items or none.
                    val mappedItems = items.mapNotNull { item ->
                        mapSearchSectionItem(
                            item as SearchSectionItemEntityAndChildren,
                            key as String,
                            dependencies as DestinationLookupDao,
                            subject as CriteriaLookupDao
                        ) as SearchSectionItem?
                    }
                    SearchSection(section, mappedItems)
                }
                downstream.emit(sections)
            }
            else -> loadSections(value as Loadable)
        }
    }

    suspend fun loadSections(loadable: Loadable) {
        downstream.emit(loadable)
        // Here state is the first-load flag shared with the caller. It is cleared only on the
        // first LOADED emission, so the view recording and report below run at most once per flag.
        // Example: emitting LOADING, then LOADED, then LOADED triggers them only on the second
        // emission.
        val isFirstLoad = state as Ref.BooleanRef
        if (!isFirstLoad.element) {
            return
        }
        if (loadable.status != LoadStatus.LOADED) {
            return
        }
        // The flag is cleared before the data is inspected. A LOADED loadable whose data is not a
        // Success therefore uses up the single chance without recording or reporting.
        isFirstLoad.element = false
        @Suppress("UNCHECKED_CAST")
        (key as Ref.ObjectRef<LoadStatus>).element = LoadStatus.LOADED

        val item = when (val data = loadable.data) {
            is Success -> data.value
            else -> null
        } as ThreadDetail?
        val thread = item?.thread as? DealThread
        if (thread != null && thread.shouldRecordView) {
            val recorder = (dependencies as F1_2).d as ThreadViewRecorder
            val threadKey = subject as ThreadKey
            recorder.record(ThreadViewRequest(threadKey.id))
        }

        val reportedItem = when (val data = loadable.data) {
            is Success -> data.value
            else -> null
        } as ThreadDetail?
        val reportedThread = reportedItem?.thread as? DealThread
        if (reportedThread != null && reportedThread.shouldReportThread) {
            val reporter = (dependencies as F1_2).G as ThreadReporter
            val threadKey = subject as ThreadKey
            reporter.report(ThreadReportRequest(ThreadId(threadKey.id)))
        }
    }
}
