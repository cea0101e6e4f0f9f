/*
 * Observes one user's actions as a Flow that runs the query again whenever any of the six joined
 * tables changes. Each row joins an action with its user, which must exist, and with an optional
 * destination, that destination's exploration definition, and the definition's top display and
 * criteria. Each optional part is built only when its column range is not entirely NULL. Text
 * columns are matched against enum value fields, and several of them stop the whole query run
 * through checkNotNull when nothing matches. The prepared statement stays acquired for the Flow's
 * lifetime and is released in the Callable's finalize.
 */
package app.database2

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.pelnono.database.PepperDatabase_Impl
import kotlinx.coroutines.flow.Flow
import androidx.room.util.query
import app.code.ThreadType
import app.entity.CriteriaEntity
import app.entity.DestinationEntity
import app.entity.ExplorationDefinitionEntity
import app.entity.TopDisplayEntity
import app.entity.UserActionEntity
import app.model.DestinationFieldName
import app.model.DestinationFieldType
import app.model.DestinationSection
import app.model.DestinationTab
import app.model.DestinationType
import app.model.ExplorationCriteriaTab
import app.model.FilterSetType
import app.model.TabSetType
import app.model.ThreadListWhereabouts
import app.model.TitleStyle
import app.model.UserActionType
import app.model2.DestinationEntityAndChildren
import app.model2.ExplorationDefinitionChildren
import app.model2.ExplorationDefinitionEntityAndChildren
import app.model2.UserActionEntityAndChildren
import app.model2.UserLight
import exploration.ImagePlaceholderType
import exploration.TopDisplayTemplate
import java.util.concurrent.Callable

class UserActionDao(__db: PepperDatabase_Impl) {
    val db: RoomDatabase = __db
    /**
     * Delete statements for this database. Their indices 4 and 5 differ from the 0–3 and 6–10 used
     * by the other DAOs in this package.
     */
    val deleteByUserIdStatement: CleanupQuery = CleanupQuery(__db, 4)
    val deleteAllStatement: CleanupQuery = CleanupQuery(__db, 5)

