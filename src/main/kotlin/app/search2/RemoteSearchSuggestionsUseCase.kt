package app.search2

import app.compose.widgets.toDisplayItem
import app.converters.toInformationButtonDestination
import app.criteria.EmptyCriteria
import app.criteria.SearchCriteria
import app.display.ColorAttribute
import app.display.ImageResource
import app.display.ImageUrl
import app.display.OcularOnClickEvent
import app.display.PlainText
import app.display.ResourceId
import app.display.TextModel
import app.dispatch.toDestination
import app.list.StableIdRegistry
import app.model2.SearchHistoryItem
import app.network.api.SearchApi
import app.paging2.Failure
import app.paging2.LoadStatus
import app.paging2.Loadable
import app.paging2.Marker
import app.paging2.Success
import app.threads.list.InformationButtonDestination
import com.pelnono.network.apirepresentation.SearchSuggestionsApiRepresentation
import com.pelnono.network.apirepresentation.toData
import com.pelnono.network.apirepresentation.toNetwork
import com.tippingcanoe.hukd.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import search.adapter.item.DestinationDataHolder
import search.adapter.item.HistoryItem
import search.adapter.item.HistorySectionItem
import search.adapter.item.RegularSectionItem
import search.adapter.item.SuggestionItem
import search.adapter.item.ThreadSuggestionItem
import search.adapter.item.ViewAllDataHolder
import com.squareup.moshi.JsonDataException
import java.io.IOException

/**
 * The search suggestions from the API (SearchApi's search/suggestions, for the typed criteria): each
 * section becomes its header (with a view all button when the section has a view all destination)
 * followed by its suggestions. A section's horizontal thread lists (thread_list) are not shown. The
 * flow emits LOADING first when [invoke]'s `clear` asks it, then the rows or the failure (no answer
 * or an answer that does not read). While nothing is typed, the stored [searchHistory] (the entries the searches'
 * answers carried, newest first) stands first under its own header, each entry with its delete button.
 */
class RemoteSearchSuggestionsUseCase(
    private val searchApi: SearchApi,
    private val timeProvider: Marker,
    private val stableIds: StableIdRegistry,
    private val searchHistory: Flow<Any?>? = null,
) : GetSearchSuggestionsUseCase {

    override fun invoke(criteria: SearchCriteria, clear: Boolean): Flow<Loadable> {
        val history = searchHistory
        if (criteria !is EmptyCriteria || history == null) return remote(criteria, clear)
        return combine(remote(criteria, clear), history) { loadable, items ->
            @Suppress("UNCHECKED_CAST")
            val rows = historyRows(items as List<SearchHistoryItem>)
            val data = loadable.data
            if (data is Success && rows.isNotEmpty()) Loadable(Success(rows + data.value as List<Any>), loadable.state) else loadable
        }
    }

    private fun historyRows(items: List<SearchHistoryItem>): List<Any> {
        if (items.isEmpty()) return emptyList()
        val header = HistorySectionItem(stableIds.getStableId(HistorySectionItem::class.java, "history"),
            ResourceId(R.string.fragment_search_suggestion_history_section_title))
        return listOf(header) + items.map { item ->
            val entry = item.searchHistoryItemEntityAndChildren
            val id = entry.searchHistoryItemEntity.id
            val display = entry.searchDisplayEntity
            HistoryItem(
                stableIds.getStableId(HistoryItem::class.java, id),
                TextModel(PlainText(display.title.orEmpty()), ColorAttribute(android.R.attr.textColorPrimary), null),
                ImageResource(R.drawable.placeholder_history_40dp),
                display.subtitle?.let { TextModel(PlainText(it), ColorAttribute(android.R.attr.textColorSecondary), null) },
                DestinationDataHolder(
                    ((item.destinationEntityAndChildren.toInformationButtonDestination() as? Success)?.value as? InformationButtonDestination)
                        ?.toDisplayItem()?.toDestination(),
                    id,
                    entry.searchHistoryOnClickEventEntity?.let { OcularOnClickEvent(it.hash, it.eventName, it.eventData) },
                ),
            )
        }
    }

    private fun remote(criteria: SearchCriteria, clear: Boolean): Flow<Loadable> = flow {
        if (clear) emit(Loadable(Success(emptyList<Any>()), LoadStatus.LOADING))
        val sections = try {
            withContext(Dispatchers.IO) {
                val response = searchApi.searchSuggestions(criteria.toNetwork()).execute()
                if (!response.isSuccessful) throw IOException("search/suggestions: HTTP ${response.code()}")
                response.body()?.data.orEmpty()
            }
        } catch (e: IOException) {
            emit(Loadable(Failure(e), LoadStatus.LOADED))
            return@flow
        } catch (e: JsonDataException) {
            emit(Loadable(Failure(e), LoadStatus.LOADED))
            return@flow
        }
        emit(Loadable(Success(sections.flatMap { toRows(it) }), LoadStatus.LOADED))
    }

    private fun toRows(section: SearchSuggestionsApiRepresentation): List<Any> {
        val items = section.sectionItems.filter { it.display.threadSuggestions == null }
        if (items.isEmpty()) return emptyList()
        val headerId = stableIds.getStableId(RegularSectionItem::class.java, section.sectionId)
        val viewAll = section.viewAllDestination
        val header = when {
            section.shouldDisplaySection == false -> null
            viewAll != null -> ThreadSuggestionItem(
                headerId,
                PlainText(section.sectionTitle),
                section.sectionAnalyticsId,
                ViewAllDataHolder(
                    viewAll.toData(timeProvider).toDisplayItem().toDestination(),
                    section.sectionAnalyticsId,
                    section.viewAllOcularOnClickEvent?.toData()?.let { OcularOnClickEvent(it.normalizedKey, it.eventName, it.eventData) },
                ),
            )
            else -> RegularSectionItem(headerId, PlainText(section.sectionTitle), section.sectionAnalyticsId)
        }
        return listOfNotNull(header) + items.map { item ->
            SuggestionItem(
                stableIds.getStableId(SuggestionItem::class.java, item.id),
                TextModel(PlainText(item.display.title.orEmpty()), ColorAttribute(android.R.attr.textColorPrimary), null),
                item.display.imageUrl?.let { ImageUrl(it) },
                ImageResource(R.drawable.ic_bottom_item_search_24dp),
                item.display.subtitle?.let { TextModel(PlainText(it), ColorAttribute(android.R.attr.textColorSecondary), null) },
                DestinationDataHolder(
                    item.destination?.toData(timeProvider)?.toDisplayItem()?.toDestination(),
                    item.id,
                    item.ocularOnClickEvent?.toData()?.let { OcularOnClickEvent(it.normalizedKey, it.eventName, it.eventData) },
                ),
            )
        }
    }
}
