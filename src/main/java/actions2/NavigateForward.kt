/*
 * Screen action holding a clear-link flag and a nullable prefill flag.
 */
package actions2

internal data class NavigateForward(
    val shouldClearLink: Boolean,
    val prefillLocalDeal: Boolean?
) : ScreenAction() {

    /**
     * Same as passing false and null.
     */
    constructor() : this(
        shouldClearLink = false,
        prefillLocalDeal = null
    )
}
