/*
 * Routes edited text to two view models: index 0 treats it as the deal link, and any other index
 * treats it as voucher text. Each value is stored in the user data model before the link model is
 * notified.
 */
package drareren

class DrareRenTextCallback(
    private val owner: DrareRenLinkFragment,
    private val index: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (index) {
            0 -> {
                val vm = owner.drareRenUserDataViewModel
                vm.setDealLink(value)
                val linkVm = owner.drareRenLinkViewModel
                linkVm.onDealLinkChanged(value)
            }
            else -> {
                val vm = owner.drareRenUserDataViewModel
                vm.setVoucherText(value)
                val linkVm = owner.drareRenLinkViewModel
                linkVm.onVoucherTextChanged(value)
            }
        }
    }
}
