package display.model

/**
 * The steps of the multi-step deal form, in the order the pager shows them. [value] is the step's
 * page index, counted from 1; index 0 is the pager before its first page.
 */
enum class DrareRenStep(val value: Int) {
    CHECK_URL_STEP(1),
    ESSENTIALS_STEP(2),
    GALLERY_STEP(3),
    DESCRIPTION_STEP(4),
    DETAILS_STEP(5);

    companion object {
        /** The step shown at page index [id]; an index outside 1..5 throws. */
        fun findStepById(id: Int): DrareRenStep = entries.first { it.value == id }
    }
}
