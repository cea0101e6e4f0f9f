package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * La DTO pour un "display" de recherche.
 */
@JsonClass(generateAdapter = true)
data class SearchDisplayApiRepresentation(
    @Json(name = "display_id")
    val id: String,

    @Json(name = "title")
    val title: String?,

    @Json(name = "image_url")
    val imageUrl: String?,

    @Json(name = "template")
    val template: String,

    @Json(name = "image_placeholder_type")
    val imagePlaceholderType: String?,

    // Champs spécifiques au template, rendus nullables
    @Json(name = "subtitle")
    val subtitle: String?,

    @Json(name = "thread_list")
    val threadSuggestions: List<ThreadSuggestionApiRepresentation>?,

    @Json(name = "thread_list_type")
    val threadSuggestionsType: Long?
)
