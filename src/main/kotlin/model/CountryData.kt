package model

/** A country as the API names it (ISO code and name); top countries are listed first. */
data class CountryData(val iso: String, val name: String, val isTop: Boolean)
