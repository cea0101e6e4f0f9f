package app.database

private suspend fun DataSourceHolder.isDestinationNotFound(path: String): Boolean {
    // Any positive not-found count marks the path as not found.
    return destinationUrlDao.notFoundCount(url = path) > 0
}
