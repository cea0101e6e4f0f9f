package app.database

/**
 * The stored country list: read through [countryListDao] (loadCountryList) and replaced as a whole
 * through [countryListWriter] (replaceList).
 */
class CountryDao(
    val countryListDao: CountryListDao,
    val countryListWriter: CountryListWriter,
)

/** Reads the stored countries, in their list order. */
interface CountryListDao {
    suspend fun loadCountryListUseCase(): List<CountryRow>
}

/** Replaces the stored countries with the given ones. */
interface CountryListWriter {
    suspend fun replaceCountries(items: List<Any>)
}

/** One stored country row, under its column names. */
data class CountryRow(
    val countryId: String,
    val top_list_item_order: Int,
    val displayText: String,
    val is_top_list: Boolean,
)
