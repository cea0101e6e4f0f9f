package app.database2

internal class DaoCallbackDispatcher(
    private val dao: EntityLoaderDao,
    private val dispatchIndex: Int
) : Function1<HashMap<String, List<CommentItemEntity>>, Unit> {
    override fun invoke(hashMap: HashMap<String, List<CommentItemEntity>>) {
        // Indexes 0 to 2 are mapped explicitly. Any other value, including a negative one, goes to
        // populateThreadReminders.
        when (dispatchIndex) {
            0 -> EntityLoaderDao.populateMerchants(dao, hashMap)
            1 -> EntityLoaderDao.populateUsers(dao, hashMap)
            2 -> EntityLoaderDao.populateVoucherLabels(dao, hashMap)
            else -> EntityLoaderDao.populateThreadReminders(dao, hashMap)
        }
    }
}
