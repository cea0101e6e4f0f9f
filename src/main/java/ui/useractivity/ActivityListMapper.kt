/*
 * Turns user activity records into the item list for the activity screen, with a footer item at
 * the end. buildListItems picks a display state for each activity from the ordinal of its display
 * type. For thread-bearing types, it also uses the thread type's ordinal and its expired flag, and
 * asks buildNotificationThreadItem for the thread view. When a needed part is absent, or the
 * builder returns an unexpected class, it falls back to toBasicItem. Every item's stable id is
 * looked up with the activity id and UserActivityDisplayModel::class. The final list comes from
 * fillSpacersAndAlignSpans.
 */
package ui.useractivity

import app.compose.widgets.footerItem
import app.dispatch.toDestination
import app.display.BadgeDisplayModel
import app.display.ColorAttribute
import app.display.DateDisplayModel
import app.display.ImageUrl
import app.display.PlainText
import app.display.ReadState
import app.feed.model.UserActivity
import app.gallery.buildNotificationThreadItem
import app.ids.LongToken
import app.list.ItemList
import app.list.StableIdRegistry
import app.paging2.Marker
import app.threaddetail.ActiveDealPreview
import app.threaddetail.ActiveThreadState
import app.threaddetail.ExpiredDealPreview
import app.threaddetail.ExpiredThreadState
import app.thread.display.ViewMode
import app.util.fillSpacersAndAlignSpans
import com.pelnono.presentation.model.toComparatorDate
import com.tippingcanoe.hukd.R
import emptystate.CommentLoadState

/**
 * Output keeps input order: one item per activity, then one footer. A display type ordinal outside
 * 0 to 6, or a thread type ordinal outside 0 to 4, throws NoWhenBranchMatchedException. marker is
 * only passed on to buildNotificationThreadItem.
 */
