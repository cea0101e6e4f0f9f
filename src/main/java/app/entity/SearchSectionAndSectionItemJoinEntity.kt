package app.entity

/**
 * A link between a section and items inside of said section
 */
data class SearchSectionAndSectionItemJoinEntity(
    val criteriaHash: String,
    val sectionId: String,
    val sectionItemId: String,
    val order: Int,
    val syncDate: Long,
)
