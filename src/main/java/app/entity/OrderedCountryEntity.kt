/*
 * Holds one country entry by iso code, with a top flag and order.
 */
package app.entity

data class OrderedCountryEntity(
    val iso: String,
    val name: String,
    val isTop: Boolean,
    val order: Int
)
