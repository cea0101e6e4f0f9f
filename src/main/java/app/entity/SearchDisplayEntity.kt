package app.entity

import app.criteria.DestinationHash
import app.criteria.ImagePlaceholderType

/**
 * Display data for one search result; null title, imageUrl or subtitle mean nothing to show.
 */
data class SearchDisplayEntity(
    val id: String,
    val title: String?,
    val imageUrl: String?,
    val template: DestinationHash,
    val imagePlaceholderType: ImagePlaceholderType,
    val subtitle: String?,
    val threadListType: Long?,
)