    /**
     * Emits List<UserActionEntityAndChildren> typed as Any?, newest updated first. An empty list
     * is emitted when the user has no actions, or when the inner join finds no matching users row.
     */
    fun observeUserActions(userId: Long): Flow<Any?> {
        // The INNER JOIN on users drops actions without a user row. The LEFT JOINs keep actions
        // whose destination chain is missing and leave those columns NULL. Column positions are
        // 0–9 action, 10–22 user, 23–64 destination, 65–74 exploration definition, 75–79 top
        // display and 80–96 criteria.
        val statement = RoomSQLiteQuery.acquire(
            "SELECT `user_actions_id`, `user_actions_thread_id`, `user_actions_type_id`, `user_actions_user_id`, `user_actions_destination_hash`, `user_actions_force_generic_display`, `user_actions_image_uri`, `user_actions_text`, `user_actions_updated`, `user_actions_thread_tracking_pixel_url`, `users_id`, `users_flags`, `users_followable`, `users_icon_detail_url`, `users_icon_list_url`, `users_joined`, `users_should_display_title_in_thread_list`, `users_status`, `users_title`, `users_title_style`, `users_user_type_expired_icon_url`, `users_user_type_icon_url`, `users_username`, `destinations_hash`, `destinations_destination_type`, `destinations_thread_additional_info_id`, `destinations_comment_children_id`, `destinations_comment_id`, `destinations_comment_parent_id`, `destinations_event_id`, `destinations_exploration_definition_id`, `destinations_group_id`, `destinations_bririnia_campaign_id`, `destinations_merchant_id`, `destinations_thread_id`, `destinations_thread_type`, `destinations_thread_update_id`, `destinations_user_id`, `destinations_append_debug_info_to_body`, `destinations_ask_for_history_item`, `destinations_body`, `destinations_canonical_url`, `destinations_field_name`, `destinations_field_type`, `destinations_group_name`, `destinations_hash_code`, `destinations_bririnia_campaign_url`, `destinations_pre_filled_fields_code`, `destinations_pre_filled_fields_description`, `destinations_pre_filled_fields_title`, `destinations_pre_filled_fields_url`, `destinations_pre_filled_fields_merchant_name`, `destinations_pre_filled_fields_merchant_image_url`, `destinations_pre_filled_fields_image_list`, `destinations_query`, `destinations_recipient`, `destinations_section`, `destinations_subject`, `destinations_tab`, `destinations_url`, `destinations_username`, `destinations_extra_tracking_information`, `destinations_web_view_screen_name`, `destinations_web_view_title`, `destinations_web_view_url`, `exploration_definition_id`, `exploration_definition_whereabouts`, `exploration_definition_tab_set_type`, `exploration_definition_filter_set_type`, `exploration_definition_analytics_screen_name`, `exploration_definition_top_display_id`, `exploration_definition_criteria_hash`, `exploration_definition_is_feed_for_you`, `exploration_definition_screen_view_pixel_url`, `exploration_definition_go_to_thread_id`, `top_display_id`, `top_display_title`, `top_display_image_url`, `top_display_image_placeholder_type`, `top_display_template`, `criteria_hash`, `criteria_query`, `criteria_tab`, `criteria_group_id`, `criteria_merchant_id`, `criteria_event_id`, `criteria_user_id`, `criteria_only_discussions`, `criteria_only_feedback`, `criteria_only_vouchers`, `criteria_only_non_expired`, `criteria_only_online`, `criteria_location_ids`, `criteria_min_price`, `criteria_max_price`, `criteria_whereabouts`, `criteria_unknown_fields` FROM (\n            SELECT *\n            FROM user_actions\n            INNER JOIN users\n                ON user_actions_user_id = users_id\n            LEFT JOIN destinations\n                ON destinations_hash = user_actions_destination_hash\n            LEFT JOIN exploration_definition\n                ON exploration_definition_id = destinations_exploration_definition_id\n            LEFT JOIN top_display\n                ON top_display_id = exploration_definition_top_display_id\n            LEFT JOIN criteria\n                ON criteria_hash = exploration_definition_criteria_hash\n            WHERE user_actions_user_id = ?\n            ORDER BY user_actions_updated DESC\n        )",
            1
        )
        // Bound once. Every time the Flow runs the query again, it reuses this same bound
        // statement.
        statement.bindLong(1, userId)
        // Room invalidates the Flow only for these tables, so a joined table missing from this
        // array would not trigger new emissions when it changes.
        val tableNames = arrayOf("user_actions", "users", "destinations", "exploration_definition", "top_display", "criteria")
        // The false argument means each run is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(db, false, tableNames, object : Callable<List<UserActionEntityAndChildren>> {
            override fun call(): List<UserActionEntityAndChildren> {
                // Passing no cancellation signal means a run that has started cannot be aborted
                // through one.
                val _cursor = query(db, statement, false, null)
                try {
                    // Presized to the row count, since each row yields exactly one list element.
                    val _result = ArrayList<UserActionEntityAndChildren>(_cursor.count)
                    while (_cursor.moveToNext()) {
                    // Column 2 is resolved with UserActionType.findCategoryById. A NULL or unknown
                    // id throws IllegalStateException, which fails the whole run rather than
                    // skipping the row.
                    val _tmpAction = UserActionEntity(_cursor.getLong(0), _cursor.getLong(1),
                        checkNotNull(UserActionType.findCategoryById(if (_cursor.isNull(2)) null else _cursor.getLong(2))) { "Expected NON-NULL 'com.pelnono.models.UserActionType', but it was NULL." },
                        _cursor.getLong(3), if (_cursor.isNull(4)) null else _cursor.getString(4), _cursor.getInt(5) != 0,
                        if (_cursor.isNull(6)) null else _cursor.getString(6), _cursor.getString(7), _cursor.getLong(8),
                        if (_cursor.isNull(9)) null else _cursor.getString(9))
                    // Arguments are taken out of SELECT order: username is column 22, title 18,
                    // title style 19 and flags 11. Each index must match its constructor
                    // parameter, not its neighbour in the list.
                    val _tmpUser = UserLight(_cursor.getLong(10), _cursor.getString(22), if (_cursor.isNull(18)) null else _cursor.getString(18),
                        TitleStyle.findByNameOrNull(if (_cursor.isNull(19)) null else _cursor.getString(19)), _cursor.getInt(16) != 0,
                        _cursor.getInt(12) != 0, _cursor.getString(17), if (_cursor.isNull(14)) null else _cursor.getString(14),
                        if (_cursor.isNull(13)) null else _cursor.getString(13), _cursor.getLong(15),
                        if (_cursor.isNull(21)) null else _cursor.getString(21), if (_cursor.isNull(20)) null else _cursor.getString(20),
                        _cursor.getInt(11))
                    // Destination is null only when all of columns 23–96 are NULL. The later
                    // tables join on destination columns, so a missing destination also leaves
                    // them NULL.
                    val _tmpDestination: DestinationEntityAndChildren?
                    if ((23..96).all { _cursor.isNull(it) }) {
                        _tmpDestination = null
                    } else {
                    // Read without a null check because it is the join key. It is non-NULL
                    // whenever the LEFT JOIN matched.
                    val _tmpHash: String = _cursor.getString(23)
                    // A NULL or unmatched type text becomes DestinationType.UNKNOWN. For example,
                    // a stored value that equals no entry's value field gives UNKNOWN instead of
                    // throwing.
                    val _tmpDestinationType: DestinationType = (if (_cursor.isNull(24)) null else _cursor.getString(24))?.let { v -> DestinationType.entries.firstOrNull { it.value == v } } ?: DestinationType.UNKNOWN
                    val _tmpThreadAdditionalInfoId: Long? = if (_cursor.isNull(25)) null else _cursor.getLong(25)
                    val _tmpCommentChildrenId: Long? = if (_cursor.isNull(26)) null else _cursor.getLong(26)
                    val _tmpCommentId: Long? = if (_cursor.isNull(27)) null else _cursor.getLong(27)
                    val _tmpCommentParentId: Long? = if (_cursor.isNull(28)) null else _cursor.getLong(28)
                    val _tmpEventId: Long? = if (_cursor.isNull(29)) null else _cursor.getLong(29)
                    val _tmpExplorationDefinitionId: String? = if (_cursor.isNull(30)) null else _cursor.getString(30)
                    val _tmpGroupId: Long? = if (_cursor.isNull(31)) null else _cursor.getLong(31)
                    val _tmpBririniaCampaignId: String? = if (_cursor.isNull(32)) null else _cursor.getString(32)
                    val _tmpMerchantId: Long? = if (_cursor.isNull(33)) null else _cursor.getLong(33)
                    val _tmpThreadId: Long? = if (_cursor.isNull(34)) null else _cursor.getLong(34)
                    // A NULL column passes null to ThreadType.fromId.
                    val _tmpThreadType: ThreadType? = ThreadType.fromId(if (_cursor.isNull(35)) null else _cursor.getLong(35)?.toLong())
                    val _tmpThreadUpdateId: Long? = if (_cursor.isNull(36)) null else _cursor.getLong(36)
                    val _tmpUserId: Long? = if (_cursor.isNull(37)) null else _cursor.getLong(37)
                    // Read without an isNull check, and any nonzero integer reads as true.
                    val _tmpAppendDebugInfoToBody: Boolean = _cursor.getInt(38) != 0
                    val _tmpAskForHistoryItem: Boolean = _cursor.getInt(39) != 0
                    val _tmpBody: String? = if (_cursor.isNull(40)) null else _cursor.getString(40)
                    val _tmpCanonicalUrl: String? = if (_cursor.isNull(41)) null else _cursor.getString(41)
                    // Throws when the column is NULL or its text matches no DestinationFieldName
                    // value. Field type, section and tab below follow the same rule, so one bad
                    // destination row fails the whole list.
                    val _tmpFieldName: DestinationFieldName = checkNotNull(
                        if (_cursor.isNull(42)) null else _cursor.getString(42)?.let { v -> DestinationFieldName.entries.firstOrNull { it.value == v } }
                    ) { "Expected NON-NULL 'com.pelnono.models.DestinationFieldName', but it was NULL." }
                    val _tmpFieldType: DestinationFieldType = checkNotNull(
                        if (_cursor.isNull(43)) null else _cursor.getString(43)?.let { v -> DestinationFieldType.entries.firstOrNull { it.value == v } }
                    ) { "Expected NON-NULL 'com.pelnono.models.DestinationFieldType', but it was NULL." }
                    val _tmpGroupName: String? = if (_cursor.isNull(44)) null else _cursor.getString(44)
                    val _tmpHashCode: String? = if (_cursor.isNull(45)) null else _cursor.getString(45)
                    val _tmpBririniaCampaignUrl: String? = if (_cursor.isNull(46)) null else _cursor.getString(46)
                    val _tmpPreFilledFieldsCode: String? = if (_cursor.isNull(47)) null else _cursor.getString(47)
                    val _tmpPreFilledFieldsDescription: String? = if (_cursor.isNull(48)) null else _cursor.getString(48)
                    val _tmpPreFilledFieldsTitle: String? = if (_cursor.isNull(49)) null else _cursor.getString(49)
                    val _tmpPreFilledFieldsUrl: String? = if (_cursor.isNull(50)) null else _cursor.getString(50)
                    val _tmpPreFilledFieldsMerchantName: String? = if (_cursor.isNull(51)) null else _cursor.getString(51)
                    val _tmpPreFilledFieldsMerchantImageUrl: String? = if (_cursor.isNull(52)) null else _cursor.getString(52)
                    // StringListParser.parse receives null for a NULL column and always yields a
                    // non-null List<String>.
                    val _tmpPreFilledFieldsImageList: List<String> = app.model.StringListParser.parse(if (_cursor.isNull(53)) null else _cursor.getString(53))
                    val _tmpQuery: String? = if (_cursor.isNull(54)) null else _cursor.getString(54)
                    val _tmpRecipient: String? = if (_cursor.isNull(55)) null else _cursor.getString(55)
                    // _tmpSource holds the destinations_section column, not a source column.
                    val _tmpSource: DestinationSection = checkNotNull(
                        if (_cursor.isNull(56)) null else _cursor.getString(56)?.let { v -> DestinationSection.entries.firstOrNull { it.value == v } }
                    ) { "Expected NON-NULL 'com.pelnono.models.DestinationSection', but it was NULL." }
                    val _tmpSubject: String? = if (_cursor.isNull(57)) null else _cursor.getString(57)
                    val _tmpTab: DestinationTab = checkNotNull(
                        if (_cursor.isNull(58)) null else _cursor.getString(58)?.let { v -> DestinationTab.entries.firstOrNull { it.value == v } }
                    ) { "Expected NON-NULL 'com.pelnono.models.DestinationTab', but it was NULL." }
                    val _tmpUrl: String? = if (_cursor.isNull(59)) null else _cursor.getString(59)
                    val _tmpUsername: String? = if (_cursor.isNull(60)) null else _cursor.getString(60)
                    val _tmpExtraTrackingInformation: String? = if (_cursor.isNull(61)) null else _cursor.getString(61)
                    // Columns 62–64 are the web view screen name, title and url. _tmpUrl_1 is kept
                    // separate from _tmpUrl, which is column 59.
                    val _tmpScreenName: String? = if (_cursor.isNull(62)) null else _cursor.getString(62)
                    val _tmpTitle: String? = if (_cursor.isNull(63)) null else _cursor.getString(63)
                    val _tmpUrl_1: String? = if (_cursor.isNull(64)) null else _cursor.getString(64)
                    // The entity is built positionally, so argument order must follow
                    // DestinationEntity's constructor.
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
                    // Null when columns 65–96 are all NULL, for example when the destination has
                    // no exploration definition id or none matches.
                    val _tmp_10: ExplorationDefinitionEntityAndChildren?
                    if ((65..96).all { _cursor.isNull(it) }) {
                        _tmp_10 = null
                    } else {
                        // The definition part has its own check on 65–74. Top display and criteria
                        // join on definition columns, so they can only be present when this part
                        // is.
                        val _tmp_11: ExplorationDefinitionEntity?
                        if ((65..74).all { _cursor.isNull(it) }) {
                            _tmp_11 = null
                        } else {
                            // Read as non-null because it is the join key of the LEFT JOIN.
                            val _tmpId: String = _cursor.getString(65)
                            // Converters.toWhereabouts must return a value here. A NULL or
                            // unconvertible column throws, unlike the criteria's whereabouts
                            // below.
                            val _tmpWhereabouts: ThreadListWhereabouts = checkNotNull(
                                app.dispatch.Converters.toWhereabouts(if (_cursor.isNull(66)) null else _cursor.getString(66))
                            ) { "Expected NON-NULL 'com.pelnono.models.ThreadListWhereabouts', but it was NULL." }
                            // Tab set and filter set types are optional. NULL or unmatched text
                            // becomes null instead of throwing.
                            val _tmpTabSetType: TabSetType? = if (_cursor.isNull(67)) null else _cursor.getString(67)?.let { v -> TabSetType.entries.firstOrNull { it.value == v } }
                            val _tmpFilterSetType: FilterSetType? = if (_cursor.isNull(68)) null else _cursor.getString(68)?.let { v -> FilterSetType.entries.firstOrNull { it.value == v } }
                            val _tmpAnalyticsScreenName: String = _cursor.getString(69)
                            val _tmpTopDisplayId: String? = if (_cursor.isNull(70)) null else _cursor.getString(70)
                            val _tmpCriteriaHash: String = _cursor.getString(71)
                            val _tmpIsFeedForYou: Boolean = _cursor.getInt(72) != 0
                            val _tmpScreenViewPixelUrl: String? = if (_cursor.isNull(73)) null else _cursor.getString(73)
                            val _tmpGoToThreadId: Long? = if (_cursor.isNull(74)) null else _cursor.getLong(74)
                            _tmp_11 = ExplorationDefinitionEntity(_tmpId, _tmpWhereabouts,
                                _tmpTabSetType, _tmpFilterSetType, _tmpAnalyticsScreenName,
                                _tmpTopDisplayId, _tmpCriteriaHash, _tmpIsFeedForYou,
                                _tmpScreenViewPixelUrl, _tmpGoToThreadId)
                        }
                        // Null when neither a top display nor a criteria row joined, meaning
                        // columns 75–96 are all NULL.
                        val _tmp_16: ExplorationDefinitionChildren?
                        if ((75..96).all { _cursor.isNull(it) }) {
                            _tmp_16 = null
                        } else {
                            // Null when the definition's top display id is NULL or matches no
                            // top_display row, leaving columns 75–79 NULL.
                            val _tmpTopDisplay: TopDisplayEntity?
                            if ((75..79).all { _cursor.isNull(it) }) {
                                _tmpTopDisplay = null
                            } else {
                                val _tmpId_1: String = _cursor.getString(75)
                                val _tmpTitle_1: String = _cursor.getString(76)
                                val _tmpImageUrl: String? = if (_cursor.isNull(77)) null else _cursor.getString(77)
                                // Optional field. A NULL column gives null without calling
                                // ImagePlaceholderType.fromValue.
                                val _tmpImagePlaceholderType: ImagePlaceholderType? =
                                    if (_cursor.isNull(78)) null else _cursor.getString(78)?.let { v -> ImagePlaceholderType.fromValue(v) }
                                // The template is required. NULL or text matching no
                                // TopDisplayTemplate value throws and fails the whole run.
                                val _tmpTemplate: TopDisplayTemplate = checkNotNull(
                                    if (_cursor.isNull(79)) null else _cursor.getString(79)?.let { v -> TopDisplayTemplate.entries.firstOrNull { it.value == v } }
                                ) { "Expected NON-NULL 'com.pelnono.models.exploration.TopDisplayTemplate', but it was NULL." }
                                _tmpTopDisplay = TopDisplayEntity(_tmpId_1, _tmpTitle_1,
                                    _tmpImageUrl, _tmpImagePlaceholderType, _tmpTemplate)
                            }
                            // Null when columns 80–96 are all NULL, that is, no criteria row has
                            // the definition's criteria hash.
                            val _tmpCriteria: CriteriaEntity?
                            if ((80..96).all { _cursor.isNull(it) }) {
                                _tmpCriteria = null
                            } else {
                                // Non-null because it is the join key.
                                val _tmpHash_1: String = _cursor.getString(80)
                                val _tmpQuery_1: String? = if (_cursor.isNull(81)) null else _cursor.getString(81)
                                val _tmpTab_1: ExplorationCriteriaTab? = if (_cursor.isNull(82)) null else _cursor.getString(82)?.let { v -> ExplorationCriteriaTab.entries.firstOrNull { it.value == v } }
                                val _tmpGroupId_1: Long? = if (_cursor.isNull(83)) null else _cursor.getLong(83)
                                val _tmpMerchantId_1: Long? = if (_cursor.isNull(84)) null else _cursor.getLong(84)
                                val _tmpEventId_1: Long? = if (_cursor.isNull(85)) null else _cursor.getLong(85)
                                val _tmpUserId_1: Long? = if (_cursor.isNull(86)) null else _cursor.getLong(86)
                                // These flags have three states: NULL gives null, 0 gives false
                                // and any other value gives true. Destination booleans, by
                                // contrast, have no null state.
                                val _tmpOnlyDiscussions: Boolean? = if (_cursor.isNull(87)) null else _cursor.getInt(87) != 0
                                val _tmpOnlyFeedback: Boolean? = if (_cursor.isNull(88)) null else _cursor.getInt(88) != 0
                                val _tmpOnlyVouchers: Boolean? = if (_cursor.isNull(89)) null else _cursor.getInt(89) != 0
                                val _tmpOnlyNonExpired: Boolean? = if (_cursor.isNull(90)) null else _cursor.getInt(90) != 0
                                val _tmpOnlyOnline: Boolean? = if (_cursor.isNull(91)) null else _cursor.getInt(91) != 0
                                val _tmpLocationIds: String? = if (_cursor.isNull(92)) null else _cursor.getString(92)
                                val _tmpMinPrice: Int? = if (_cursor.isNull(93)) null else _cursor.getInt(93)
                                val _tmpMaxPrice: Int? = if (_cursor.isNull(94)) null else _cursor.getInt(94)
                                // Kept nullable here, so a NULL or unconvertible value does not
                                // throw, unlike the definition's whereabouts at column 66.
                                val _tmpWhereabouts_1: ThreadListWhereabouts? = app.dispatch.Converters.toWhereabouts(if (_cursor.isNull(95)) null else _cursor.getString(95))
                                val _tmpUnknownFields: String? = if (_cursor.isNull(96)) null else _cursor.getString(96)
                                _tmpCriteria = CriteriaEntity(_tmpHash_1, _tmpQuery_1, _tmpTab_1,
                                    _tmpGroupId_1, _tmpMerchantId_1, _tmpEventId_1, _tmpUserId_1,
                                    _tmpOnlyDiscussions, _tmpOnlyFeedback, _tmpOnlyVouchers,
                                    _tmpOnlyNonExpired, _tmpOnlyOnline, _tmpLocationIds,
                                    _tmpMinPrice, _tmpMaxPrice,
                                    _tmpWhereabouts_1, _tmpUnknownFields)
                            }
                            // Either child may be null. The wrapper exists because at least one of
                            // them was present.
                            _tmp_16 = ExplorationDefinitionChildren(_tmpTopDisplay, _tmpCriteria)
                        }
                        // Pairs the possibly null definition with its possibly null children.
                        _tmp_10 = ExplorationDefinitionEntityAndChildren(_tmp_11, _tmp_16)
                    }
                        _tmpDestination = DestinationEntityAndChildren(_tmp_9, _tmp_10)
                    }
                    // The action and user are always present, while the destination may be null.
                    _result.add(UserActionEntityAndChildren(_tmpAction, _tmpUser, _tmpDestination))
                    }
                    return _result
                } finally {
                    // Only the cursor is closed per run. The statement stays acquired because the
                    // Flow runs it again on every invalidation.
                    _cursor.close()
                }
            }

            // Releases the shared statement when the Callable is garbage collected, so the release
            // time depends on the collector, not on Flow cancellation.
            protected fun finalize() {
                statement.release()
            }
        })
    }
}
