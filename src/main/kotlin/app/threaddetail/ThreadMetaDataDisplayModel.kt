package app.threaddetail

/**
 * A thread description's footer row (DealOrVoucher): a [ThreadDetailState] (the date the description was last edited
 * and its text) whose time id is [id].
 */
abstract class ThreadMetaDataDisplayModel : ThreadDetailState() {
    abstract val id: Long

    override fun getTimeMillis(): Long = id
}
