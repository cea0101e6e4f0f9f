/*
 * Holds the display state of a thread header in the Active variant and passes view type 2 to
 * Active. Every property overrides a member that Active declares. Being a data class, it gets
 * equals, hashCode and copy from these constructor properties, while toString is written by hand.
 */
package app.threaddetail

import app.display.BackgroundResource
import app.display.ColorAttribute
import app.display.DateDisplayModel
import app.display.ImageResource
import app.display.ImageUrl
import app.display.ListItemModel
import app.display.TextModel

@ConsistentCopyVisibility
internal data class ActiveThreadHeaderDisplayModel(
    override val id: Long,
    override val dataHolder: ThreadDataHolder,
    override val threadStatusText: TextModel?,
    override val threadStatusBackgroundVisibility: Int,
    override val threadDate: DateDisplayModel,
    override val threadDateColor: ColorAttribute,
    override val subscribeText: TextModel,
    override val shareIcon: ListItemModel,
    override val goToLastCommentIcon: ListItemModel,
    override val userName: TextModel,
    override val userTitle: TextModel?,
    override val userTypeBackground: BackgroundResource?,
    override val userAvatar: ImageUrl,
    override val userBestBadgeIcon: ImageUrl?,
    override val userFollowIcon: ImageResource,
    override val saveText: TextModel,
    override val saveButton: ListItemModel
) : Active(2) {

    /**
     * Prefixes the output with "Active" instead of the class name and lists every constructor
     * property in declaration order.
     */
    override fun toString(): String {
        return "Active(id=$id, dataHolder=$dataHolder, threadStatusText=$threadStatusText" +
            ", threadStatusBackgroundVisibility=$threadStatusBackgroundVisibility, threadDate=$threadDate" +
            ", threadDateColor=$threadDateColor, subscribeText=$subscribeText, shareIcon=$shareIcon" +
            ", goToLastCommentIcon=$goToLastCommentIcon, userName=$userName, userTitle=$userTitle" +
            ", userTypeBackground=$userTypeBackground, userAvatar=$userAvatar, userBestBadgeIcon=$userBestBadgeIcon" +
            ", userFollowIcon=$userFollowIcon, saveText=$saveText, saveButton=$saveButton)"
    }
}
