/*
 * Hands the untyped items straight to the country list writer's replace call.
 */
package app.database

suspend fun CountryDao.replaceList(items: List<Any>) {
    countryListWriter.replaceCountries(items)
}
