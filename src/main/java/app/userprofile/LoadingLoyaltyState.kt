package app.userprofile

import app.comment.model.DefaultDisplay

/**
 * Loading shows none of the report, ignore and unignore menu items, as the error state does.
 */
data class LoadingLoyaltyState(val content: DefaultDisplay = DefaultDisplay) : EmptyStateModelFactory() {
    /**
     * These overrides match ErrorLoyaltyState; LoadedLoyaltyState reads them from its menu flags.
     */
    override val isReportUserMenuItemVisible = false
    override val isIgnoreUserMenuItemVisible = false
    override val isUnignoreUserMenuItemVisible = false

    override fun toString(): String = "Loading(content=$content)"
}
