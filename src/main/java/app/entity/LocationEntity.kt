/*
 * Holds one location record as an immutable value; only name may be null.
 */
package app.entity

data class LocationEntity(
    val id: Long,
    val parentId: Long,
    val childrenCount: Int,
    val depth: Int,
    val name: String?,
    val order: Long
)
