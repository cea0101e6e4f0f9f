/*
 * Models optional data attached to a thread listing, such as pinned threads with their own listing
 * context, banners and a history item. Moshi's generated adapter maps each snake_case key to its
 * property.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, so a missing or null key decodes to null instead of failing the
 * whole object.
 */
@JsonClass(generateAdapter = true)
data class ThreadAdditionalDataApiRepresentation(
    @Json(name = "thread_listing_context")
    val threadListingContext: ThreadListingContextApiRepresentation?,
    @Json(name = "pinned_threads")
    val pinnedThreads: List<ThreadApiRepresentation>?,
    @Json(name = "pinned_threads_listing_context")
    val pinnedThreadListingContext: PinnedThreadListingContextApiRepresentation?,
    @Json(name = "list_banners")
    val listBanners: List<ListBannerApiRepresentation>?,
    @Json(name = "history_item")
    val historyItem: HistoryItemApiRepresentation?,
    @Json(name = "exploration_definition")
    val explorationDefinition: ExplorationDefinitionApiRepresentation?,
    @Json(name = "header_banner")
    val headerBanner: HeaderBannerApiRepresentation?
)
