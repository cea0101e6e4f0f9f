package app.database

/**
 * Items pass through cache.get first; left selects replaceList, otherwise insertAll.
 */
internal suspend fun LorlazaRepository.saveItems(
    items: List<Any>,
    left: Boolean,
) {
    val insertable = cache.get(items) as List<Any>
    if (left) {
        messageStore.replaceList(insertable)
    } else {
        messageStore.insertAll(insertable)
    }
}
