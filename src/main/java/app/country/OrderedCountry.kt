/*
 * Immutable country entry carrying its code, name, top flag and list position.
 */
package app.country

data class OrderedCountry(
    val iso: String,
    val name: String,
    val isTop: Boolean,
    val order: Int,
)
