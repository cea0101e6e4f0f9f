/*
 * Runs one prepared Room query and turns the first row of its cursor into a
 * DestinationEntityAndChildren, or returns null when the cursor has no rows. call() picks one of
 * two readers by kind: loadDestination looks each of the 74 columns up by name, and
 * loadDestinationByPosition reads the same columns at fixed indexes 0 to 73. Both readers first
 * build a DestinationEntity from the destinations_ columns. They then build an optional
 * exploration block holding an ExplorationDefinitionEntity, a TopDisplayEntity and a
 * CriteriaEntity, and each part stays null when every one of its columns is NULL. Both readers
 * close the cursor and release session in a finally block, so one call uses up the query object.
 */
package app.database2

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.entity.CriteriaEntity
import app.entity.DestinationEntity
import app.entity.ExplorationDefinitionEntity
import app.entity.TopDisplayEntity
import app.code.ThreadType
import app.model.DestinationFieldName
import app.model.DestinationFieldType
import app.model.DestinationSection
import app.model.DestinationTab
import app.model.DestinationType
import app.model.ExplorationCriteriaTab
import app.model.FilterSetType
import app.model.TabSetType
import app.model.ThreadListWhereabouts
import app.model2.DestinationEntityAndChildren
import app.model2.ExplorationDefinitionChildren
import app.model2.ExplorationDefinitionEntityAndChildren
import exploration.ImagePlaceholderType
import exploration.TopDisplayTemplate
import java.util.concurrent.Callable

/**
 * As a Callable it can be passed to any executor API that accepts one. dao supplies the database
 * to query, session holds the SQL with its bound arguments, and kind chooses the reader. No state
 * is kept between calls, but each call releases session when it ends, so a loader instance
 * supports one call().
 */
