/*
 * Loads country rows from the country list DAO and maps each one, in order, into a CountryItem.
 */
package app.database

import app.model.CountryItem

suspend fun CountryDao.loadCountryList(): List<CountryItem> {
    return countryListDao.loadCountryListUseCase().map {
        CountryItem(
            it.countryId,
            it.top_list_item_order,
            it.displayText,
            it.is_top_list
        )
    }
}
