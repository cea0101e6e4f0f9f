package app.userprofile

import app.comment.model.ErrorEmptyViewDisplayModel

data class ErrorLoyaltyState(val content: ErrorEmptyViewDisplayModel) : EmptyStateModelFactory() {
    /**
     * The error state shows none of the menu items; the loaded state reads these from its menu
     * flags.
     */
    override val isReportUserMenuItemVisible = false
    override val isIgnoreUserMenuItemVisible = false
    override val isUnignoreUserMenuItemVisible = false

    override fun toString(): String = "Error(content=$content)"
}
