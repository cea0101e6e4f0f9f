/*
 * Converts each stored UserActivityEntity into a UserActivity, keeping one output element per
 * input element in the same order, so an empty list maps to an empty list. Plain fields are copied
 * straight across. The attachment, the thread-and-tracking-pixel pair and the badge are converted
 * only when present and are null otherwise.
 */
package app.sync3

import app.feed.model.ItemAttachment
import app.feed.model.UserActivity
import app.useractivity.model.UserActivityEntity
import app.image.keys.AnalyticsEvent
import app.compose.widgets.UiHelpers
import app.common.user.DestinationFieldTypeParser

object ActivityListMapper: Function1<List<UserActivityEntity>, List<UserActivity?>?> {
    override fun invoke(list: List<UserActivityEntity>): List<UserActivity?> {
        return list.map {
            val basic = it.displayInformation
            val name = 
                    basic.line1
            val details = (it.itemAttachment)?.let(UiHelpers::toActivityDetails)
            val snapshot = (basic.threadAndTrackingPixel)?.let {
                ItemAttachment(DestinationFieldTypeParser.parse(it.thread), it.trackingPixel)
            }
            val behavior = (basic.badge)?.let(AnalyticsEvent::toBehavior)
            val title = 
                    basic.line2
            val state = 
                    basic.line3
            val identifier = 
                    it.activityId
            val parentId = 
                    it.typeId
            val timestamp = 
                    it.displayType
            val uri = 
                    it.icon
            val type = 
                    it.createdAt
            val number = 
                    it.isRead
            // Arguments are matched by position, so the constructor's parameter order, not the
            // local names, decides which entity value lands in which UserActivity field.
            UserActivity(identifier, parentId, timestamp, uri, name, title, state, type, number, details, snapshot, behavior)
        }

    }

    
}
