package app.userprofile

import app.comment.model.LoadingContent

/**
 * Loading turns off refresh, back and visibility, as the error state does.
 */
data class LoadingLoyaltyState(val content: LoadingContent = LoadingContent) : EmptyStateModelFactory() {
    /**
     * These overrides match ErrorLoyaltyState; LoadedLoyaltyState reads them from its menu flags.
     */
    override fun isRefreshable() = false
    override fun isBackEnabled() = false
    override fun isVisible() = false

    override fun toString(): String = "Loading(content=$content)"
}
