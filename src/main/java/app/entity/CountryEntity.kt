/*
 * Immutable record pairing a country ISO code with its display name.
 */
package app.entity

data class CountryEntity(
    val iso: String,
    val name: String,
)