fun buildListItems(
    activities: Iterable<UserActivity>,
    stableIds: StableIdRegistry,
    marker: Marker,
    footerType: CommentLoadState
): ItemList {
    // Left empty until every activity has been mapped; items and footer are added only after the
    // eager map below finishes.
    val newList = ItemList()
    // map runs eagerly over the whole iterable. An empty input produces no activity items, so the
    // list holds just the footer.
    val newItems = activities.map { activity ->
        val destination = activity.destination?.toDestination()
        // An activity counts as having a destination only when toDestination returns non-null, not
        // merely when the raw destination field is set.
        val hasDestination = destination != null
        // Read activities use the surface colour and unread ones the unread background;
        // toBasicItem applies the same rule, so fallback items look alike.
        val background = if (activity.read) {
            ColorAttribute(attrRes = R.attr.colorSurface)
        } else {
            ColorAttribute(attrRes = R.attr.colorUnreadBackground)
        }
        // Every date here is given READ, whatever activity.read holds. Unread status reaches the
        // UI only through background and isUnread.
        val readState = ReadState.READ
        // Branches are selected by the position of the display type in its enum.
        when (activity.displayType.ordinal) {
            // Display type ordinal 0 needs a badge; an activity of this type without one becomes a
            // basic item.
            0 -> {
                // Copying into a local val lets the null check smart-cast badge for the
                // constructor below.
                val badge = activity.badge
                if (badge != null) {
                    // The badge's own stable id is keyed on badge.name with
                    // BadgeDisplayModel::class, so activities sharing a badge name look up the
                    // same key.
                    LikeActivityState(
                        stableId = stableIds.getStableIdOf(
                            LongToken(activity.id),
                            UserActivityDisplayModel::class
                        ),
                        badgeDetails = BadgeDisplayModel(
                            id = stableIds.getStableIdOf(
                                badge.name,
                                BadgeDisplayModel::class
                            ),
                            description = badge.description,
                            detail = badge.detail,
                            imageGreyscaleLarge = ImageUrl(badge.imageGreyscaleLarge),
                            imageGreyscaleSmall = ImageUrl(badge.imageGreyscaleSmall),
                            imageLarge = ImageUrl(badge.imageLarge),
                            imageSmall = ImageUrl(badge.imageSmall),
                            lockedDescription = badge.lockedDescription,
                            name = badge.name
                        ),
                        icon = ImageUrl(activity.icon),
                        date = DateDisplayModel(
                            created = activity.created,
                            readState = readState
                        ),
                        background = background,
                        line1 = activity.line1?.let { PlainText(it) },
                        line2 = activity.line2?.let { PlainText(it) },
                        line3 = activity.line3?.let { PlainText(it) },
                        hasDestination = hasDestination,
                        isUnread = !activity.read,
                        data = UserActivityDataHolder(
                            activityId = activity.id,
                            destination = destination,
                            typeId = activity.typeId,
                            sortValue = activity.created.toComparatorDate()
                        )
                    )
                } else {
                    // No badge, so only the shared text, icon, date and data fields are shown.
                    activity.toBasicItem(stableIds)
                }
            }
            // Display type ordinals 1, 3, 4 and 5 all go through the same thread handling. Without
            // threadAndTrackingPixel they fall back to a basic item.
            1, 3, 4, 5 -> {
                val item = activity.threadAndTrackingPixel
                if (item != null) {
                    // Thread types are selected by their position in the enum.
                    when (item.thread.type.ordinal) {
                        // Thread type ordinals 2 and 3 expect thread states: an ActiveThreadState
                        // when not expired, an ExpiredThreadState when expired.
                        2, 3 -> {
                            if (!item.thread.expired) {
                                // The builder's declared result is not narrowed here. Its class is
                                // checked next, because CommentActivityState takes an
                                // ActiveThreadState.
                                val notificationViewItem = buildNotificationThreadItem(
                                    thread = item.thread,
                                    stableIds = stableIds,
                                    viewMode = ViewMode.LIST,
                                    marker = marker,
                                    destination = destination,
                                    trackingPixelUrl = item.trackingPixelUrl
                                )
                                // A result of any other class is shown as a basic item rather than
                                // failing the whole list.
                                if (notificationViewItem is ActiveThreadState) {
                                    CommentActivityState(
                                        item = notificationViewItem,
                                        stableId = stableIds.getStableIdOf(
                                            LongToken(activity.id),
                                            UserActivityDisplayModel::class
                                        ),
                                        icon = ImageUrl(activity.icon),
                                        date = DateDisplayModel(
                                            created = activity.created,
                                            readState = readState
                                        ),
                                        background = background,
                                        line1 = activity.line1?.let { PlainText(it) },
                                        line2 = activity.line2?.let { PlainText(it) },
                                        line3 = activity.line3?.let { PlainText(it) },
                                        hasDestination = hasDestination,
                                        isUnread = !activity.read,
                                        data = UserActivityDataHolder(
                                            activityId = activity.id,
                                            destination = destination,
                                            typeId = activity.typeId,
                                            sortValue = activity.created.toComparatorDate()
                                        )
                                    )
                                } else {
                                    // The builder gave something other than an ActiveThreadState
                                    // for this active thread.
                                    activity.toBasicItem(stableIds)
                                }
                            } else {
                                // Same builder call as the active branch; only the result class
                                // accepted afterwards differs.
                                val notificationViewItem = buildNotificationThreadItem(
                                    thread = item.thread,
                                    stableIds = stableIds,
                                    viewMode = ViewMode.LIST,
                                    marker = marker,
                                    destination = destination,
                                    trackingPixelUrl = item.trackingPixelUrl
                                )
                                // ShareActivityState is built only from an ExpiredThreadState.
                                if (notificationViewItem is ExpiredThreadState) {
                                    ShareActivityState(
                                        item = notificationViewItem,
                                        stableId = stableIds.getStableIdOf(
                                            LongToken(activity.id),
                                            UserActivityDisplayModel::class
                                        ),
                                        icon = ImageUrl(activity.icon),
                                        date = DateDisplayModel(
                                            created = activity.created,
                                            readState = readState
                                        ),
                                        background = background,
                                        line1 = activity.line1?.let { PlainText(it) },
                                        line2 = activity.line2?.let { PlainText(it) },
                                        line3 = activity.line3?.let { PlainText(it) },
                                        hasDestination = hasDestination,
                                        isUnread = !activity.read,
                                        data = UserActivityDataHolder(
                                            activityId = activity.id,
                                            destination = destination,
                                            typeId = activity.typeId,
                                            sortValue = activity.created.toComparatorDate()
                                        )
                                    )
                                } else {
                                    // The builder gave something other than an ExpiredThreadState
                                    // for this expired thread.
                                    activity.toBasicItem(stableIds)
                                }
                            }
                        }
                        // Thread type ordinals 0, 1 and 4 expect deal previews: an
                        // ActiveDealPreview when not expired, an ExpiredDealPreview when expired.
                        0, 1, 4 -> {
                            if (!item.thread.expired) {
                                val notificationViewItem = buildNotificationThreadItem(
                                    thread = item.thread,
                                    stableIds = stableIds,
                                    viewMode = ViewMode.LIST,
                                    marker = marker,
                                    destination = destination,
                                    trackingPixelUrl = item.trackingPixelUrl
                                )
                                // Only an ActiveDealPreview can back a ReplyActivityState.
                                if (notificationViewItem is ActiveDealPreview) {
                                    ReplyActivityState(
                                        item = notificationViewItem,
                                        stableId = stableIds.getStableIdOf(
                                            LongToken(activity.id),
                                            UserActivityDisplayModel::class
                                        ),
                                        icon = ImageUrl(activity.icon),
                                        date = DateDisplayModel(
                                            created = activity.created,
                                            readState = readState
                                        ),
                                        background = background,
                                        line1 = activity.line1?.let { PlainText(it) },
                                        line2 = activity.line2?.let { PlainText(it) },
                                        line3 = activity.line3?.let { PlainText(it) },
                                        hasDestination = hasDestination,
                                        isUnread = !activity.read,
                                        data = UserActivityDataHolder(
                                            activityId = activity.id,
                                            destination = destination,
                                            typeId = activity.typeId,
                                            sortValue = activity.created.toComparatorDate()
                                        )
                                    )
                                } else {
                                    // The builder's result for this active deal was not an
                                    // ActiveDealPreview.
                                    activity.toBasicItem(stableIds)
                                }
                            } else {
                                // Same arguments as the active deal branch; the expired flag only
                                // changes which result class is accepted.
                                val notificationViewItem = buildNotificationThreadItem(
                                    thread = item.thread,
                                    stableIds = stableIds,
                                    viewMode = ViewMode.LIST,
                                    marker = marker,
                                    destination = destination,
                                    trackingPixelUrl = item.trackingPixelUrl
                                )
                                // Only an ExpiredDealPreview can back a FollowActivityState.
                                if (notificationViewItem is ExpiredDealPreview) {
                                    FollowActivityState(
                                        item = notificationViewItem,
                                        stableId = stableIds.getStableIdOf(
                                            LongToken(activity.id),
                                            UserActivityDisplayModel::class
                                        ),
                                        icon = ImageUrl(activity.icon),
                                        date = DateDisplayModel(
                                            created = activity.created,
                                            readState = readState
                                        ),
                                        background = background,
                                        line1 = activity.line1?.let { PlainText(it) },
                                        line2 = activity.line2?.let { PlainText(it) },
                                        line3 = activity.line3?.let { PlainText(it) },
                                        hasDestination = hasDestination,
                                        isUnread = !activity.read,
                                        data = UserActivityDataHolder(
                                            activityId = activity.id,
                                            destination = destination,
                                            typeId = activity.typeId,
                                            sortValue = activity.created.toComparatorDate()
                                        )
                                    )
                                } else {
                                    // The builder's result for this expired deal was not an
                                    // ExpiredDealPreview.
                                    activity.toBasicItem(stableIds)
                                }
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    // A thread-bearing display type arrived without its thread, so only the shared
                    // fields can be shown.
                    activity.toBasicItem(stableIds)
                }
            }
            // Display type ordinals 2 and 6 never get a specialised state.
            2, 6 -> {
                activity.toBasicItem(stableIds)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
    // Added in mapping order, so the footer below always comes last.
    newList.addAll(newItems)
    // The footer is appended even when there are no activities, carrying the caller's load state.
    newList.add(element = footerItem(footerType = footerType))
    // The caller receives what fillSpacersAndAlignSpans returns for newList, not newList directly.
    return fillSpacersAndAlignSpans(list = newList)
}

/**
 * Builds the fallback item from an activity's own fields, ignoring any badge or thread. Its stable
 * id key, colour rule, text lines and data holder match those in buildListItems, so a fallback
 * item carries the same id key as a specialised one.
 */
fun UserActivity.toBasicItem(stableIds: StableIdRegistry): GenericActivityState<UserActivityDataHolder> {
    // Computed here on its own, because callers pass only the activity and the registry.
    val destination = this.destination?.toDestination()
    val background = if (read) {
        ColorAttribute(attrRes = R.attr.colorSurface)
    } else {
        ColorAttribute(attrRes = R.attr.colorUnreadBackground)
    }
    // hasDestination and data.destination both come from the converted destination, so they cannot
    // disagree. sortValue is derived from created through toComparatorDate.
    return GenericActivityState(
        stableId = stableIds.getStableIdOf(LongToken(id), UserActivityDisplayModel::class),
        icon = ImageUrl(icon),
        date = DateDisplayModel(created = created, readState = ReadState.READ),
        background = background,
        line1 = line1?.let { PlainText(it) },
        line2 = line2?.let { PlainText(it) },
        line3 = line3?.let { PlainText(it) },
        hasDestination = destination != null,
        isUnread = !read,
        data = UserActivityDataHolder(
            activityId = id,
            destination = destination,
            typeId = typeId,
            sortValue = created.toComparatorDate()
        )
    )
}
