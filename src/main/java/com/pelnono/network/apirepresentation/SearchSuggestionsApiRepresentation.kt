/*
 * Moshi model for a titled section of search suggestions, plus extensions that validate sections
 * and convert them into SearchSection values. Conversion hands each item to the item-level toData
 * and stamps the section with the current time; validation rests on the item-level isValid.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.search.SearchSection
import app.usecase.UserFlagsProvider
import formatting.NumberFormatter
import app.paging2.TimeProvider

@JsonClass(generateAdapter = true)
data class SearchSuggestionsApiRepresentation(
    @Json(name = "section_id")
    val sectionId: String,

    @Json(name = "section_title")
    val sectionTitle: String,

    @Json(name = "section_items")
    val sectionItems: List<SearchSectionItemApiRepresentation>,

    @Json(name = "section_analytics_id")
    val sectionAnalyticsId: String,

    @Json(name = "should_display_section_title")
    val shouldDisplaySection: Boolean?,

    @Json(name = "section_view_all_destination")
    val viewAllDestination: DestinationApiRepresentation?,

    @Json(name = "section_view_all_on_click_analytics_event")
    val viewAllOcularOnClickEvent: OcularOnClickEventApiRepresentation?,
)

fun Iterable<SearchSuggestionsApiRepresentation>.toData(
  timeProvider: TimeProvider, userFlagsProvider: UserFlagsProvider,
  numberFormatter: NumberFormatter
) = map { apiRepresentation ->
  apiRepresentation.toData(timeProvider, userFlagsProvider, numberFormatter) }

/**
 * An empty list is valid; otherwise every section must pass.
 */
fun List<SearchSuggestionsApiRepresentation>.isValid(): Boolean =
    isEmpty() || all { searchSectionItemApiRepresentation ->
        searchSectionItemApiRepresentation.isValid()
    }

/**
 * Named arguments are evaluated in written order, so items are converted and timestamped before
 * the section's syncDate is read; a missing should_display_section_title becomes true.
 */
fun SearchSuggestionsApiRepresentation.toData(
  timeProvider: TimeProvider,
  userFlagsProvider: UserFlagsProvider,
  numberFormatter: NumberFormatter
) = SearchSection(
    id = sectionId,
    title = sectionTitle,
    items = sectionItems.toData(timeProvider, userFlagsProvider, numberFormatter),
    syncDate = timeProvider.currentTimeMillis(),
    analyticsId = sectionAnalyticsId,
    shouldDisplaySection = shouldDisplaySection ?: true,
    viewAllDestination = viewAllDestination?.toData(timeProvider),
    viewAllOcularOnClickEvent = viewAllOcularOnClickEvent?.toData(),
  )

/**
 * Depends on sectionItems alone, where an empty item list passes; the view-all fields are not
 * checked here.
 */
fun SearchSuggestionsApiRepresentation.isValid(): Boolean =
    sectionItems.isValid()

private const val TAG = "SearchSuggestionsApiRepresentation"
