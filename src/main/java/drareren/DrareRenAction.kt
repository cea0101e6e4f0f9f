/*
 * Runs the fragment action chosen by index: 0 returns the pager to the description step, 1
 * validates the details form, and 2 or any other index clears the starting or ending date.
 */
package drareren

import display.model.DrareRenStep

internal class DrareRenAction(private val fragment: DrareRenFragment3, private val index: Int) : () -> Unit {

    override fun invoke() {
        when (index) {
            0 -> {
                fragment.drareRenPagerViewModel.navigateToStep(DrareRenStep.DESCRIPTION_STEP)
            }
            1 -> {
                fragment.drareRenDetailsViewModel.validateForm()
            }
            2 -> {
                // Clears the date in both view models so the two stay in step.
                fragment.drareRenDetailsViewModel.clearStartingDate()
                fragment.drareRenUserDataViewModel.setStartingDateTime(null, null)
            }
            else -> {
                fragment.drareRenDetailsViewModel.clearEndingDate()
                fragment.drareRenUserDataViewModel.setEndingDateTime(null, null)
            }
        }
    }
}
