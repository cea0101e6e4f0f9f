/*
 * Thread detail action carrying a merchant's id, its name and an optional image URL.
 */
package app.threaddetail

data class OpenMerchantExplorationCommand(
    val merchantId: Long,
    val merchantName: String,
    val merchantImageUrl: String?,
) : ThreadDetailAction() {

    /**
     * Prints under an activity-style label instead of the class name.
     */
    override fun toString(): String =
        "StartMerchantExplorationThreadListActivity(merchantId=$merchantId, merchantName=$merchantName, " +
            "merchantImageUrl=$merchantImageUrl)"
}
