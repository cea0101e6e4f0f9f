package display.model

/**
 * The steps of the multi-step deal form, in the order the pager shows them.
 */
enum class DrareRenStep {
    CHECK_URL_STEP,
    GALLERY_STEP,
    ESSENTIALS_STEP,
    DESCRIPTION_STEP,
    DETAILS_STEP
}
