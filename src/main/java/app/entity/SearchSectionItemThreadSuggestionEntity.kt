/*
 * A thread suggestion under given criteria and section item, ordered by displayOrder; its image,
 * text lines, type and tracking fields are all nullable.
 */
package app.entity

data class SearchSectionItemThreadSuggestionEntity(

    val id: Long,

    val searchCriteriaHash: String,

    val searchSectionItemId: String,

    /**
     * The id of the thread for display purposes.
     */
    val displayThreadId: Long?,

    val destinationHash: String?,

    val displayOrder: Int,

    val displayType: String?,

    val imageUrl: String?,

    val impressionTrackingPixelUrl: String?,

    val line1: String?,

    val line2: String?,

    val onClickOcularEventHash: String?

)
