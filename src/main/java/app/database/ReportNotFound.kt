package app.database

import app.entity.DestinationUrlEntity

/**
 * Records the url with a fixed not-found code (in the hash column) and the time provider's time.
 */
suspend fun DataSourceHolder.reportNotFound(url: String) {
    cache.insertUrls(listOf(
        DestinationUrlEntity(
            hash = "404_DESTINATION_NOT_FOUND",
            url,
            syncDate = logger.currentTimeMillis()
        )
    ))
}
