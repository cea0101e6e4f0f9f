/*
 * Holds a loaded user profile together with the report, ignore and unignore menu flags and the
 * nullable URLs and title used by the share and open-in-browser menu items. The view model reads
 * the user name from content when reporting a user, and toString prints every field under the
 * label Loaded.
 */
package app.userprofile

data class LoadedLoyaltyState(
    val content: UserProfileDisplayModel,
    override val isReportUserMenuItemVisible: Boolean,
    override val isIgnoreUserMenuItemVisible: Boolean,
    override val isUnignoreUserMenuItemVisible: Boolean,
    val openInBrowserUrl: String?,
    val shareableUrl: String?,
    val shareableUrlTitle: String?,
) : EmptyStateModelFactory() {
    override fun toString(): String =
        "Loaded(content=$content, isReportUserMenuItemVisible=$isReportUserMenuItemVisible" +
                ", isIgnoreUserMenuItemVisible=$isIgnoreUserMenuItemVisible" +
                ", isUnignoreUserMenuItemVisible=$isUnignoreUserMenuItemVisible" +
                ", openInBrowserUrl=$openInBrowserUrl, shareableUrl=$shareableUrl" +
                ", shareableUrlTitle=$shareableUrlTitle)"
}
