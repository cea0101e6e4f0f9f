package app.database

import app.entity.DestinationUrlEntity

/**
 * Records the url with a fixed not-found code and a timestamp from formatDate.
 */
suspend fun DataSourceHolder.reportNotFound(url: String) {
    cache.insertDestination(
        DestinationUrlEntity(
            timestamp = formatDate(logger),
            code = "404_DESTINATION_NOT_FOUND",
            url
        )
    )
}
