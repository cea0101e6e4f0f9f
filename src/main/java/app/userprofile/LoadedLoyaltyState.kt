package app.userprofile

data class LoadedLoyaltyState(
    val content: UserProfileDisplayModel,
    val isReportUserMenuItemVisible: Boolean,
    val isIgnoreUserMenuItemVisible: Boolean,
    val isUnignoreUserMenuItemVisible: Boolean,
    val openInBrowserUrl: String?,
    val shareableUrl: String?,
    val shareableUrlTitle: String?,
) : EmptyStateModelFactory() {
    /**
     * These three flags come straight from the report, ignore and unignore menu visibilities, in
     * that order.
     */
    override fun isRefreshable() = isReportUserMenuItemVisible
    override fun isBackEnabled() = isIgnoreUserMenuItemVisible
    override fun isVisible() = isUnignoreUserMenuItemVisible

    /**
     * The URLs go into toString output in full.
     */
    override fun toString(): String =
        "Loaded(content=$content, isReportUserMenuItemVisible=$isReportUserMenuItemVisible" +
                ", isIgnoreUserMenuItemVisible=$isIgnoreUserMenuItemVisible" +
                ", isUnignoreUserMenuItemVisible=$isUnignoreUserMenuItemVisible" +
                ", openInBrowserUrl=$openInBrowserUrl, shareableUrl=$shareableUrl" +
                ", shareableUrlTitle=$shareableUrlTitle)"
}