class DestinationLoader(
    val dao: DestinationDao,
    val session: RoomSQLiteQuery,
    val kind: Int,
) : Callable<DestinationEntityAndChildren?> {
    // kind 0 reads the columns by name, any other kind reads them by position
    @Throws(Exception::class)
    public override fun call(): DestinationEntityAndChildren? {
        // Only the exact value 0 selects the name-based reader. Every other Int, such as 1, -1 or
        // 2, falls to the positional reader, which for example reads column 0 as the destination
        // hash whatever name the query gives it.
        when (kind) {
            0 -> return this.loadDestination()
            else -> return this.loadDestinationByPosition()
        }
    }

    /**
     * Resolves all column indexes before touching a row, then builds the entities from the first
     * row only. Any exception raised while mapping, such as a missing column or an enum text that
     * matches nothing, leaves call() after the finally block has closed the cursor and released
     * session.
     */
    @Throws(Exception::class)
    private fun loadDestination(): DestinationEntityAndChildren? {
        // _result is a val that each branch of the moveToFirst check assigns once, so both the
        // found case and the empty case set it before the finally block runs.
        val _result: DestinationEntityAndChildren?
        val _cursor: Cursor = query(dao.database, session, false)
        // The try opens right after the cursor is created, so every later exit passes through the
        // close and release below, including the exceptions thrown by getColumnIndexOrThrow.
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when the name is not among the
            // result columns. A query that drops or renames any of these 74 columns therefore
            // fails here, before any row is read, instead of producing partly filled entities.
            val _cursorIndexOfHash: Int = getColumnIndexOrThrow(_cursor, "destinations_hash")
            val _cursorIndexOfDestinationType: Int = getColumnIndexOrThrow(_cursor, "destinations_destination_type")
            val _cursorIndexOfThreadAdditionalInfoIdThreadAdditionalInfoEntityId: Int = getColumnIndexOrThrow(_cursor,
                "destinations_thread_additional_info_id")
            val _cursorIndexOfCommentChildrenIdCommentChildrenEntityId: Int = getColumnIndexOrThrow(_cursor,
                "destinations_comment_children_id")
            val _cursorIndexOfCommentId: Int = getColumnIndexOrThrow(_cursor, "destinations_comment_id")
            val _cursorIndexOfCommentParentId: Int = getColumnIndexOrThrow(_cursor, "destinations_comment_parent_id")
            val _cursorIndexOfEventIdEventEntityId: Int = getColumnIndexOrThrow(_cursor, "destinations_event_id")
            // These id columns are copied into DestinationEntity as raw values. The joined
            // exploration_definition_ columns further down are read on their own and are never
            // compared with destinations_exploration_definition_id.
            val _cursorIndexOfExplorationDefinitionIdExplorationDefinitionEntityId: Int = getColumnIndexOrThrow(_cursor,
                "destinations_exploration_definition_id")
            val _cursorIndexOfGroupId: Int = getColumnIndexOrThrow(_cursor, "destinations_group_id")
            val _cursorIndexOfBririniaCampaignId: Int = getColumnIndexOrThrow(_cursor, "destinations_bririnia_campaign_id")
            val _cursorIndexOfMerchantId: Int = getColumnIndexOrThrow(_cursor, "destinations_merchant_id")
            val _cursorIndexOfThreadId: Int = getColumnIndexOrThrow(_cursor, "destinations_thread_id")
            val _cursorIndexOfThreadType: Int = getColumnIndexOrThrow(_cursor, "destinations_thread_type")
            val _cursorIndexOfThreadUpdateId: Int = getColumnIndexOrThrow(_cursor, "destinations_thread_update_id")
            val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "destinations_user_id")
            val _cursorIndexOfAppendDebugInfoToBody: Int = getColumnIndexOrThrow(_cursor, "destinations_append_debug_info_to_body")
            val _cursorIndexOfAskForHistoryItem: Int = getColumnIndexOrThrow(_cursor, "destinations_ask_for_history_item")
            val _cursorIndexOfBody: Int = getColumnIndexOrThrow(_cursor, "destinations_body")
            val _cursorIndexOfCanonicalUrl: Int = getColumnIndexOrThrow(_cursor, "destinations_canonical_url")
            val _cursorIndexOfFieldName: Int = getColumnIndexOrThrow(_cursor, "destinations_field_name")
            val _cursorIndexOfFieldType: Int = getColumnIndexOrThrow(_cursor, "destinations_field_type")
            val _cursorIndexOfGroupName: Int = getColumnIndexOrThrow(_cursor, "destinations_group_name")
            val _cursorIndexOfHashCode: Int = getColumnIndexOrThrow(_cursor, "destinations_hash_code")
            val _cursorIndexOfBririniaCampaignUrl: Int = getColumnIndexOrThrow(_cursor, "destinations_bririnia_campaign_url")
            val _cursorIndexOfPreFilledFieldsCode: Int = getColumnIndexOrThrow(_cursor,
                "destinations_pre_filled_fields_code")
            val _cursorIndexOfPreFilledFieldsDescription: Int = getColumnIndexOrThrow(_cursor,
                "destinations_pre_filled_fields_description")
            val _cursorIndexOfPreFilledFieldsTitle: Int = getColumnIndexOrThrow(_cursor,
                "destinations_pre_filled_fields_title")
            val _cursorIndexOfPreFilledFieldsUrl: Int = getColumnIndexOrThrow(_cursor,
                "destinations_pre_filled_fields_url")
            val _cursorIndexOfPreFilledFieldsMerchantName: Int = getColumnIndexOrThrow(_cursor,
                "destinations_pre_filled_fields_merchant_name")
            val _cursorIndexOfPreFilledFieldsMerchantImageUrl: Int = getColumnIndexOrThrow(_cursor,
                "destinations_pre_filled_fields_merchant_image_url")
            val _cursorIndexOfPreFilledFieldsImageList: Int = getColumnIndexOrThrow(_cursor,
                "destinations_pre_filled_fields_image_list")
            val _cursorIndexOfQuery: Int = getColumnIndexOrThrow(_cursor, "destinations_query")
            val _cursorIndexOfRecipient: Int = getColumnIndexOrThrow(_cursor, "destinations_recipient")
            // The destinations_section column feeds the variable named _tmpSource, which becomes
            // the DestinationSection argument of DestinationEntity.
            val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "destinations_section")
            val _cursorIndexOfSubject: Int = getColumnIndexOrThrow(_cursor, "destinations_subject")
            val _cursorIndexOfTab: Int = getColumnIndexOrThrow(_cursor, "destinations_tab")
            val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "destinations_url")
            val _cursorIndexOfUsername: Int = getColumnIndexOrThrow(_cursor, "destinations_username")
            val _cursorIndexOfExtraTrackingInformation: Int = getColumnIndexOrThrow(_cursor,
                "destinations_extra_tracking_information")
            // The three web_view columns reuse the Title and Url names. The destination URL stays
            // _cursorIndexOfUrl and the web view URL becomes _cursorIndexOfUrl_1, so keep these
            // suffixes matched when adding columns.
            val _cursorIndexOfScreenName: Int = getColumnIndexOrThrow(_cursor, "destinations_web_view_screen_name")
            val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "destinations_web_view_title")
            val _cursorIndexOfUrl_1: Int = getColumnIndexOrThrow(_cursor, "destinations_web_view_url")
            // From here on, the indexes belong to the joined columns. Names that clash with
            // earlier ones get a _1 suffix: exploration_definition_id is _cursorIndexOfId,
            // top_display_id is _cursorIndexOfId_1, and criteria_hash is _cursorIndexOfHash_1.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "exploration_definition_id")
            val _cursorIndexOfWhereabouts: Int = getColumnIndexOrThrow(_cursor, "exploration_definition_whereabouts")
            val _cursorIndexOfTabSetType: Int = getColumnIndexOrThrow(_cursor, "exploration_definition_tab_set_type")
            val _cursorIndexOfFilterSetType: Int = getColumnIndexOrThrow(_cursor,
                "exploration_definition_filter_set_type")
            val _cursorIndexOfAnalyticsScreenName: Int = getColumnIndexOrThrow(_cursor,
                "exploration_definition_analytics_screen_name")
            val _cursorIndexOfTopDisplayId: Int = getColumnIndexOrThrow(_cursor,
                "exploration_definition_top_display_id")
            val _cursorIndexOfCriteriaHash: Int = getColumnIndexOrThrow(_cursor,
                "exploration_definition_criteria_hash")
            val _cursorIndexOfIsFeedForYou: Int = getColumnIndexOrThrow(_cursor,
                "exploration_definition_is_feed_for_you")
            val _cursorIndexOfScreenViewPixelUrl: Int = getColumnIndexOrThrow(_cursor,
                "exploration_definition_screen_view_pixel_url")
            val _cursorIndexOfGoToThreadId: Int = getColumnIndexOrThrow(_cursor,
                "exploration_definition_go_to_thread_id")
            // The five top_display_ columns make up the TopDisplayEntity group, which the null
            // checks below test as one unit.
            val _cursorIndexOfId_1: Int = getColumnIndexOrThrow(_cursor, "top_display_id")
            val _cursorIndexOfTitle_1: Int = getColumnIndexOrThrow(_cursor, "top_display_title")
            val _cursorIndexOfImageUrl: Int = getColumnIndexOrThrow(_cursor, "top_display_image_url")
            val _cursorIndexOfImagePlaceholderType: Int = getColumnIndexOrThrow(_cursor,
                "top_display_image_placeholder_type")
            val _cursorIndexOfTemplate: Int = getColumnIndexOrThrow(_cursor, "top_display_template")
            // The seventeen criteria_ columns make up the CriteriaEntity group. They run from
            // criteria_hash to criteria_unknown_fields in the same order the positional reader
            // uses for indexes 57 to 73.
            val _cursorIndexOfHash_1: Int = getColumnIndexOrThrow(_cursor, "criteria_hash")
            val _cursorIndexOfQuery_1: Int = getColumnIndexOrThrow(_cursor, "criteria_query")
            val _cursorIndexOfTab_1: Int = getColumnIndexOrThrow(_cursor, "criteria_tab")
            val _cursorIndexOfGroupId_1: Int = getColumnIndexOrThrow(_cursor, "criteria_group_id")
            val _cursorIndexOfMerchantId_1: Int = getColumnIndexOrThrow(_cursor, "criteria_merchant_id")
            val _cursorIndexOfEventId: Int = getColumnIndexOrThrow(_cursor, "criteria_event_id")
            val _cursorIndexOfUserId_1: Int = getColumnIndexOrThrow(_cursor, "criteria_user_id")
            val _cursorIndexOfOnlyDiscussions: Int = getColumnIndexOrThrow(_cursor, "criteria_only_discussions")
            val _cursorIndexOfOnlyFeedback: Int = getColumnIndexOrThrow(_cursor, "criteria_only_feedback")
            val _cursorIndexOfOnlyVouchers: Int = getColumnIndexOrThrow(_cursor, "criteria_only_vouchers")
            val _cursorIndexOfOnlyNonExpired: Int = getColumnIndexOrThrow(_cursor, "criteria_only_non_expired")
            val _cursorIndexOfOnlyOnline: Int = getColumnIndexOrThrow(_cursor, "criteria_only_online")
            val _cursorIndexOfLocationIds: Int = getColumnIndexOrThrow(_cursor, "criteria_location_ids")
            val _cursorIndexOfMinPrice: Int = getColumnIndexOrThrow(_cursor, "criteria_min_price")
            val _cursorIndexOfMaxPrice: Int = getColumnIndexOrThrow(_cursor, "criteria_max_price")
            val _cursorIndexOfWhereabouts_1: Int = getColumnIndexOrThrow(_cursor, "criteria_whereabouts")
            val _cursorIndexOfUnknownFields: Int = getColumnIndexOrThrow(_cursor, "criteria_unknown_fields")
            // moveToFirst returns false on an empty result, which makes the result null. When the
            // query returns several rows, only the first is mapped and the rest are never visited.
            if (_cursor.moveToFirst()) {
                // The hash is declared as a non-null String and read with no isNull check, so the
                // query is expected to supply a value in this column on every row.
                val _tmpHash: String
                _tmpHash = _cursor.getString(_cursorIndexOfHash)
                // DestinationType is the only enum here with a fallback. The column text is
                // compared with each entry's value in declaration order and the first match wins.
                // Text that matches no entry, such as a type this build does not list, gives
                // DestinationType.UNKNOWN instead of an exception.
                val _tmpDestinationType: DestinationType
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfDestinationType)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfDestinationType)
                }
                // Unlike the positional reader, which skips the scan for NULL, this line compares
                // every entry's value directly against _tmp, even when _tmp is null.
                _tmpDestinationType = DestinationType.entries.firstOrNull { it.value == _tmp } ?: DestinationType.UNKNOWN
                // Each nullable Long column follows the same pattern. isNull is checked first so
                // that SQL NULL becomes Kotlin null, because getLong returns a plain long and
                // cannot report NULL on its own.
                val _tmpThreadAdditionalInfoIdThreadAdditionalInfoEntityId: Long?
                if (_cursor.isNull(_cursorIndexOfThreadAdditionalInfoIdThreadAdditionalInfoEntityId)) {
                    _tmpThreadAdditionalInfoIdThreadAdditionalInfoEntityId = null
                } else {
                    _tmpThreadAdditionalInfoIdThreadAdditionalInfoEntityId =
                            _cursor.getLong(_cursorIndexOfThreadAdditionalInfoIdThreadAdditionalInfoEntityId)
                }
                val _tmpCommentChildrenIdCommentChildrenEntityId: Long?
                if (_cursor.isNull(_cursorIndexOfCommentChildrenIdCommentChildrenEntityId)) {
                    _tmpCommentChildrenIdCommentChildrenEntityId = null
                } else {
                    _tmpCommentChildrenIdCommentChildrenEntityId =
                            _cursor.getLong(_cursorIndexOfCommentChildrenIdCommentChildrenEntityId)
                }
                val _tmpCommentId: Long?
                if (_cursor.isNull(_cursorIndexOfCommentId)) {
                    _tmpCommentId = null
                } else {
                    _tmpCommentId = _cursor.getLong(_cursorIndexOfCommentId)
                }
                val _tmpCommentParentId: Long?
                if (_cursor.isNull(_cursorIndexOfCommentParentId)) {
                    _tmpCommentParentId = null
                } else {
                    _tmpCommentParentId = _cursor.getLong(_cursorIndexOfCommentParentId)
                }
                val _tmpEventIdEventEntityId: Long?
                if (_cursor.isNull(_cursorIndexOfEventIdEventEntityId)) {
                    _tmpEventIdEventEntityId = null
                } else {
                    _tmpEventIdEventEntityId = _cursor.getLong(_cursorIndexOfEventIdEventEntityId)
                }
                // The exploration definition id is read as text, while the ids around it are read
                // as Long. A change in its column type has to change both the getString call and
                // the String? declaration.
                val _tmpExplorationDefinitionIdExplorationDefinitionEntityId: String?
                if (_cursor.isNull(_cursorIndexOfExplorationDefinitionIdExplorationDefinitionEntityId)) {
                    _tmpExplorationDefinitionIdExplorationDefinitionEntityId = null
                } else {
                    _tmpExplorationDefinitionIdExplorationDefinitionEntityId =
                            _cursor.getString(_cursorIndexOfExplorationDefinitionIdExplorationDefinitionEntityId)
                }
                val _tmpGroupId: Long?
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _tmpGroupId = null
                } else {
                    _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId)
                }
                // The campaign id is read as a String, unlike the numeric merchant and group ids
                // that sit on either side of it.
                val _tmpBririniaCampaignId: String?
                if (_cursor.isNull(_cursorIndexOfBririniaCampaignId)) {
                    _tmpBririniaCampaignId = null
                } else {
                    _tmpBririniaCampaignId = _cursor.getString(_cursorIndexOfBririniaCampaignId)
                }
                val _tmpMerchantId: Long?
                if (_cursor.isNull(_cursorIndexOfMerchantId)) {
                    _tmpMerchantId = null
                } else {
                    _tmpMerchantId = _cursor.getLong(_cursorIndexOfMerchantId)
                }
                val _tmpThreadId: Long?
                if (_cursor.isNull(_cursorIndexOfThreadId)) {
                    _tmpThreadId = null
                } else {
                    _tmpThreadId = _cursor.getLong(_cursorIndexOfThreadId)
                }
                // The raw Long, or null when the column is NULL, is passed to ThreadType.fromId.
                // Whatever that function returns for null or for an id it does not know is stored
                // unchanged in DestinationEntity.
                val _tmpThreadType: ThreadType?
                val _tmp_1: Long?
                if (_cursor.isNull(_cursorIndexOfThreadType)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfThreadType)
                }
                // A NULL thread type still goes through toThreadType, and the result is stored as
                // a non-null ThreadType.
                _tmpThreadType = ThreadType.fromId(_tmp_1?.toLong())
                val _tmpThreadUpdateId: Long?
                if (_cursor.isNull(_cursorIndexOfThreadUpdateId)) {
                    _tmpThreadUpdateId = null
                } else {
                    _tmpThreadUpdateId = _cursor.getLong(_cursorIndexOfThreadUpdateId)
                }
                val _tmpUserId: Long?
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null
                } else {
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId)
                }
                // Non-null Booleans are read from an integer column: 0 gives false and any other
                // value gives true, so 1 and 5 both give true. There is no isNull check, so the
                // column is expected to hold a number.
                val _tmpAppendDebugInfoToBody: Boolean
                val _tmp_2: Int
                _tmp_2 = _cursor.getInt(_cursorIndexOfAppendDebugInfoToBody)
                _tmpAppendDebugInfoToBody = _tmp_2 != 0
                // Follows the same integer-to-Boolean rule as the previous flag. A value of 0 is
                // the only one that gives false.
                val _tmpAskForHistoryItem: Boolean
                val _tmp_3: Int
                _tmp_3 = _cursor.getInt(_cursorIndexOfAskForHistoryItem)
                _tmpAskForHistoryItem = _tmp_3 != 0
                val _tmpBody: String?
                if (_cursor.isNull(_cursorIndexOfBody)) {
                    _tmpBody = null
                } else {
                    _tmpBody = _cursor.getString(_cursorIndexOfBody)
                }
                val _tmpCanonicalUrl: String?
                if (_cursor.isNull(_cursorIndexOfCanonicalUrl)) {
                    _tmpCanonicalUrl = null
                } else {
                    _tmpCanonicalUrl = _cursor.getString(_cursorIndexOfCanonicalUrl)
                }
                // DestinationFieldName is required. A NULL column skips the lookup and leaves
                // null, and text that matches no entry also leaves null. In both cases
                // checkNotNull throws IllegalStateException, and its message says NULL even when
                // the column held unmatched text.
                val _tmpFieldName: DestinationFieldName?
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfFieldName)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfFieldName)
                }
                _tmpFieldName = _tmp_4?.let { v -> DestinationFieldName.entries.firstOrNull { it.value == v } }
                // Besides throwing, checkNotNull narrows the local val to a non-null type through
                // its contract, which lets it be passed to the constructor's non-null parameter.
                checkNotNull(_tmpFieldName) { "Expected NON-NULL 'com.pelnono.models.DestinationFieldName', but it was NULL." }
                // DestinationFieldType follows the same required-enum rule: NULL or text that
                // matches nothing ends in an IllegalStateException from the check below.
                val _tmpFieldType: DestinationFieldType?
                val _tmp_5: String?
                if (_cursor.isNull(_cursorIndexOfFieldType)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfFieldType)
                }
                _tmpFieldType = _tmp_5?.let { v -> DestinationFieldType.entries.firstOrNull { it.value == v } }
                checkNotNull(_tmpFieldType) { "Expected NON-NULL 'com.pelnono.models.DestinationFieldType', but it was NULL." }
                val _tmpGroupName: String?
                if (_cursor.isNull(_cursorIndexOfGroupName)) {
                    _tmpGroupName = null
                } else {
                    _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName)
                }
                val _tmpHashCode: String?
                if (_cursor.isNull(_cursorIndexOfHashCode)) {
                    _tmpHashCode = null
                } else {
                    _tmpHashCode = _cursor.getString(_cursorIndexOfHashCode)
                }
                val _tmpBririniaCampaignUrl: String?
                if (_cursor.isNull(_cursorIndexOfBririniaCampaignUrl)) {
                    _tmpBririniaCampaignUrl = null
                } else {
                    _tmpBririniaCampaignUrl = _cursor.getString(_cursorIndexOfBririniaCampaignUrl)
                }
                val _tmpPreFilledFieldsCode: String?
                if (_cursor.isNull(_cursorIndexOfPreFilledFieldsCode)) {
                    _tmpPreFilledFieldsCode = null
                } else {
                    _tmpPreFilledFieldsCode = _cursor.getString(_cursorIndexOfPreFilledFieldsCode)
                }
                val _tmpPreFilledFieldsDescription: String?
                if (_cursor.isNull(_cursorIndexOfPreFilledFieldsDescription)) {
                    _tmpPreFilledFieldsDescription = null
                } else {
                    _tmpPreFilledFieldsDescription =
                            _cursor.getString(_cursorIndexOfPreFilledFieldsDescription)
                }
                val _tmpPreFilledFieldsTitle: String?
                if (_cursor.isNull(_cursorIndexOfPreFilledFieldsTitle)) {
                    _tmpPreFilledFieldsTitle = null
                } else {
                    _tmpPreFilledFieldsTitle = _cursor.getString(_cursorIndexOfPreFilledFieldsTitle)
                }
                val _tmpPreFilledFieldsUrl: String?
                if (_cursor.isNull(_cursorIndexOfPreFilledFieldsUrl)) {
                    _tmpPreFilledFieldsUrl = null
                } else {
                    _tmpPreFilledFieldsUrl = _cursor.getString(_cursorIndexOfPreFilledFieldsUrl)
                }
                val _tmpPreFilledFieldsMerchantName: String?
                if (_cursor.isNull(_cursorIndexOfPreFilledFieldsMerchantName)) {
                    _tmpPreFilledFieldsMerchantName = null
                } else {
                    _tmpPreFilledFieldsMerchantName =
                            _cursor.getString(_cursorIndexOfPreFilledFieldsMerchantName)
                }
                val _tmpPreFilledFieldsMerchantImageUrl: String?
                if (_cursor.isNull(_cursorIndexOfPreFilledFieldsMerchantImageUrl)) {
                    _tmpPreFilledFieldsMerchantImageUrl = null
                } else {
                    _tmpPreFilledFieldsMerchantImageUrl =
                            _cursor.getString(_cursorIndexOfPreFilledFieldsMerchantImageUrl)
                }
                // Only the image list is passed through a parser. It receives the raw text, or
                // null for a NULL column, and its result is stored as a non-null List<String>, so
                // StringListParser.parse alone decides how null and malformed text are handled.
                val _tmpPreFilledFieldsImageList: List<String>
                val _tmp_6: String?
                if (_cursor.isNull(_cursorIndexOfPreFilledFieldsImageList)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfPreFilledFieldsImageList)
                }
                _tmpPreFilledFieldsImageList = app.model.StringListParser.parse(_tmp_6)
                val _tmpQuery: String?
                if (_cursor.isNull(_cursorIndexOfQuery)) {
                    _tmpQuery = null
                } else {
                    _tmpQuery = _cursor.getString(_cursorIndexOfQuery)
                }
                val _tmpRecipient: String?
                if (_cursor.isNull(_cursorIndexOfRecipient)) {
                    _tmpRecipient = null
                } else {
                    _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient)
                }
                // DestinationSection is required like the field name and type. Its text comes from
                // the destinations_section column, and a NULL or unmatched value stops the whole
                // read.
                val _tmpSource: DestinationSection?
                val _tmp_7: String?
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmp_7 = null
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfSource)
                }
                _tmpSource = _tmp_7?.let { v -> DestinationSection.entries.firstOrNull { it.value == v } }
                checkNotNull(_tmpSource) { "Expected NON-NULL 'com.pelnono.models.DestinationSection', but it was NULL." }
                val _tmpSubject: String?
                if (_cursor.isNull(_cursorIndexOfSubject)) {
                    _tmpSubject = null
                } else {
                    _tmpSubject = _cursor.getString(_cursorIndexOfSubject)
                }
                // DestinationTab is the last required enum of the destination row. After it come
                // only plain nullable Strings, which cannot fail.
                val _tmpTab: DestinationTab?
                val _tmp_8: String?
                if (_cursor.isNull(_cursorIndexOfTab)) {
                    _tmp_8 = null
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfTab)
                }
                _tmpTab = _tmp_8?.let { v -> DestinationTab.entries.firstOrNull { it.value == v } }
                checkNotNull(_tmpTab) { "Expected NON-NULL 'com.pelnono.models.DestinationTab', but it was NULL." }
                val _tmpUrl: String?
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
                }
                val _tmpUsername: String?
                if (_cursor.isNull(_cursorIndexOfUsername)) {
                    _tmpUsername = null
                } else {
                    _tmpUsername = _cursor.getString(_cursorIndexOfUsername)
                }
                // Extra tracking information is kept as the raw stored text. Nothing here parses
                // or checks its contents.
                val _tmpExtraTrackingInformation: String?
                if (_cursor.isNull(_cursorIndexOfExtraTrackingInformation)) {
                    _tmpExtraTrackingInformation = null
                } else {
                    _tmpExtraTrackingInformation =
                            _cursor.getString(_cursorIndexOfExtraTrackingInformation)
                }
                val _tmpScreenName: String?
                if (_cursor.isNull(_cursorIndexOfScreenName)) {
                    _tmpScreenName = null
                } else {
                    _tmpScreenName = _cursor.getString(_cursorIndexOfScreenName)
                }
                val _tmpTitle: String?
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                }
                val _tmpUrl_1: String?
                if (_cursor.isNull(_cursorIndexOfUrl_1)) {
                    _tmpUrl_1 = null
                } else {
                    _tmpUrl_1 = _cursor.getString(_cursorIndexOfUrl_1)
                }
                // The constructor arguments are positional and follow the column order above. Many
                // neighbouring arguments share a type, such as several String? or Long? in a row,
                // so swapping two of them would still compile while filling the wrong fields.
                val _tmp_9: DestinationEntity
                _tmp_9 = DestinationEntity(_tmpHash, _tmpDestinationType,
                    _tmpThreadAdditionalInfoIdThreadAdditionalInfoEntityId,
                    _tmpCommentChildrenIdCommentChildrenEntityId, _tmpCommentId,
                    _tmpCommentParentId, _tmpEventIdEventEntityId,
                    _tmpExplorationDefinitionIdExplorationDefinitionEntityId, _tmpGroupId,
                    _tmpBririniaCampaignId, _tmpMerchantId, _tmpThreadId, _tmpThreadType,
                    _tmpThreadUpdateId, _tmpUserId, _tmpAppendDebugInfoToBody,
                    _tmpAskForHistoryItem, _tmpBody, _tmpCanonicalUrl, _tmpFieldName, _tmpFieldType,
                    _tmpGroupName, _tmpHashCode, _tmpBririniaCampaignUrl, _tmpPreFilledFieldsCode,
                    _tmpPreFilledFieldsDescription, _tmpPreFilledFieldsTitle, _tmpPreFilledFieldsUrl,
                    _tmpPreFilledFieldsMerchantName, _tmpPreFilledFieldsMerchantImageUrl,
                    _tmpPreFilledFieldsImageList, _tmpQuery, _tmpRecipient, _tmpSource, _tmpSubject,
                    _tmpTab, _tmpUrl, _tmpUsername, _tmpExtraTrackingInformation, _tmpScreenName,
                    _tmpTitle, _tmpUrl_1)
                // The exploration block is decided in layers. If all 32 joined columns (10
                // definition, 5 top display, 17 criteria) are NULL, the block is null. Otherwise a
                // wrapper is built, and each part inside it is built only if at least one of its
                // own columns is non-null. For example, with every exploration_definition_ and
                // top_display_ column NULL but criteria_hash set, the wrapper holds a null
                // definition and children with a null top display and a built CriteriaEntity.
                val _tmp_10: ExplorationDefinitionEntityAndChildren?
                if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfWhereabouts)
                    && _cursor.isNull(_cursorIndexOfTabSetType)
                    && _cursor.isNull(_cursorIndexOfFilterSetType)
                    && _cursor.isNull(_cursorIndexOfAnalyticsScreenName)
                    && _cursor.isNull(_cursorIndexOfTopDisplayId)
                    && _cursor.isNull(_cursorIndexOfCriteriaHash)
                    && _cursor.isNull(_cursorIndexOfIsFeedForYou)
                    && _cursor.isNull(_cursorIndexOfScreenViewPixelUrl)
                    && _cursor.isNull(_cursorIndexOfGoToThreadId)
                    && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfTitle_1)
                    && _cursor.isNull(_cursorIndexOfImageUrl)
                    && _cursor.isNull(_cursorIndexOfImagePlaceholderType)
                    && _cursor.isNull(_cursorIndexOfTemplate)
                    && _cursor.isNull(_cursorIndexOfHash_1)
                    && _cursor.isNull(_cursorIndexOfQuery_1)
                    && _cursor.isNull(_cursorIndexOfTab_1)
                    && _cursor.isNull(_cursorIndexOfGroupId_1)
                    && _cursor.isNull(_cursorIndexOfMerchantId_1)
                    && _cursor.isNull(_cursorIndexOfEventId)
                    && _cursor.isNull(_cursorIndexOfUserId_1)
                    && _cursor.isNull(_cursorIndexOfOnlyDiscussions)
                    && _cursor.isNull(_cursorIndexOfOnlyFeedback)
                    && _cursor.isNull(_cursorIndexOfOnlyVouchers)
                    && _cursor.isNull(_cursorIndexOfOnlyNonExpired)
                    && _cursor.isNull(_cursorIndexOfOnlyOnline)
                    && _cursor.isNull(_cursorIndexOfLocationIds)
                    && _cursor.isNull(_cursorIndexOfMinPrice)
                    && _cursor.isNull(_cursorIndexOfMaxPrice)
                    && _cursor.isNull(_cursorIndexOfWhereabouts_1)
                    && _cursor.isNull(_cursorIndexOfUnknownFields)) {
                    _tmp_10 = null
                } else {
                    // The definition is built as soon as any one of its ten columns holds a value.
                    // Its id, analytics screen name and criteria hash are then read as non-null
                    // Strings, so a row where only, say, the tab set type is filled still needs
                    // those three columns to hold values.
                    val _tmp_11: ExplorationDefinitionEntity?
                    if (_cursor.isNull(_cursorIndexOfId)
                        && _cursor.isNull(_cursorIndexOfWhereabouts)
                        && _cursor.isNull(_cursorIndexOfTabSetType)
                        && _cursor.isNull(_cursorIndexOfFilterSetType)
                        && _cursor.isNull(_cursorIndexOfAnalyticsScreenName)
                        && _cursor.isNull(_cursorIndexOfTopDisplayId)
                        && _cursor.isNull(_cursorIndexOfCriteriaHash)
                        && _cursor.isNull(_cursorIndexOfIsFeedForYou)
                        && _cursor.isNull(_cursorIndexOfScreenViewPixelUrl)
                        && _cursor.isNull(_cursorIndexOfGoToThreadId)) {
                        _tmp_11 = null
                    } else {
                        val _tmpId: String
                        _tmpId = _cursor.getString(_cursorIndexOfId)
                        // The whereabouts text, or null, goes through Converters.toWhereabouts,
                        // and the result is required. Any input for which that converter returns
                        // null makes checkNotNull throw. The criteria whereabouts further down use
                        // the same converter without this check and may stay null.
                        val _tmpWhereabouts: ThreadListWhereabouts?
                        val _tmp_12: String?
                        if (_cursor.isNull(_cursorIndexOfWhereabouts)) {
                            _tmp_12 = null
                        } else {
                            _tmp_12 = _cursor.getString(_cursorIndexOfWhereabouts)
                        }
                        _tmpWhereabouts = app.dispatch.Converters.toWhereabouts(_tmp_12)
                        checkNotNull(_tmpWhereabouts) { "Expected NON-NULL 'com.pelnono.models.ThreadListWhereabouts', but it was NULL." }
                        // The tab set and filter set types are optional. NULL and text that
                        // matches no entry both leave null, with no error, unlike the required
                        // enums of the destination row.
                        val _tmpTabSetType: TabSetType?
                        val _tmp_13: String?
                        if (_cursor.isNull(_cursorIndexOfTabSetType)) {
                            _tmp_13 = null
                        } else {
                            _tmp_13 = _cursor.getString(_cursorIndexOfTabSetType)
                        }
                        _tmpTabSetType = _tmp_13?.let { v -> TabSetType.entries.firstOrNull { it.value == v } }
                        val _tmpFilterSetType: FilterSetType?
                        val _tmp_14: String?
                        if (_cursor.isNull(_cursorIndexOfFilterSetType)) {
                            _tmp_14 = null
                        } else {
                            _tmp_14 = _cursor.getString(_cursorIndexOfFilterSetType)
                        }
                        _tmpFilterSetType = _tmp_14?.let { v -> FilterSetType.entries.firstOrNull { it.value == v } }
                        // The analytics screen name and the criteria hash two reads below have no
                        // isNull check, so a built definition expects both columns to hold text.
                        val _tmpAnalyticsScreenName: String
                        _tmpAnalyticsScreenName = _cursor.getString(_cursorIndexOfAnalyticsScreenName)
                        val _tmpTopDisplayId: String?
                        if (_cursor.isNull(_cursorIndexOfTopDisplayId)) {
                            _tmpTopDisplayId = null
                        } else {
                            _tmpTopDisplayId = _cursor.getString(_cursorIndexOfTopDisplayId)
                        }
                        val _tmpCriteriaHash: String
                        _tmpCriteriaHash = _cursor.getString(_cursorIndexOfCriteriaHash)
                        // is_feed_for_you is a non-null flag read without an isNull check: 0 gives
                        // false and any other value gives true.
                        val _tmpIsFeedForYou: Boolean
                        val _tmp_15: Int
                        _tmp_15 = _cursor.getInt(_cursorIndexOfIsFeedForYou)
                        _tmpIsFeedForYou = _tmp_15 != 0
                        val _tmpScreenViewPixelUrl: String?
                        if (_cursor.isNull(_cursorIndexOfScreenViewPixelUrl)) {
                            _tmpScreenViewPixelUrl = null
                        } else {
                            _tmpScreenViewPixelUrl = _cursor.getString(_cursorIndexOfScreenViewPixelUrl)
                        }
                        val _tmpGoToThreadId: Long?
                        if (_cursor.isNull(_cursorIndexOfGoToThreadId)) {
                            _tmpGoToThreadId = null
                        } else {
                            _tmpGoToThreadId = _cursor.getLong(_cursorIndexOfGoToThreadId)
                        }
                        // The definition is built from its ten columns in the same order they were
                        // looked up. Its criteria hash is stored as a plain String and is not
                        // compared with the joined criteria_hash column.
                        _tmp_11 = ExplorationDefinitionEntity(_tmpId, _tmpWhereabouts,
                            _tmpTabSetType, _tmpFilterSetType, _tmpAnalyticsScreenName,
                            _tmpTopDisplayId, _tmpCriteriaHash, _tmpIsFeedForYou,
                            _tmpScreenViewPixelUrl, _tmpGoToThreadId)
                    }
                    // The children are built when any of the 22 top display or criteria columns is
                    // non-null. This check does not depend on the definition's ten columns, so the
                    // children can exist while the definition above is null, or the other way
                    // round.
                    val _tmp_16: ExplorationDefinitionChildren?
                    if (_cursor.isNull(_cursorIndexOfId_1)
                        && _cursor.isNull(_cursorIndexOfTitle_1)
                        && _cursor.isNull(_cursorIndexOfImageUrl)
                        && _cursor.isNull(_cursorIndexOfImagePlaceholderType)
                        && _cursor.isNull(_cursorIndexOfTemplate)
                        && _cursor.isNull(_cursorIndexOfHash_1)
                        && _cursor.isNull(_cursorIndexOfQuery_1)
                        && _cursor.isNull(_cursorIndexOfTab_1)
                        && _cursor.isNull(_cursorIndexOfGroupId_1)
                        && _cursor.isNull(_cursorIndexOfMerchantId_1)
                        && _cursor.isNull(_cursorIndexOfEventId)
                        && _cursor.isNull(_cursorIndexOfUserId_1)
                        && _cursor.isNull(_cursorIndexOfOnlyDiscussions)
                        && _cursor.isNull(_cursorIndexOfOnlyFeedback)
                        && _cursor.isNull(_cursorIndexOfOnlyVouchers)
                        && _cursor.isNull(_cursorIndexOfOnlyNonExpired)
                        && _cursor.isNull(_cursorIndexOfOnlyOnline)
                        && _cursor.isNull(_cursorIndexOfLocationIds)
                        && _cursor.isNull(_cursorIndexOfMinPrice)
                        && _cursor.isNull(_cursorIndexOfMaxPrice)
                        && _cursor.isNull(_cursorIndexOfWhereabouts_1)
                        && _cursor.isNull(_cursorIndexOfUnknownFields)) {
                        _tmp_16 = null
                    } else {
                        // The top display is built when any of its five columns is non-null. Its
                        // id and title are then read as non-null Strings, and its template is
                        // required.
                        val _tmpTopDisplay: TopDisplayEntity?
                        if (_cursor.isNull(_cursorIndexOfId_1)
                            && _cursor.isNull(_cursorIndexOfTitle_1)
                            && _cursor.isNull(_cursorIndexOfImageUrl)
                            && _cursor.isNull(_cursorIndexOfImagePlaceholderType)
                            && _cursor.isNull(_cursorIndexOfTemplate)) {
                            _tmpTopDisplay = null
                        } else {
                            val _tmpId_1: String
                            _tmpId_1 = _cursor.getString(_cursorIndexOfId_1)
                            val _tmpTitle_1: String
                            _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle_1)
                            val _tmpImageUrl: String?
                            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                                _tmpImageUrl = null
                            } else {
                                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl)
                            }
                            // The placeholder type uses ImagePlaceholderType.fromValue instead of
                            // the entries scan used elsewhere. The result is stored without a null
                            // check, so a NULL column or a value that fromValue rejects leaves it
                            // null, as far as this code is concerned.
                            val _tmpImagePlaceholderType: ImagePlaceholderType?
                            val _tmp_17: String?
                            if (_cursor.isNull(_cursorIndexOfImagePlaceholderType)) {
                                _tmp_17 = null
                            } else {
                                _tmp_17 = _cursor.getString(_cursorIndexOfImagePlaceholderType)
                            }
                            _tmpImagePlaceholderType = _tmp_17?.let { v -> ImagePlaceholderType.fromValue(v) }
                            // The template is the only required value of the top display. A NULL
                            // column or text that matches no TopDisplayTemplate entry throws
                            // IllegalStateException through the check below.
                            val _tmpTemplate: TopDisplayTemplate?
                            val _tmp_18: String?
                            if (_cursor.isNull(_cursorIndexOfTemplate)) {
                                _tmp_18 = null
                            } else {
                                _tmp_18 = _cursor.getString(_cursorIndexOfTemplate)
                            }
                            _tmpTemplate = _tmp_18?.let { v -> TopDisplayTemplate.entries.firstOrNull { it.value == v } }
                            checkNotNull(_tmpTemplate) { "Expected NON-NULL 'com.pelnono.models.exploration.TopDisplayTemplate', but it was NULL." }
                            _tmpTopDisplay = TopDisplayEntity(_tmpId_1, _tmpTitle_1,
                                _tmpImageUrl, _tmpImagePlaceholderType, _tmpTemplate)
                        }
                        // The criteria entity is built when any of its seventeen columns holds a
                        // value. Its hash is then read as a non-null String, and every other field
                        // may be null.
                        val _tmpCriteria: CriteriaEntity?
                        if (_cursor.isNull(_cursorIndexOfHash_1)
                            && _cursor.isNull(_cursorIndexOfQuery_1)
                            && _cursor.isNull(_cursorIndexOfTab_1)
                            && _cursor.isNull(_cursorIndexOfGroupId_1)
                            && _cursor.isNull(_cursorIndexOfMerchantId_1)
                            && _cursor.isNull(_cursorIndexOfEventId)
                            && _cursor.isNull(_cursorIndexOfUserId_1)
                            && _cursor.isNull(_cursorIndexOfOnlyDiscussions)
                            && _cursor.isNull(_cursorIndexOfOnlyFeedback)
                            && _cursor.isNull(_cursorIndexOfOnlyVouchers)
                            && _cursor.isNull(_cursorIndexOfOnlyNonExpired)
                            && _cursor.isNull(_cursorIndexOfOnlyOnline)
                            && _cursor.isNull(_cursorIndexOfLocationIds)
                            && _cursor.isNull(_cursorIndexOfMinPrice)
                            && _cursor.isNull(_cursorIndexOfMaxPrice)
                            && _cursor.isNull(_cursorIndexOfWhereabouts_1)
                            && _cursor.isNull(_cursorIndexOfUnknownFields)) {
                            _tmpCriteria = null
                        } else {
                            val _tmpHash_1: String
                            _tmpHash_1 = _cursor.getString(_cursorIndexOfHash_1)
                            val _tmpQuery_1: String?
                            if (_cursor.isNull(_cursorIndexOfQuery_1)) {
                                _tmpQuery_1 = null
                            } else {
                                _tmpQuery_1 = _cursor.getString(_cursorIndexOfQuery_1)
                            }
                            // The criteria tab is an optional enum: NULL and unmatched text both
                            // give null without an error.
                            val _tmpTab_1: ExplorationCriteriaTab?
                            val _tmp_19: String?
                            if (_cursor.isNull(_cursorIndexOfTab_1)) {
                                _tmp_19 = null
                            } else {
                                _tmp_19 = _cursor.getString(_cursorIndexOfTab_1)
                            }
                            _tmpTab_1 = _tmp_19?.let { v -> ExplorationCriteriaTab.entries.firstOrNull { it.value == v } }
                            // The group, merchant, event and user ids of the criteria are separate
                            // columns from the destination ids of the same names, and they are
                            // read independently.
                            val _tmpGroupId_1: Long?
                            if (_cursor.isNull(_cursorIndexOfGroupId_1)) {
                                _tmpGroupId_1 = null
                            } else {
                                _tmpGroupId_1 = _cursor.getLong(_cursorIndexOfGroupId_1)
                            }
                            val _tmpMerchantId_1: Long?
                            if (_cursor.isNull(_cursorIndexOfMerchantId_1)) {
                                _tmpMerchantId_1 = null
                            } else {
                                _tmpMerchantId_1 = _cursor.getLong(_cursorIndexOfMerchantId_1)
                            }
                            val _tmpEventId: Long?
                            if (_cursor.isNull(_cursorIndexOfEventId)) {
                                _tmpEventId = null
                            } else {
                                _tmpEventId = _cursor.getLong(_cursorIndexOfEventId)
                            }
                            val _tmpUserId_1: Long?
                            if (_cursor.isNull(_cursorIndexOfUserId_1)) {
                                _tmpUserId_1 = null
                            } else {
                                _tmpUserId_1 = _cursor.getLong(_cursorIndexOfUserId_1)
                            }
                            // The criteria flags have three states: NULL stays null, 0 gives
                            // false, and any other value gives true, so 1 gives true. Reading into
                            // an Int? first keeps NULL from turning into false.
                            val _tmpOnlyDiscussions: Boolean?
                            val _tmp_20: Int?
                            if (_cursor.isNull(_cursorIndexOfOnlyDiscussions)) {
                                _tmp_20 = null
                            } else {
                                _tmp_20 = _cursor.getInt(_cursorIndexOfOnlyDiscussions)
                            }
                            _tmpOnlyDiscussions = if (_tmp_20 == null) null else _tmp_20 != 0
                            val _tmpOnlyFeedback: Boolean?
                            val _tmp_21: Int?
                            if (_cursor.isNull(_cursorIndexOfOnlyFeedback)) {
                                _tmp_21 = null
                            } else {
                                _tmp_21 = _cursor.getInt(_cursorIndexOfOnlyFeedback)
                            }
                            _tmpOnlyFeedback = if (_tmp_21 == null) null else _tmp_21 != 0
                            val _tmpOnlyVouchers: Boolean?
                            val _tmp_22: Int?
                            if (_cursor.isNull(_cursorIndexOfOnlyVouchers)) {
                                _tmp_22 = null
                            } else {
                                _tmp_22 = _cursor.getInt(_cursorIndexOfOnlyVouchers)
                            }
                            _tmpOnlyVouchers = if (_tmp_22 == null) null else _tmp_22 != 0
                            val _tmpOnlyNonExpired: Boolean?
                            val _tmp_23: Int?
                            if (_cursor.isNull(_cursorIndexOfOnlyNonExpired)) {
                                _tmp_23 = null
                            } else {
                                _tmp_23 = _cursor.getInt(_cursorIndexOfOnlyNonExpired)
                            }
                            _tmpOnlyNonExpired = if (_tmp_23 == null) null else _tmp_23 != 0
                            val _tmpOnlyOnline: Boolean?
                            val _tmp_24: Int?
                            if (_cursor.isNull(_cursorIndexOfOnlyOnline)) {
                                _tmp_24 = null
                            } else {
                                _tmp_24 = _cursor.getInt(_cursorIndexOfOnlyOnline)
                            }
                            _tmpOnlyOnline = if (_tmp_24 == null) null else _tmp_24 != 0
                            // The location ids are kept as one raw string. Nothing here splits or
                            // checks them.
                            val _tmpLocationIds: String?
                            if (_cursor.isNull(_cursorIndexOfLocationIds)) {
                                _tmpLocationIds = null
                            } else {
                                _tmpLocationIds = _cursor.getString(_cursorIndexOfLocationIds)
                            }
                            // The price bounds are read with getInt into Int?, and the isNull
                            // check keeps NULL apart from a stored 0.
                            val _tmpMinPrice: Int?
                            if (_cursor.isNull(_cursorIndexOfMinPrice)) {
                                _tmpMinPrice = null
                            } else {
                                _tmpMinPrice = _cursor.getInt(_cursorIndexOfMinPrice)
                            }
                            val _tmpMaxPrice: Int?
                            if (_cursor.isNull(_cursorIndexOfMaxPrice)) {
                                _tmpMaxPrice = null
                            } else {
                                _tmpMaxPrice = _cursor.getInt(_cursorIndexOfMaxPrice)
                            }
                            // The criteria whereabouts go through the same
                            // Converters.toWhereabouts as the definition's, but the result is not
                            // checked here, so a null from the converter is kept as null.
                            val _tmpWhereabouts_1: ThreadListWhereabouts?
                            val _tmp_25: String?
                            if (_cursor.isNull(_cursorIndexOfWhereabouts_1)) {
                                _tmp_25 = null
                            } else {
                                _tmp_25 = _cursor.getString(_cursorIndexOfWhereabouts_1)
                            }
                            _tmpWhereabouts_1 = app.dispatch.Converters.toWhereabouts(_tmp_25)
                            // The unknown fields are passed through as raw text. They are not
                            // parsed or merged into the other criteria fields.
                            val _tmpUnknownFields: String?
                            if (_cursor.isNull(_cursorIndexOfUnknownFields)) {
                                _tmpUnknownFields = null
                            } else {
                                _tmpUnknownFields = _cursor.getString(_cursorIndexOfUnknownFields)
                            }
                            // The CriteriaEntity arguments follow the criteria column order.
                            // Because many of them are Long? or Boolean? in a row, a reorder here
                            // would compile while filling the wrong fields.
                            _tmpCriteria = CriteriaEntity(_tmpHash_1, _tmpQuery_1, _tmpTab_1,
                                _tmpGroupId_1, _tmpMerchantId_1, _tmpEventId, _tmpUserId_1,
                                _tmpOnlyDiscussions, _tmpOnlyFeedback, _tmpOnlyVouchers,
                                _tmpOnlyNonExpired, _tmpOnlyOnline, _tmpLocationIds,
                                _tmpMinPrice, _tmpMaxPrice,
                                _tmpWhereabouts_1, _tmpUnknownFields)
                        }
                        // The children object may hold a null top display, a null criteria entity,
                        // or both built, depending on the separate checks above.
                        _tmp_16 = ExplorationDefinitionChildren(_tmpTopDisplay, _tmpCriteria)
                    }
                    // The wrapper is built even when _tmp_11 or _tmp_16 is null, because reaching
                    // this branch only means that some joined column was non-null.
                    _tmp_10 = ExplorationDefinitionEntityAndChildren(_tmp_11, _tmp_16)
                }
                // The destination entity is always present in a non-null result. Only the
                // exploration part can be null.
                _result = DestinationEntityAndChildren(_tmp_9, _tmp_10)
            } else {
                _result = null
            }
        } finally {
            // close runs before release, so the cursor is finished before session is handed back.
            // Both run on success, on an empty result, and when mapping throws.
            _cursor.close()
            // release returns the RoomSQLiteQuery to Room's shared pool, after which session must
            // not be bound or run again. This is why each loader supports only one call().
            session.release()
        }
        // The return sits after the finally block, so callers receive the result only after the
        // cursor has been closed.
        return _result
    }

    // Same mapping as loadDestination, with the result columns read in their fixed order
    @Throws(Exception::class)
    private fun loadDestinationByPosition(): DestinationEntityAndChildren? {
        // Skips name lookups, so correct results depend on the query's select list having exactly
        // this order: 0 to 41 are the destination columns, 42 to 51 the exploration definition, 52
        // to 56 the top display, and 57 to 73 the criteria. A reordered select list raises no
        // error here and yields shifted values unless a type conversion fails.
        val _result: DestinationEntityAndChildren?
        val _cursor: Cursor = query(dao.database, session, false)
        try {
            // As in the name-based reader, an empty cursor gives null and any row after the first
            // is ignored.
            if (_cursor.moveToFirst()) {
                val _tmpHash: String = _cursor.getString(0)
                // Here the isNull check runs before the entries scan, so NULL goes straight to
                // UNKNOWN without comparing any entry's value. Text that matches no entry also
                // gives UNKNOWN.
                val _tmpDestinationType: DestinationType = (if (_cursor.isNull(1)) null else _cursor.getString(1))?.let { v -> DestinationType.entries.firstOrNull { it.value == v } } ?: DestinationType.UNKNOWN
                val _tmpThreadAdditionalInfoId: Long? = if (_cursor.isNull(2)) null else _cursor.getLong(2)
                val _tmpCommentChildrenId: Long? = if (_cursor.isNull(3)) null else _cursor.getLong(3)
                val _tmpCommentId: Long? = if (_cursor.isNull(4)) null else _cursor.getLong(4)
                val _tmpCommentParentId: Long? = if (_cursor.isNull(5)) null else _cursor.getLong(5)
                val _tmpEventId: Long? = if (_cursor.isNull(6)) null else _cursor.getLong(6)
                val _tmpExplorationDefinitionId: String? = if (_cursor.isNull(7)) null else _cursor.getString(7)
                val _tmpGroupId: Long? = if (_cursor.isNull(8)) null else _cursor.getLong(8)
                val _tmpBririniaCampaignId: String? = if (_cursor.isNull(9)) null else _cursor.getString(9)
                val _tmpMerchantId: Long? = if (_cursor.isNull(10)) null else _cursor.getLong(10)
                val _tmpThreadId: Long? = if (_cursor.isNull(11)) null else _cursor.getLong(11)
                // Index 12 is the thread type. The raw Long, or null, goes to ThreadType.fromId
                // just as in the name-based reader.
                val _tmpThreadType: ThreadType? = ThreadType.fromId(if (_cursor.isNull(12)) null else _cursor.getLong(12)?.toLong())
                val _tmpThreadUpdateId: Long? = if (_cursor.isNull(13)) null else _cursor.getLong(13)
                val _tmpUserId: Long? = if (_cursor.isNull(14)) null else _cursor.getLong(14)
                // Indexes 15 and 16 are the two non-null destination flags. 0 gives false and any
                // other value gives true.
                val _tmpAppendDebugInfoToBody: Boolean = _cursor.getInt(15) != 0
                val _tmpAskForHistoryItem: Boolean = _cursor.getInt(16) != 0
                val _tmpBody: String? = if (_cursor.isNull(17)) null else _cursor.getString(17)
                val _tmpCanonicalUrl: String? = if (_cursor.isNull(18)) null else _cursor.getString(18)
                // Indexes 19 and 20 are the required field name and field type. NULL or unmatched
                // text makes checkNotNull throw IllegalStateException, with the same message as
                // the name-based reader.
                val _tmpFieldName: DestinationFieldName = checkNotNull(
                    if (_cursor.isNull(19)) null else _cursor.getString(19)?.let { v -> DestinationFieldName.entries.firstOrNull { it.value == v } }
                ) { "Expected NON-NULL 'com.pelnono.models.DestinationFieldName', but it was NULL." }
                val _tmpFieldType: DestinationFieldType = checkNotNull(
                    if (_cursor.isNull(20)) null else _cursor.getString(20)?.let { v -> DestinationFieldType.entries.firstOrNull { it.value == v } }
                ) { "Expected NON-NULL 'com.pelnono.models.DestinationFieldType', but it was NULL." }
                val _tmpGroupName: String? = if (_cursor.isNull(21)) null else _cursor.getString(21)
                val _tmpHashCode: String? = if (_cursor.isNull(22)) null else _cursor.getString(22)
                val _tmpBririniaCampaignUrl: String? = if (_cursor.isNull(23)) null else _cursor.getString(23)
                val _tmpPreFilledFieldsCode: String? = if (_cursor.isNull(24)) null else _cursor.getString(24)
                val _tmpPreFilledFieldsDescription: String? = if (_cursor.isNull(25)) null else _cursor.getString(25)
                val _tmpPreFilledFieldsTitle: String? = if (_cursor.isNull(26)) null else _cursor.getString(26)
                val _tmpPreFilledFieldsUrl: String? = if (_cursor.isNull(27)) null else _cursor.getString(27)
                val _tmpPreFilledFieldsMerchantName: String? = if (_cursor.isNull(28)) null else _cursor.getString(28)
                val _tmpPreFilledFieldsMerchantImageUrl: String? = if (_cursor.isNull(29)) null else _cursor.getString(29)
                // Index 30 is the image list. It receives the same parser call and the same null
                // handling as in loadDestination.
                val _tmpPreFilledFieldsImageList: List<String> = app.model.StringListParser.parse(if (_cursor.isNull(30)) null else _cursor.getString(30))
                val _tmpQuery: String? = if (_cursor.isNull(31)) null else _cursor.getString(31)
                val _tmpRecipient: String? = if (_cursor.isNull(32)) null else _cursor.getString(32)
                // Index 33 is the section column, and index 35 two reads below is the tab. Both
                // are required enums and throw on NULL or unmatched text.
                val _tmpSource: DestinationSection = checkNotNull(
                    if (_cursor.isNull(33)) null else _cursor.getString(33)?.let { v -> DestinationSection.entries.firstOrNull { it.value == v } }
                ) { "Expected NON-NULL 'com.pelnono.models.DestinationSection', but it was NULL." }
                val _tmpSubject: String? = if (_cursor.isNull(34)) null else _cursor.getString(34)
                val _tmpTab: DestinationTab = checkNotNull(
                    if (_cursor.isNull(35)) null else _cursor.getString(35)?.let { v -> DestinationTab.entries.firstOrNull { it.value == v } }
                ) { "Expected NON-NULL 'com.pelnono.models.DestinationTab', but it was NULL." }
                val _tmpUrl: String? = if (_cursor.isNull(36)) null else _cursor.getString(36)
                val _tmpUsername: String? = if (_cursor.isNull(37)) null else _cursor.getString(37)
                val _tmpExtraTrackingInformation: String? = if (_cursor.isNull(38)) null else _cursor.getString(38)
                // Indexes 39 to 41 are the web view screen name, title and URL, the last three
                // destination columns before the joined ones begin at 42.
                val _tmpScreenName: String? = if (_cursor.isNull(39)) null else _cursor.getString(39)
                val _tmpTitle: String? = if (_cursor.isNull(40)) null else _cursor.getString(40)
                val _tmpUrl_1: String? = if (_cursor.isNull(41)) null else _cursor.getString(41)
                // The arguments follow the same order as in loadDestination, so a field added to
                // DestinationEntity needs a matching index here as well as a named lookup there.
                val _tmp_9 = DestinationEntity(_tmpHash, _tmpDestinationType,
                    _tmpThreadAdditionalInfoId, _tmpCommentChildrenId, _tmpCommentId,
                    _tmpCommentParentId, _tmpEventId, _tmpExplorationDefinitionId, _tmpGroupId,
                    _tmpBririniaCampaignId, _tmpMerchantId, _tmpThreadId, _tmpThreadType,
                    _tmpThreadUpdateId, _tmpUserId, _tmpAppendDebugInfoToBody,
                    _tmpAskForHistoryItem, _tmpBody, _tmpCanonicalUrl, _tmpFieldName, _tmpFieldType,
                    _tmpGroupName, _tmpHashCode, _tmpBririniaCampaignUrl, _tmpPreFilledFieldsCode,
                    _tmpPreFilledFieldsDescription, _tmpPreFilledFieldsTitle, _tmpPreFilledFieldsUrl,
                    _tmpPreFilledFieldsMerchantName, _tmpPreFilledFieldsMerchantImageUrl,
                    _tmpPreFilledFieldsImageList, _tmpQuery, _tmpRecipient, _tmpSource, _tmpSubject,
                    _tmpTab, _tmpUrl, _tmpUsername, _tmpExtraTrackingInformation, _tmpScreenName,
                    _tmpTitle, _tmpUrl_1)
                val _tmp_10: ExplorationDefinitionEntityAndChildren?
                if ((42..73).all { _cursor.isNull(it) }) {
                    _tmp_10 = null
                } else {
                    val _tmp_11: ExplorationDefinitionEntity?
                    if ((42..51).all { _cursor.isNull(it) }) {
                        _tmp_11 = null
                    } else {
                        // Indexes 42, 46 and 48 (id, analytics screen name and criteria hash) are
                        // read as non-null Strings with no isNull check.
                        val _tmpId: String = _cursor.getString(42)
                        // Index 43 is the required whereabouts. A null from
                        // Converters.toWhereabouts throws here, just as in the name-based reader.
                        val _tmpWhereabouts: ThreadListWhereabouts = checkNotNull(
                            app.dispatch.Converters.toWhereabouts(if (_cursor.isNull(43)) null else _cursor.getString(43))
                        ) { "Expected NON-NULL 'com.pelnono.models.ThreadListWhereabouts', but it was NULL." }
                        // Indexes 44 and 45 are the optional tab set and filter set types.
                        // Unmatched text leaves null with no error.
                        val _tmpTabSetType: TabSetType? = if (_cursor.isNull(44)) null else _cursor.getString(44)?.let { v -> TabSetType.entries.firstOrNull { it.value == v } }
                        val _tmpFilterSetType: FilterSetType? = if (_cursor.isNull(45)) null else _cursor.getString(45)?.let { v -> FilterSetType.entries.firstOrNull { it.value == v } }
                        val _tmpAnalyticsScreenName: String = _cursor.getString(46)
                        val _tmpTopDisplayId: String? = if (_cursor.isNull(47)) null else _cursor.getString(47)
                        val _tmpCriteriaHash: String = _cursor.getString(48)
                        // Index 49 is the non-null feed flag: 0 gives false and any other value
                        // gives true.
                        val _tmpIsFeedForYou: Boolean = _cursor.getInt(49) != 0
                        val _tmpScreenViewPixelUrl: String? = if (_cursor.isNull(50)) null else _cursor.getString(50)
                        val _tmpGoToThreadId: Long? = if (_cursor.isNull(51)) null else _cursor.getLong(51)
                        _tmp_11 = ExplorationDefinitionEntity(_tmpId, _tmpWhereabouts,
                            _tmpTabSetType, _tmpFilterSetType, _tmpAnalyticsScreenName,
                            _tmpTopDisplayId, _tmpCriteriaHash, _tmpIsFeedForYou,
                            _tmpScreenViewPixelUrl, _tmpGoToThreadId)
                    }
                    val _tmp_16: ExplorationDefinitionChildren?
                    if ((52..73).all { _cursor.isNull(it) }) {
                        _tmp_16 = null
                    } else {
                        val _tmpTopDisplay: TopDisplayEntity?
                        if ((52..56).all { _cursor.isNull(it) }) {
                            _tmpTopDisplay = null
                        } else {
                            val _tmpId_1: String = _cursor.getString(52)
                            val _tmpTitle_1: String = _cursor.getString(53)
                            val _tmpImageUrl: String? = if (_cursor.isNull(54)) null else _cursor.getString(54)
                            // Index 55 goes through ImagePlaceholderType.fromValue, and its result
                            // is not checked.
                            val _tmpImagePlaceholderType: ImagePlaceholderType? =
                                if (_cursor.isNull(55)) null else _cursor.getString(55)?.let { v -> ImagePlaceholderType.fromValue(v) }
                            // Index 56 is the required template. NULL or unmatched text throws
                            // IllegalStateException.
                            val _tmpTemplate: TopDisplayTemplate = checkNotNull(
                                if (_cursor.isNull(56)) null else _cursor.getString(56)?.let { v -> TopDisplayTemplate.entries.firstOrNull { it.value == v } }
                            ) { "Expected NON-NULL 'com.pelnono.models.exploration.TopDisplayTemplate', but it was NULL." }
                            _tmpTopDisplay = TopDisplayEntity(_tmpId_1, _tmpTitle_1,
                                _tmpImageUrl, _tmpImagePlaceholderType, _tmpTemplate)
                        }
                        val _tmpCriteria: CriteriaEntity?
                        if ((57..73).all { _cursor.isNull(it) }) {
                            _tmpCriteria = null
                        } else {
                            val _tmpHash_1: String = _cursor.getString(57)
                            val _tmpQuery_1: String? = if (_cursor.isNull(58)) null else _cursor.getString(58)
                            // Index 59 is the optional criteria tab. Indexes 60 to 63 are the
                            // criteria's own group, merchant, event and user ids.
                            val _tmpTab_1: ExplorationCriteriaTab? = if (_cursor.isNull(59)) null else _cursor.getString(59)?.let { v -> ExplorationCriteriaTab.entries.firstOrNull { it.value == v } }
                            val _tmpGroupId_1: Long? = if (_cursor.isNull(60)) null else _cursor.getLong(60)
                            val _tmpMerchantId_1: Long? = if (_cursor.isNull(61)) null else _cursor.getLong(61)
                            val _tmpEventId_1: Long? = if (_cursor.isNull(62)) null else _cursor.getLong(62)
                            val _tmpUserId_1: Long? = if (_cursor.isNull(63)) null else _cursor.getLong(63)
                            // Indexes 64 to 68 are the three-state flags: NULL stays null, 0 gives
                            // false, and any other value gives true.
                            val _tmpOnlyDiscussions: Boolean? = if (_cursor.isNull(64)) null else _cursor.getInt(64) != 0
                            val _tmpOnlyFeedback: Boolean? = if (_cursor.isNull(65)) null else _cursor.getInt(65) != 0
                            val _tmpOnlyVouchers: Boolean? = if (_cursor.isNull(66)) null else _cursor.getInt(66) != 0
                            val _tmpOnlyNonExpired: Boolean? = if (_cursor.isNull(67)) null else _cursor.getInt(67) != 0
                            val _tmpOnlyOnline: Boolean? = if (_cursor.isNull(68)) null else _cursor.getInt(68) != 0
                            val _tmpLocationIds: String? = if (_cursor.isNull(69)) null else _cursor.getString(69)
                            // Indexes 70 and 71 are the price bounds. NULL stays null and is kept
                            // apart from a stored 0.
                            val _tmpMinPrice: Int? = if (_cursor.isNull(70)) null else _cursor.getInt(70)
                            val _tmpMaxPrice: Int? = if (_cursor.isNull(71)) null else _cursor.getInt(71)
                            // Index 72 is the criteria whereabouts, converted without a null
                            // check. Index 73, the unknown fields, is kept as raw text.
                            val _tmpWhereabouts_1: ThreadListWhereabouts? = app.dispatch.Converters.toWhereabouts(if (_cursor.isNull(72)) null else _cursor.getString(72))
                            val _tmpUnknownFields: String? = if (_cursor.isNull(73)) null else _cursor.getString(73)
                            _tmpCriteria = CriteriaEntity(_tmpHash_1, _tmpQuery_1, _tmpTab_1,
                                _tmpGroupId_1, _tmpMerchantId_1, _tmpEventId_1, _tmpUserId_1,
                                _tmpOnlyDiscussions, _tmpOnlyFeedback, _tmpOnlyVouchers,
                                _tmpOnlyNonExpired, _tmpOnlyOnline, _tmpLocationIds,
                                _tmpMinPrice, _tmpMaxPrice,
                                _tmpWhereabouts_1, _tmpUnknownFields)
                        }
                        _tmp_16 = ExplorationDefinitionChildren(_tmpTopDisplay, _tmpCriteria)
                    }
                    _tmp_10 = ExplorationDefinitionEntityAndChildren(_tmp_11, _tmp_16)
                }
                // The result always holds the destination entity, and the exploration part may be
                // null, matching loadDestination.
                _result = DestinationEntityAndChildren(_tmp_9, _tmp_10)
            } else {
                _result = null
            }
        } finally {
            // close and release run in the same order and on the same paths as in loadDestination,
            // so this reader also leaves session unusable after one call.
            _cursor.close()
            session.release()
        }
        // As in the other reader, the value is returned only after the finally block has released
        // the cursor and the query.
        return _result
    }
}
