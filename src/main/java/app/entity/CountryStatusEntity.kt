/*
 * Holds a country's active state and last update time; as a plain class, equality is by reference.
 */
package app.entity

class CountryStatusEntity(
    val countryIso: String,
    val isActive: Boolean,
    val lastUpdatedAt: Long,
)
