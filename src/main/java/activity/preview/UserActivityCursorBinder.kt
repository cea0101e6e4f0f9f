package activity.preview

import app.model.DestinationTab
import app.fragment.PepperActivitiesFragment
import app.feed.model.ExplorationDefinition2
import app.feed.model.TopDisplay2
import app.follow.ItemLongClickListener
import app.ui.actions.ClickHandler
import app.adapters.RowCallbacks
import app.home.ThreadPool
import app.feed.viewholder.BaseActivityViewHolder
import app.logging.LogCategory
import app.threaddetail2.Logger
import app.model.DestinationType
import app.model.DestinationFieldType
import app.model.TabSetType
import app.model.DestinationSection
import app.model.DestinationFieldName
import app.model.ExplorationCriteriaTab
import app.common.format.ThreadSupport
import colors.ColorResolver
import android.content.Context
import android.database.Cursor
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.presentation.model.Criteria
import com.pelnono.presentation.model.Destination
import com.pelnono.presentation.model.DestinationInformation
import com.pelnono.presentation.model.ExplorationDefinitionMapper
import com.pelnono.presentation.model.PreFilledFields
import com.pelnono.presentation.model.PrefilledFieldsMerchantDisplayModel
import com.tippingcanoe.hukd.R
import app.adapters.SimpleAdapterDelegateFactory
import app.model.StringListParser
import app.image.BadgeImageLoader
import android.support.v4.media.session.a_2
import mapping.CriteriaMapper

