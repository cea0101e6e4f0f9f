/*
 * Defines the abstract header model for deal threads: subclasses supply each displayed value
 * through these getters. The id, dataHolder, status, share and last-comment members are inherited,
 * and accepts combines both sets to decide whether two headers show the same content.
 */
package app.threaddetail

import app.display.ColorSpec
import app.display.DateDisplayModel
import app.display.ListItemModel
import app.display.TextModel
import app.thread.display.ThreadPriceDisplayModel
import app.thread.display.ThreadTemperatureBoxDisplayModel

abstract class DealThreadHeaderDisplayModel(
    viewType: Int
) : ThreadHeaderItem(viewType) {

    abstract fun getThreadDate(): DateDisplayModel?

    abstract fun getThreadDateColor(): ColorSpec?

    abstract fun getThreadDateText(): TextModel?

    abstract fun getHeaderText(): TextModel?

    abstract fun getThreadTypeIcon(): DealButtonStyles?

    abstract fun getUserName(): ThreadTemperatureBoxDisplayModel?

    abstract fun getUserTitleColor(): ColorSpec?

    abstract fun getUserTypeBackground(): ThreadPriceDisplayModel?

    abstract fun getHeaderButton(): ListItemModel?

    abstract fun getSaveText(): TextModel

    abstract fun getSubscribeText(): TextModel

    abstract fun getUserAvatarUrl(): DateDisplayModel?

    abstract fun isHighlighted(): Boolean

    abstract fun isVisible(): Boolean

    /**
     * Returns true only when the runtime classes match and id, every getter and two dataHolder
     * flags are equal. Any other dataHolder contents are ignored, so headers that differ only
     * there still match.
     */
    override fun accepts(other: Any?): Boolean {
        if (this === other) return true
        // A null other fails here. Two different subclasses never match, even when all their
        // values are equal.
        if (javaClass != other?.javaClass) return false

        // This cast cannot fail, because the class check above already passed.
        other as DealThreadHeaderDisplayModel

        return when {
            // The first mismatch returns false, so the getters after it are not called.
            id != other.id -> false
            getThreadStatusText() != other.getThreadStatusText() -> false
            getThreadStatusBackgroundVisibility() != other.getThreadStatusBackgroundVisibility() -> false
            getThreadDate() != other.getThreadDate() -> false
            getThreadTypeIcon() != other.getThreadTypeIcon() -> false
            getUserTitleColor() != other.getUserTitleColor() -> false
            getSaveText() != other.getSaveText() -> false
            getShareIcon() != other.getShareIcon() -> false
            getGoToLastCommentIcon() != other.getGoToLastCommentIcon() -> false
            getThreadDateText() != other.getThreadDateText() -> false
            getHeaderButton() != other.getHeaderButton() -> false
            getHeaderText() != other.getHeaderText() -> false
            getUserTypeBackground() != other.getUserTypeBackground() -> false
            getSubscribeText() != other.getSubscribeText() -> false
            getUserName() != other.getUserName() -> false
            isHighlighted() != other.isHighlighted() -> false
            getUserAvatarUrl() != other.getUserAvatarUrl() -> false
            getThreadDateColor() != other.getThreadDateColor() -> false
            isVisible() != other.isVisible() -> false
            // These two claim flags are the only dataHolder values that take part in the
            // comparison.
            dataHolder.canCodeBeClaimed != other.dataHolder.canCodeBeClaimed -> false
            dataHolder.shouldLoginToClaimCode != other.dataHolder.shouldLoginToClaimCode -> false
            else -> true
        }
    }
}
