/*
 * Index 0 turns off the pager model's loading state and returns Unit; any other index returns the
 * owner's viewModelFactory.
 */
package drareren

class DrareRenPagerAction(
    private val owner: DrareRenLinkFragment,
    private val index: Int,
) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> {
            val vm = owner.drareRenPagerViewModel
            vm.setLoading(false)
            Unit
        }
        else -> owner.viewModelFactory
    }
}