abstract class UserActivityCursorBinder(
    context: Context,
    val navigator: RowCallbacks,
    val tracker: ThreadPool,
    val stringBuilder: StringBuilder
) {

    val unreadColor = ColorResolver.getColor(
        context,
        R.color.pepper_activities_item_background_unread
    )
    val readColor =
        ColorResolver.getColor(context, R.color.pepper_activities_item_background_read)

    /**
     * Each item view's tag holds its view holder, so the shared click handlers can find the holder
     * from the clicked view.
     */
    fun onCreateViewHolder(recyclerView: RecyclerView): BaseActivityViewHolder {
        val inflater = LayoutInflater.from(recyclerView.context)
        val view = inflater.inflate(layoutId, recyclerView, false)

        val viewHolder = newViewHolder(view)
        val itemView = viewHolder.itemView
        itemView.tag = viewHolder
        itemView.setOnClickListener(ClickHandler(this, 18))
        itemView.setOnLongClickListener(ItemLongClickListener(this, 2))

        return viewHolder
    }

    open fun showPlaceholderIcon(
        holder: BaseActivityViewHolder,
        cursor: Cursor
    ) {
        holder.topLeftIcon.setImageResource(R.drawable.placeholder_pepper_activity_icon_24dp)
    }

    fun bindCursor(holder: BaseActivityViewHolder, cursor: Cursor, position: Int) {

        // A position the cursor cannot reach leaves the holder exactly as it was, with no
        // destination or read state rebound.
        if (!cursor.moveToPosition(position)) return
        val activityState = holder.activityState
        val hash =
            cursor.getString(cursor.getColumnIndex("user_activities_destination_hash"))

        // A null hash only logs a warning; the previous destination stays in the state while the
        // read flag, colours and icon below are still rebound.
        if (hash == null) {
            Logger.warn(
                LogCategory.DESTINATION,
                "LegacyBindCursorPepperDestinationWrapper",
                "destination hash null or empty."
            )
        } else {
            // Rows are recycled, so the holder may already carry a destination; matching hashes
            // skip the full cursor read.
            val destination: Destination? = activityState.value as Destination?
            if (destination?.hash == hash) {
                Logger.debug(
                    LogCategory.DESTINATION,
                    "LegacyBindCursorPepperDestinationWrapper",
                    "onBindCursor() this was already bind : " + if (hash.isEmpty()) "HASH IS NULL OR EMPTY" else hash,
                    null
                )
            } else {
                // Clears the stale destination first, so that if a read below throws, the row does
                // not keep pointing at another row's destination.
                if (destination?.hash != null) {
                    activityState.value = null
                }

                val typeIndex =
                    cursor.getColumnIndex("destinations_destination_type")
                val type =
                    if (cursor.isNull(typeIndex)) DestinationType.UNKNOWN else cursor.getString(typeIndex).let { v ->
                        DestinationType.entries.firstOrNull { it.value == v } ?: DestinationType.UNKNOWN
                    }

                val tabIndex = cursor.getColumnIndex("destinations_tab")
                val tab =
                    if (cursor.isNull(tabIndex)) DestinationTab.UNKNOWN else ExplorationCriteriaTab.parseDestinationTab(
                        cursor.getString(tabIndex)
                    )

                val sectionIndex =
                    cursor.getColumnIndex("destinations_section")
                val section =
                    if (cursor.isNull(sectionIndex)) DestinationSection.UNKNOWN else ThreadSupport.parseSettingsSection(
                        cursor.getString(sectionIndex)
                    )

                val fieldTypeIndex =
                    cursor.getColumnIndex("destinations_field_type")
                val fieldType =
                    if (cursor.isNull(fieldTypeIndex)) DestinationFieldType.UNKNOWN else cursor.getString(fieldTypeIndex).let { v ->
                        DestinationFieldType.entries.firstOrNull { it.value == v } ?: DestinationFieldType.UNKNOWN
                    }

                val fieldNameIndex =
                    cursor.getColumnIndex("destinations_field_name")
                val fieldName =
                    if (cursor.isNull(fieldNameIndex)) DestinationFieldName.UNKNOWN else ExplorationCriteriaTab.parseFieldName(
                        cursor.getString(fieldNameIndex)
                    )

                val url =
                    cursor.getString(cursor.getColumnIndex("destinations_canonical_url"))

                val groupId =
                    a_2.x(cursor, "destinations_group_id")

                val groupName =
                    cursor.getString(cursor.getColumnIndex("destinations_group_name"))

                val merchantId =
                    a_2.x(cursor, "destinations_merchant_id")

                val eventId =
                    a_2.x(cursor, "destinations_event_id")

                val queryValue =
                    cursor.getString(cursor.getColumnIndex("destinations_query"))

                val threadId =
                    a_2.x(cursor, "destinations_thread_id")

                // getLong on a null column gives 0, so a missing thread type goes to fromId as 0
                // rather than as null.
                val threadTypeValue =
                    cursor.getLong(cursor.getColumnIndex("destinations_thread_type"))
                val threadType =
                    SimpleAdapterDelegateFactory.fromId(threadTypeValue)?.let { BadgeImageLoader.toThreadType(it) }

                val commentId =
                    a_2.x(cursor, "destinations_comment_id")

                val threadAdditionalInfoId = a_2.x(
                    cursor,
                    "destinations_thread_additional_info_id"
                )

                val threadUpdateId = a_2.x(
                    cursor,
                    "destinations_thread_update_id"
                )

                val userId =
                    a_2.x(cursor, "destinations_user_id")

                val usernameValue =
                    cursor.getString(cursor.getColumnIndex("destinations_username"))

                val hashCodeValue =
                    cursor.getString(cursor.getColumnIndex("destinations_hash_code"))

                val destinationUrl =
                    cursor.getString(cursor.getColumnIndex("destinations_url"))

                val mcCampaignId =
                    cursor.getString(cursor.getColumnIndex("destinations_bririnia_campaign_id"))

                val mcCampaignUrl =
                    cursor.getString(cursor.getColumnIndex("destinations_bririnia_campaign_url"))

                val recipient =
                    cursor.getString(cursor.getColumnIndex("destinations_recipient"))

                val subject =
                    cursor.getString(cursor.getColumnIndex("destinations_subject"))

                val bodyValue =
                    cursor.getString(cursor.getColumnIndex("destinations_body"))

                val extraTrackingInformation =
                    cursor.getString(cursor.getColumnIndex("destinations_extra_tracking_information"))

                val preFilledFieldsTitle =
                    cursor.getString(cursor.getColumnIndex("destinations_pre_filled_fields_title"))

                val preFilledFieldsDescription =
                    cursor.getString(cursor.getColumnIndex("destinations_pre_filled_fields_description"))

                val preFilledFieldsUrl =
                    cursor.getString(cursor.getColumnIndex("destinations_pre_filled_fields_url"))

                val preFilledFieldsCode =
                    cursor.getString(cursor.getColumnIndex("destinations_pre_filled_fields_code"))

                val preFilledFieldsMerchantName =
                    cursor.getString(cursor.getColumnIndex("destinations_pre_filled_fields_merchant_name"))

                val preFilledFieldsMerchantImageUrl =
                    cursor.getString(cursor.getColumnIndex("destinations_pre_filled_fields_merchant_image_url"))

                val preFilledFieldsImageListJson =
                    cursor.getString(cursor.getColumnIndex("destinations_pre_filled_fields_image_list"))

                val preFilledFieldsImageList =
                    StringListParser.parse(preFilledFieldsImageListJson)

                // A merchant counts only when both its name and image URL are present; with just
                // one of them and nothing else set, there are no prefilled fields at all.
                val prefilledFields: PreFilledFields? =
                    if (preFilledFieldsTitle == null && preFilledFieldsDescription == null && preFilledFieldsUrl == null && preFilledFieldsCode == null && (preFilledFieldsMerchantName == null || preFilledFieldsMerchantImageUrl == null) && preFilledFieldsImageList.isEmpty()) {
                        null
                    } else {
                        val merchantDisplay =
                            if (preFilledFieldsMerchantName != null && preFilledFieldsMerchantImageUrl != null) {
                                PrefilledFieldsMerchantDisplayModel(
                                    preFilledFieldsMerchantName,
                                    preFilledFieldsMerchantImageUrl
                                )
                            } else null

                        PreFilledFields(
                            preFilledFieldsTitle,
                            preFilledFieldsDescription,
                            preFilledFieldsUrl,
                            preFilledFieldsCode,
                            merchantDisplay,
                            preFilledFieldsImageList
                        )
                    }

                val appendDebugInfoToBody = a_2.y(
                    cursor,
                    "destinations_append_debug_info_to_body"
                )

                val askForHistoryItem = a_2.y(
                    cursor,
                    "destinations_ask_for_history_item"
                )

                val whereaboutsIndex =
                    cursor.getColumnIndex("exploration_definition_whereabouts")

                // The whereabouts column decides whether an exploration definition exists; when it
                // is null, none of the exploration, top-display or criteria columns are read.
                val explorationDefinition = if (!cursor.isNull(whereaboutsIndex)) {

                    val tabSetType = cursor.getString(
                        cursor.getColumnIndex("exploration_definition_tab_set_type")
                    )

                    val screenName = cursor.getString(
                        cursor.getColumnIndex("exploration_definition_analytics_screen_name")
                    )

                    val screenViewPixelUrl = cursor.getString(
                        cursor.getColumnIndex("exploration_definition_screen_view_pixel_url")
                    )

                    val isFeedForYou = a_2.y(
                        cursor,
                        "exploration_definition_is_feed_for_you"
                    )

                    val topDisplayTitle = cursor.getString(
                        cursor.getColumnIndex("top_display_title")
                    )
                    val topDisplayTemplate = cursor.getString(
                        cursor.getColumnIndex("top_display_template")
                    )
                    // Both the title and the template are needed; if either is null or empty there
                    // is no top display, even when an image URL is present.
                    val topDisplay =
                        if (TextUtils.isEmpty(topDisplayTitle) || TextUtils.isEmpty(topDisplayTemplate)) {
                            null
                        } else {
                            val topDisplayImageUrl = cursor.getString(
                                cursor.getColumnIndex("top_display_image_url")
                            )
                            val topDisplayNoImageTypeValue = cursor.getString(
                                cursor.getColumnIndex("top_display_image_placeholder_type")
                            )
                            // An empty placeholder type means no placeholder, rather than a parse
                            // of an empty string.
                            val topDisplayNoImageType =
                                if (!TextUtils.isEmpty(topDisplayNoImageTypeValue)) ExplorationCriteriaTab.parseImagePlaceholderType(
                                    topDisplayNoImageTypeValue
                                ) else null

                            TopDisplay2(
                                topDisplayTitle, topDisplayImageUrl, topDisplayNoImageType,
                                ThreadSupport.parseDisplayType(topDisplayTemplate)
                            )
                        }

                    val criteriaQueryValue = cursor.getString(
                        cursor.getColumnIndex("criteria_query")
                    )
                    val criteriaTabValue = cursor.getString(
                        cursor.getColumnIndex("criteria_tab")
                    )
                    val criteriaTab = ThreadSupport.findTabByValue(criteriaTabValue)
                    val criteriaGroupId = a_2.x(
                        cursor,
                        "criteria_group_id"
                    )
                    val criteriaMerchantId = a_2.x(
                        cursor,
                        "criteria_merchant_id"
                    )
                    val criteriaEventId = a_2.x(
                        cursor,
                        "criteria_event_id"
                    )
                    val criteriaUserId = a_2.x(
                        cursor,
                        "criteria_user_id"
                    )
                    val criteria = Criteria(
                        criteriaQueryValue,
                        criteriaTab,
                        criteriaGroupId,
                        criteriaMerchantId,
                        criteriaEventId,
                        criteriaUserId
                    )

                    val filterSetTypeValue = cursor.getString(
                        cursor.getColumnIndex("exploration_definition_filter_set_type")
                    )
                    val filterSetType = ThreadSupport.findTypeByValue(filterSetTypeValue)

                    val goToThreadIdIndex = cursor.getColumnIndex(
                        "exploration_definition_go_to_thread_id"
                    )
                    // Checked with isNull because getLong would turn a null id into 0, which would
                    // look like a real thread id.
                    val goToThreadId =
                        if (cursor.isNull(goToThreadIdIndex)) null else java.lang.Long.valueOf(
                            cursor.getLong(goToThreadIdIndex)
                        )

                    val whereaboutsVal = cursor.getString(whereaboutsIndex)
                    val whereabouts = ExplorationCriteriaTab.parseWhereabouts(whereaboutsVal)
                    val tabSetTypeParsed = TabSetType.findSettingsByValue(tabSetType)

                    ExplorationDefinition2(
                        whereabouts, tabSetTypeParsed, filterSetType, screenName, topDisplay,
                        CriteriaMapper.toExplorationCriteria(criteria), isFeedForYou, screenViewPixelUrl, goToThreadId
                    )
                } else {
                    null
                }

                val childrenId =
                    a_2.x(cursor, "destinations_comment_children_id")

                val parentId =
                    a_2.x(cursor, "destinations_comment_parent_id")

                val webViewUrlValue =
                    cursor.getString(cursor.getColumnIndex("destinations_web_view_url"))

                val webViewTitleValue =
                    cursor.getString(cursor.getColumnIndex("destinations_web_view_title"))

                val webViewScreenNameValue =
                    cursor.getString(cursor.getColumnIndex("destinations_web_view_screen_name"))

                val explorationModel =
                    explorationDefinition?.let { ExplorationDefinitionMapper.createDefinition(it) }

                val information = DestinationInformation(
                    commentId, eventId, fieldName, fieldType, groupId,
                    groupName,
                    hashCodeValue, merchantId, queryValue, section, tab,
                    threadId,
                    threadType, threadUpdateId, destinationUrl, usernameValue, userId,
                    threadAdditionalInfoId,
                    recipient, subject, bodyValue, appendDebugInfoToBody,
                    webViewUrlValue,
                    webViewTitleValue, webViewScreenNameValue, explorationModel,
                    askForHistoryItem, extraTrackingInformation, prefilledFields,
                    childrenId, parentId
                )

                // The destination is stored on the holder's state so the hash check above can skip
                // re-reading it on the next bind of the same row.
                activityState.value = Destination(
                    hash, type, information, mcCampaignId, mcCampaignUrl,
                    null, url
                )
            }
        }

        // Only an exact 1 counts as read; 0, null or any other value shows the row as unread.
        holder.read = 1 == cursor.getInt(cursor.getColumnIndex("user_activities_read"))
        holder.activityId = cursor.getLong(cursor.getColumnIndex("user_activities_id"))
        val typeId =
            cursor.getLong(cursor.getColumnIndex("user_activities_type_id"))
        val line2 =
            cursor.getString(cursor.getColumnIndex("user_activities_line2"))

        holder.secondLine.text = line2
        val background = if (holder.read) readColor else unreadColor

        holder.itemView.apply {
            setBackgroundColor(background)
            // Read rows cannot be long-clicked, so the long-click handler only ever fires for
            // unread items.
            isLongClickable = !holder.read
        }

        // The placeholder is set before the subclass binds, so a subclass can replace it with a
        // real icon.
        showPlaceholderIcon(holder, cursor)
        bindViewHolder(holder, cursor, position)

        val pixelUrl =
            cursor.getString(cursor.getColumnIndex("user_activities_thread_tracking_pixel_url"))
        // The tracking pixel is opened on every bind with a non-empty URL, so the same row can
        // fire it again each time it is rebound.
        if (!TextUtils.isEmpty(pixelUrl)) {
            (tracker as PepperActivitiesFragment).openUrl(pixelUrl)
        }
    }

    abstract val layoutId: Int

    abstract fun newViewHolder(view: View): BaseActivityViewHolder

    abstract fun bindViewHolder(holder: BaseActivityViewHolder, cursor: Cursor, position: Int)
}
