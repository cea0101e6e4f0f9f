/*
 * Links a criteria hash to a section at an integer order with sync date.
 */
package app.entity

data class SearchListEntity(
    val criteriaHash: String,
    val sectionId: String,
    val order: Int,
    val syncDate: Long
)
