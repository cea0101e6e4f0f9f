/*
 * Passes the client's eleven arg fields, its thread-location and header-banner-tag DAOs, and
 * sinceId, in that order, to the database's reindex call.
 */
package app.database

internal suspend fun DataSourceRepository.reindex(sinceId: Long) {
    client.database.reindex(
        client.arg1,
        client.arg2,
        client.arg3,
        client.arg4,
        client.arg5,
        client.arg6,
        client.arg7,
        client.arg8,
        client.arg9,
        client.arg10,
        client.arg11,
        client.threadLocationDao,
        client.headerBannerTagDao,
        sinceId,
    )
}
