package app.userprofile

import app.comment.model.ErrorEmptyViewDisplayModel

data class ErrorLoyaltyState(val content: ErrorEmptyViewDisplayModel) : EmptyStateModelFactory() {
    /**
     * The error state turns off refresh, back and visibility; the loaded state reads these from
     * its menu flags.
     */
    override fun isRefreshable() = false
    override fun isBackEnabled() = false
    override fun isVisible() = false

    override fun toString(): String = "Error(content=$content)"
}
