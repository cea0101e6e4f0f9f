/*
 * Reads and writes destination rows in a Room database, hand-written in the style of Room's
 * generated DAO code. Loading joins each destination to its exploration definition, top display
 * and criteria rows with LEFT JOINs. It rebuilds a DestinationEntityAndChildren tree from a single
 * cursor row, nulling each nested part whose joined columns are all NULL. Lookups are by hash,
 * either directly, through a coroutine wrapper, or indirectly by a URL mapped to a hash. Writes
 * and the shared statement run inside explicit transactions that roll back when an exception
 * escapes before the transaction is marked successful.
 */
package app.database2

import android.database.Cursor
import android.os.CancellationSignal
import app.code.ThreadType
import app.dispatch.Converters
import app.entity.CriteriaEntity
import app.entity.DestinationEntity
import app.entity.ExplorationDefinitionEntity
import app.entity.TopDisplayEntity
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
import app.threaddetail2.Logger
import com.pelnono.database.PepperDatabase_Impl
import exploration.ImagePlaceholderType
import exploration.TopDisplayTemplate
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.SharedSQLiteStatement
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.CoroutinesRoom

class DestinationDao(database: PepperDatabase_Impl) {
    @JvmField
    val database: RoomDatabase = database

    @JvmField
    val destinationInsertion: ModelInsertionAdapter = ModelInsertionAdapter(database, 2)

    @JvmField
    val explorationDefinitionInsertion: ModelInsertionAdapter = ModelInsertionAdapter(database, 3)

    @JvmField
    val topDisplayInsertion: ModelInsertionAdapter = ModelInsertionAdapter(database, 4)

    @JvmField
    val criteriaInsertion: ModelInsertionAdapter = ModelInsertionAdapter(database, 5)

    @JvmField
    val extraInsertion: ModelInsertionAdapter = ModelInsertionAdapter(database, 6)

    @JvmField
    val deleteStatement: CleanupStatement = CleanupStatement(database, 3)

    /**
     * A SharedSQLiteStatement is compiled once and handed out by acquire/release, so count() must
     * always release what it acquires or the statement cannot be reused.
     */
    @JvmField
    val countStatement: CleanupStatement = CleanupStatement(database, 4)

    /**
     * Runs the shared countStatement as an update/delete and returns the number of rows SQLite
     * reports as changed, not a SELECT count.
     */
    fun count(): Int {
        // Room's guard against running this blocking call from inside a suspending transaction on
        // a coroutine.
        database.assertNotSuspendingTransaction()
        val statement: SharedSQLiteStatement = countStatement
        val sqlStatement: SupportSQLiteStatement = statement.acquire()
        try {
            // The transaction is opened after acquiring the statement and closed before releasing
            // it, so the nested finally blocks unwind in reverse order even when execution throws.
            database.beginTransaction()
            try {
                // executeUpdateDelete yields the affected-row count, for example 3 when three rows
                // matched, and 0 when none did.
                val updatedRows = sqlStatement.executeUpdateDelete()
                database.setTransactionSuccessful()
                return updatedRows
            } finally {
                // If executeUpdateDelete threw, setTransactionSuccessful was never reached and
                // endTransaction rolls the work back.
                database.endTransaction()
            }
        } finally {
            // Returning the statement here runs after the transaction has ended, whether the
            // update succeeded or failed.
            statement.release(sqlStatement)
        }
    }

    /**
     * Suspending form of findByHash that returns null when no destination has this hash; the
     * cursor reading itself is delegated to DestinationLoader.
     */
    suspend fun loadByHash(hash: String): DestinationEntityAndChildren? {
        // This SQL text is identical to the one in findByHash, so a change to the join or column
        // set must be made in both places.
        val query: RoomSQLiteQuery = RoomSQLiteQuery.acquire("\n            SELECT *\n            FROM destinations\n            LEFT JOIN exploration_definition\n                ON exploration_definition_id = destinations_exploration_definition_id\n            LEFT JOIN top_display\n                ON top_display_id = exploration_definition_top_display_id\n            LEFT JOIN criteria\n                ON criteria_hash = exploration_definition_criteria_hash\n            WHERE destinations_hash = ?\n        ", 1)
        query.bindString(1, hash)
        // CoroutinesRoom.execute cancels this signal when the calling coroutine is cancelled,
        // which aborts the running query.
        val cancellationSignal = CancellationSignal()
        val callable = DestinationLoader(this, query, 0)
        // The false argument means Room does not wrap the callable in a transaction; the query
        // runs on Room's executor rather than on the calling thread.
        return CoroutinesRoom.execute(database, false, cancellationSignal, callable)
    }

    /** The stored destination that [originalUrl] is a pre-cached URL of (destination_urls), or null. */
    fun destinationByUrl(originalUrl: String): DestinationEntityAndChildren? {
        // The 1 passed to acquire is the number of bind arguments; LIMIT 1 makes the first
        // matching mapping win when several rows share a URL.
        val statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT destination_urls_hash FROM destination_urls WHERE destination_urls_url = ? LIMIT 1", 1)
        statement.bindString(1, originalUrl)
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = query(database, statement, false)
        // The cursor and the pooled query are released before the second lookup starts, so only
        // one cursor is open at a time; no matching row gives a null hash.
        val hash = try { if (cursor.moveToFirst()) cursor.getString(0) else null } finally { cursor.close(); statement.release() }
        // A URL mapped to a hash that no longer exists in destinations still ends as null, because
        // findByHash finds no row.
        return hash?.let { findByHash(it) }
    }

    /**
     * Blocking lookup of one destination with its joined exploration definition, top display and
     * criteria; returns null when the hash is not found.
     */
    fun findByHash(hash: String): DestinationEntityAndChildren? {
        val query: RoomSQLiteQuery = RoomSQLiteQuery.acquire("\n            SELECT *\n            FROM destinations\n            LEFT JOIN exploration_definition\n                ON exploration_definition_id = destinations_exploration_definition_id\n            LEFT JOIN top_display\n                ON top_display_id = exploration_definition_top_display_id\n            LEFT JOIN criteria\n                ON criteria_hash = exploration_definition_criteria_hash\n            WHERE destinations_hash = ?\n        ", 1)
        query.bindString(1, hash)
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = query(database, query, false)
        try {
            // Columns are resolved by name, so their order in the SELECT does not matter, but a
            // missing column makes getColumnIndexOrThrow throw before any row is read. The
            // numbered indices fall into groups: 1–42 destination, 43–52 exploration definition,
            // 53–57 top display, 58–74 criteria, and the null checks below rely on that grouping.
            val columnIndexOrThrow = getColumnIndexOrThrow(cursor, "destinations_hash")
            val columnIndexOrThrow2 = getColumnIndexOrThrow(cursor, "destinations_destination_type")
            val columnIndexOrThrow3 = getColumnIndexOrThrow(cursor, "destinations_thread_additional_info_id")
            val columnIndexOrThrow4 = getColumnIndexOrThrow(cursor, "destinations_comment_children_id")
            val columnIndexOrThrow5 = getColumnIndexOrThrow(cursor, "destinations_comment_id")
            val columnIndexOrThrow6 = getColumnIndexOrThrow(cursor, "destinations_comment_parent_id")
            val columnIndexOrThrow7 = getColumnIndexOrThrow(cursor, "destinations_event_id")
            val columnIndexOrThrow8 = getColumnIndexOrThrow(cursor, "destinations_exploration_definition_id")
            val columnIndexOrThrow9 = getColumnIndexOrThrow(cursor, "destinations_group_id")
            val columnIndexOrThrow10 = getColumnIndexOrThrow(cursor, "destinations_bririnia_campaign_id")
            val columnIndexOrThrow11 = getColumnIndexOrThrow(cursor, "destinations_merchant_id")
            val columnIndexOrThrow12 = getColumnIndexOrThrow(cursor, "destinations_thread_id")
            val columnIndexOrThrow13 = getColumnIndexOrThrow(cursor, "destinations_thread_type")
            val columnIndexOrThrow14 = getColumnIndexOrThrow(cursor, "destinations_thread_update_id")
            val columnIndexOrThrow15 = getColumnIndexOrThrow(cursor, "destinations_user_id")
            val columnIndexOrThrow16 = getColumnIndexOrThrow(cursor, "destinations_append_debug_info_to_body")
            val columnIndexOrThrow17 = getColumnIndexOrThrow(cursor, "destinations_ask_for_history_item")
            val columnIndexOrThrow18 = getColumnIndexOrThrow(cursor, "destinations_body")
            val columnIndexOrThrow19 = getColumnIndexOrThrow(cursor, "destinations_canonical_url")
            val columnIndexOrThrow20 = getColumnIndexOrThrow(cursor, "destinations_field_name")
            val columnIndexOrThrow21 = getColumnIndexOrThrow(cursor, "destinations_field_type")
            val columnIndexOrThrow22 = getColumnIndexOrThrow(cursor, "destinations_group_name")
            val columnIndexOrThrow23 = getColumnIndexOrThrow(cursor, "destinations_hash_code")
            val columnIndexOrThrow24 = getColumnIndexOrThrow(cursor, "destinations_bririnia_campaign_url")
            val columnIndexOrThrow25 = getColumnIndexOrThrow(cursor, "destinations_pre_filled_fields_code")
            val columnIndexOrThrow26 = getColumnIndexOrThrow(cursor, "destinations_pre_filled_fields_description")
            val columnIndexOrThrow27 = getColumnIndexOrThrow(cursor, "destinations_pre_filled_fields_title")
            val columnIndexOrThrow28 = getColumnIndexOrThrow(cursor, "destinations_pre_filled_fields_url")
            val columnIndexOrThrow29 = getColumnIndexOrThrow(cursor, "destinations_pre_filled_fields_merchant_name")
            val columnIndexOrThrow30 = getColumnIndexOrThrow(cursor, "destinations_pre_filled_fields_merchant_image_url")
            val columnIndexOrThrow31 = getColumnIndexOrThrow(cursor, "destinations_pre_filled_fields_image_list")
            val columnIndexOrThrow32 = getColumnIndexOrThrow(cursor, "destinations_query")
            val columnIndexOrThrow33 = getColumnIndexOrThrow(cursor, "destinations_recipient")
            val columnIndexOrThrow34 = getColumnIndexOrThrow(cursor, "destinations_section")
            val columnIndexOrThrow35 = getColumnIndexOrThrow(cursor, "destinations_subject")
            val columnIndexOrThrow36 = getColumnIndexOrThrow(cursor, "destinations_tab")
            val columnIndexOrThrow37 = getColumnIndexOrThrow(cursor, "destinations_url")
            val columnIndexOrThrow38 = getColumnIndexOrThrow(cursor, "destinations_username")
            val columnIndexOrThrow39 = getColumnIndexOrThrow(cursor, "destinations_extra_tracking_information")
            val columnIndexOrThrow40 = getColumnIndexOrThrow(cursor, "destinations_web_view_screen_name")
            val columnIndexOrThrow41 = getColumnIndexOrThrow(cursor, "destinations_web_view_title")
            val columnIndexOrThrow42 = getColumnIndexOrThrow(cursor, "destinations_web_view_url")
            // From here on every column comes from a LEFT JOIN and may be NULL even when the
            // destination row exists.
            val columnIndexOrThrow43 = getColumnIndexOrThrow(cursor, "exploration_definition_id")
            val columnIndexOrThrow44 = getColumnIndexOrThrow(cursor, "exploration_definition_whereabouts")
            val columnIndexOrThrow45 = getColumnIndexOrThrow(cursor, "exploration_definition_tab_set_type")
            val columnIndexOrThrow46 = getColumnIndexOrThrow(cursor, "exploration_definition_filter_set_type")
            val columnIndexOrThrow47 = getColumnIndexOrThrow(cursor, "exploration_definition_analytics_screen_name")
            val columnIndexOrThrow48 = getColumnIndexOrThrow(cursor, "exploration_definition_top_display_id")
            val columnIndexOrThrow49 = getColumnIndexOrThrow(cursor, "exploration_definition_criteria_hash")
            val columnIndexOrThrow50 = getColumnIndexOrThrow(cursor, "exploration_definition_is_feed_for_you")
            val columnIndexOrThrow51 = getColumnIndexOrThrow(cursor, "exploration_definition_screen_view_pixel_url")
            val columnIndexOrThrow52 = getColumnIndexOrThrow(cursor, "exploration_definition_go_to_thread_id")
            val columnIndexOrThrow53 = getColumnIndexOrThrow(cursor, "top_display_id")
            val columnIndexOrThrow54 = getColumnIndexOrThrow(cursor, "top_display_title")
            val columnIndexOrThrow55 = getColumnIndexOrThrow(cursor, "top_display_image_url")
            val columnIndexOrThrow56 = getColumnIndexOrThrow(cursor, "top_display_image_placeholder_type")
            val columnIndexOrThrow57 = getColumnIndexOrThrow(cursor, "top_display_template")
            val columnIndexOrThrow58 = getColumnIndexOrThrow(cursor, "criteria_hash")
            val columnIndexOrThrow59 = getColumnIndexOrThrow(cursor, "criteria_query")
            val columnIndexOrThrow60 = getColumnIndexOrThrow(cursor, "criteria_tab")
            val columnIndexOrThrow61 = getColumnIndexOrThrow(cursor, "criteria_group_id")
            val columnIndexOrThrow62 = getColumnIndexOrThrow(cursor, "criteria_merchant_id")
            val columnIndexOrThrow63 = getColumnIndexOrThrow(cursor, "criteria_event_id")
            val columnIndexOrThrow64 = getColumnIndexOrThrow(cursor, "criteria_user_id")
            val columnIndexOrThrow65 = getColumnIndexOrThrow(cursor, "criteria_only_discussions")
            val columnIndexOrThrow66 = getColumnIndexOrThrow(cursor, "criteria_only_feedback")
            val columnIndexOrThrow67 = getColumnIndexOrThrow(cursor, "criteria_only_vouchers")
            val columnIndexOrThrow68 = getColumnIndexOrThrow(cursor, "criteria_only_non_expired")
            val columnIndexOrThrow69 = getColumnIndexOrThrow(cursor, "criteria_only_online")
            val columnIndexOrThrow70 = getColumnIndexOrThrow(cursor, "criteria_location_ids")
            val columnIndexOrThrow71 = getColumnIndexOrThrow(cursor, "criteria_min_price")
            val columnIndexOrThrow72 = getColumnIndexOrThrow(cursor, "criteria_max_price")
            val columnIndexOrThrow73 = getColumnIndexOrThrow(cursor, "criteria_whereabouts")
            val columnIndexOrThrow74 = getColumnIndexOrThrow(cursor, "criteria_unknown_fields")
            // Stays null unless a row is found, which is what callers receive for an unknown hash.
            var destinationEntityAndChildren: DestinationEntityAndChildren? = null
            // Only the first row is read; extra rows produced by the joins are ignored.
            if (cursor.moveToFirst()) {
                // Read without a null check because this is the column the WHERE clause matched
                // on.
                val destinationHash: String = cursor.getString(columnIndexOrThrow)
                // A NULL column or a stored string matching no DestinationType value both fall
                // back to UNKNOWN instead of failing, e.g. an unrecognised type string still
                // yields a usable entity.
                val destinationType: DestinationType = (if (cursor.isNull(columnIndexOrThrow2)) null else cursor.getString(columnIndexOrThrow2))?.let { v -> DestinationType.entries.firstOrNull { it.value == v } } ?: DestinationType.UNKNOWN
                val threadAdditionalInfoId: Long? =
                    if (cursor.isNull(columnIndexOrThrow3)) null else cursor.getLong(columnIndexOrThrow3)
                val commentChildrenId: Long? =
                    if (cursor.isNull(columnIndexOrThrow4)) null else cursor.getLong(columnIndexOrThrow4)
                val commentId: Long? =
                    if (cursor.isNull(columnIndexOrThrow5)) null else cursor.getLong(columnIndexOrThrow5)
                val commentParentId: Long? =
                    if (cursor.isNull(columnIndexOrThrow6)) null else cursor.getLong(columnIndexOrThrow6)
                val eventId: Long? =
                    if (cursor.isNull(columnIndexOrThrow7)) null else cursor.getLong(columnIndexOrThrow7)
                val explorationDefinitionId: String? =
                    if (cursor.isNull(columnIndexOrThrow8)) null else cursor.getString(columnIndexOrThrow8)
                val groupId: Long? =
                    if (cursor.isNull(columnIndexOrThrow9)) null else cursor.getLong(columnIndexOrThrow9)
                val bririniaCampaignId: String? =
                    if (cursor.isNull(columnIndexOrThrow10)) null else cursor.getString(columnIndexOrThrow10)
                val merchantId: Long? =
                    if (cursor.isNull(columnIndexOrThrow11)) null else cursor.getLong(columnIndexOrThrow11)
                val threadId: Long? =
                    if (cursor.isNull(columnIndexOrThrow12)) null else cursor.getLong(columnIndexOrThrow12)
                // The thread type is stored as a number and mapped back to ThreadType through
                // ThreadType.fromId. A NULL column is passed in as null.
                val threadType: ThreadType? = ThreadType.fromId(if (cursor.isNull(columnIndexOrThrow13)) null else cursor.getLong(columnIndexOrThrow13))
                val threadUpdateId: Long? =
                    if (cursor.isNull(columnIndexOrThrow14)) null else cursor.getLong(columnIndexOrThrow14)
                val userId: Long? =
                    if (cursor.isNull(columnIndexOrThrow15)) null else cursor.getLong(columnIndexOrThrow15)
                // Booleans are stored as integers and any nonzero value counts as true, so 1 gives
                // true and 0 gives false.
                val appendDebugInfoToBody: Boolean = cursor.getInt(columnIndexOrThrow16) != 0
                val askForHistoryItem: Boolean = cursor.getInt(columnIndexOrThrow17) != 0
                val body: String? =
                    if (cursor.isNull(columnIndexOrThrow18)) null else cursor.getString(columnIndexOrThrow18)
                val canonicalUrl: String? =
                    if (cursor.isNull(columnIndexOrThrow19)) null else cursor.getString(columnIndexOrThrow19)
                // Required enums are matched on their value string; a NULL column and an
                // unrecognised string both end as null and make the load throw
                // IllegalStateException. The same rule applies to fieldType, section and tab
                // below.
                val fieldName: DestinationFieldName? = if (cursor.isNull(columnIndexOrThrow20)) null else cursor.getString(columnIndexOrThrow20)?.let { v -> DestinationFieldName.entries.firstOrNull { it.value == v } }
                if (fieldName == null) {
                    throw IllegalStateException("Expected NON-NULL 'com.pelnono.models.DestinationFieldName', but it was NULL.")
                }
                val fieldType: DestinationFieldType? = if (cursor.isNull(columnIndexOrThrow21)) null else cursor.getString(columnIndexOrThrow21)?.let { v -> DestinationFieldType.entries.firstOrNull { it.value == v } }
                if (fieldType == null) {
                    throw IllegalStateException("Expected NON-NULL 'com.pelnono.models.DestinationFieldType', but it was NULL.")
                }
                val groupName: String? =
                    if (cursor.isNull(columnIndexOrThrow22)) null else cursor.getString(columnIndexOrThrow22)
                val destinationHashCode: String? =
                    if (cursor.isNull(columnIndexOrThrow23)) null else cursor.getString(columnIndexOrThrow23)
                val bririniaCampaignUrl: String? =
                    if (cursor.isNull(columnIndexOrThrow24)) null else cursor.getString(columnIndexOrThrow24)
                val preFilledFieldsCode: String? =
                    if (cursor.isNull(columnIndexOrThrow25)) null else cursor.getString(columnIndexOrThrow25)
                val preFilledFieldsDescription: String? =
                    if (cursor.isNull(columnIndexOrThrow26)) null else cursor.getString(columnIndexOrThrow26)
                val preFilledFieldsTitle: String? =
                    if (cursor.isNull(columnIndexOrThrow27)) null else cursor.getString(columnIndexOrThrow27)
                val preFilledFieldsUrl: String? =
                    if (cursor.isNull(columnIndexOrThrow28)) null else cursor.getString(columnIndexOrThrow28)
                val preFilledFieldsMerchantName: String? =
                    if (cursor.isNull(columnIndexOrThrow29)) null else cursor.getString(columnIndexOrThrow29)
                val preFilledFieldsMerchantImageUrl: String? =
                    if (cursor.isNull(columnIndexOrThrow30)) null else cursor.getString(columnIndexOrThrow30)
                // The image list is stored as one string column and turned back into a list by
                // StringListParser.parse, which also receives null for a NULL column.
                val preFilledFieldsImageList: List<String>? = app.model.StringListParser.parse(if (cursor.isNull(columnIndexOrThrow31)) null else cursor.getString(columnIndexOrThrow31))
                val destinationQuery: String? =
                    if (cursor.isNull(columnIndexOrThrow32)) null else cursor.getString(columnIndexOrThrow32)
                val recipient: String? =
                    if (cursor.isNull(columnIndexOrThrow33)) null else cursor.getString(columnIndexOrThrow33)
                val section: DestinationSection? = if (cursor.isNull(columnIndexOrThrow34)) null else cursor.getString(columnIndexOrThrow34)?.let { v -> DestinationSection.entries.firstOrNull { it.value == v } }
                if (section == null) {
                    throw IllegalStateException("Expected NON-NULL 'com.pelnono.models.DestinationSection', but it was NULL.")
                }
                val subject: String? =
                    if (cursor.isNull(columnIndexOrThrow35)) null else cursor.getString(columnIndexOrThrow35)
                val tab: DestinationTab? = if (cursor.isNull(columnIndexOrThrow36)) null else cursor.getString(columnIndexOrThrow36)?.let { v -> DestinationTab.entries.firstOrNull { it.value == v } }
                if (tab == null) {
                    throw IllegalStateException("Expected NON-NULL 'com.pelnono.models.DestinationTab', but it was NULL.")
                }
                val url: String? =
                    if (cursor.isNull(columnIndexOrThrow37)) null else cursor.getString(columnIndexOrThrow37)
                val username: String? =
                    if (cursor.isNull(columnIndexOrThrow38)) null else cursor.getString(columnIndexOrThrow38)
                val extraTrackingInformation: String? =
                    if (cursor.isNull(columnIndexOrThrow39)) null else cursor.getString(columnIndexOrThrow39)
                val webViewScreenName: String? =
                    if (cursor.isNull(columnIndexOrThrow40)) null else cursor.getString(columnIndexOrThrow40)
                val webViewTitle: String? =
                    if (cursor.isNull(columnIndexOrThrow41)) null else cursor.getString(columnIndexOrThrow41)
                val webViewUrl: String? =
                    if (cursor.isNull(columnIndexOrThrow42)) null else cursor.getString(columnIndexOrThrow42)
                // Arguments are positional, so their order must follow DestinationEntity's
                // constructor exactly; a swap between two same-typed values would compile and
                // silently corrupt fields.
                val destinationEntity = DestinationEntity(
                    destinationHash, destinationType, threadAdditionalInfoId, commentChildrenId, commentId,
                    commentParentId, eventId, explorationDefinitionId, groupId, bririniaCampaignId, merchantId,
                    threadId, threadType, threadUpdateId, userId, appendDebugInfoToBody, askForHistoryItem, body,
                    canonicalUrl, fieldName, fieldType, groupName, destinationHashCode, bririniaCampaignUrl,
                    preFilledFieldsCode, preFilledFieldsDescription, preFilledFieldsTitle, preFilledFieldsUrl,
                    preFilledFieldsMerchantName, preFilledFieldsMerchantImageUrl, preFilledFieldsImageList,
                    destinationQuery, recipient, section, subject, tab, url, username, extraTrackingInformation,
                    webViewScreenName, webViewTitle, webViewUrl
                )
                // Example: a destination whose exploration definition id is NULL joins nothing, so
                // columns 43–74 are all NULL and the destination is returned with no nested
                // definition.
                val explorationDefinitionEntityAndChildren: ExplorationDefinitionEntityAndChildren?
                // Every joined column is NULL when the LEFT JOINs matched nothing.
                if (cursor.isNull(columnIndexOrThrow43) && cursor.isNull(columnIndexOrThrow44) &&
                    cursor.isNull(columnIndexOrThrow45) && cursor.isNull(columnIndexOrThrow46) &&
                    cursor.isNull(columnIndexOrThrow47) && cursor.isNull(columnIndexOrThrow48) &&
                    cursor.isNull(columnIndexOrThrow49) && cursor.isNull(columnIndexOrThrow50) &&
                    cursor.isNull(columnIndexOrThrow51) && cursor.isNull(columnIndexOrThrow52) &&
                    cursor.isNull(columnIndexOrThrow53) && cursor.isNull(columnIndexOrThrow54) &&
                    cursor.isNull(columnIndexOrThrow55) && cursor.isNull(columnIndexOrThrow56) &&
                    cursor.isNull(columnIndexOrThrow57) && cursor.isNull(columnIndexOrThrow58) &&
                    cursor.isNull(columnIndexOrThrow59) && cursor.isNull(columnIndexOrThrow60) &&
                    cursor.isNull(columnIndexOrThrow61) && cursor.isNull(columnIndexOrThrow62) &&
                    cursor.isNull(columnIndexOrThrow63) && cursor.isNull(columnIndexOrThrow64) &&
                    cursor.isNull(columnIndexOrThrow65) && cursor.isNull(columnIndexOrThrow66) &&
                    cursor.isNull(columnIndexOrThrow67) && cursor.isNull(columnIndexOrThrow68) &&
                    cursor.isNull(columnIndexOrThrow69) && cursor.isNull(columnIndexOrThrow70) &&
                    cursor.isNull(columnIndexOrThrow71) && cursor.isNull(columnIndexOrThrow72) &&
                    cursor.isNull(columnIndexOrThrow73) && cursor.isNull(columnIndexOrThrow74)
                ) {
                    explorationDefinitionEntityAndChildren = null
                } else {
                    // The definition part is rebuilt only if at least one of its ten columns is
                    // non-NULL; otherwise it stays null while top display or criteria may still be
                    // present.
                    val explorationDefinitionEntity: ExplorationDefinitionEntity?
                    if (cursor.isNull(columnIndexOrThrow43) && cursor.isNull(columnIndexOrThrow44) &&
                        cursor.isNull(columnIndexOrThrow45) && cursor.isNull(columnIndexOrThrow46) &&
                        cursor.isNull(columnIndexOrThrow47) && cursor.isNull(columnIndexOrThrow48) &&
                        cursor.isNull(columnIndexOrThrow49) && cursor.isNull(columnIndexOrThrow50) &&
                        cursor.isNull(columnIndexOrThrow51) && cursor.isNull(columnIndexOrThrow52)
                    ) {
                        explorationDefinitionEntity = null
                    } else {
                        // The id, analytics screen name and criteria hash are read as non-null
                        // Strings, so the code expects them to hold values whenever the definition
                        // group is present.
                        val explorationId: String = cursor.getString(columnIndexOrThrow43)
                        val whereabouts: ThreadListWhereabouts? = Converters.toWhereabouts(
                            if (cursor.isNull(columnIndexOrThrow44)) null else cursor.getString(columnIndexOrThrow44)
                        )
                        // Whereabouts is mandatory for a definition; when Converters.toWhereabouts
                        // gives null, loading fails rather than building an incomplete entity.
                        if (whereabouts == null) {
                            throw IllegalStateException("Expected NON-NULL 'com.pelnono.models.ThreadListWhereabouts', but it was NULL.")
                        }
                        // Unlike the required enums, an unrecognised tab set or filter set type is
                        // tolerated and simply becomes null.
                        val tabSetType: TabSetType? = if (cursor.isNull(columnIndexOrThrow45)) null else cursor.getString(columnIndexOrThrow45)?.let { v -> TabSetType.entries.firstOrNull { it.value == v } }
                        val filterSetType: FilterSetType? = if (cursor.isNull(columnIndexOrThrow46)) null else cursor.getString(columnIndexOrThrow46)?.let { v -> FilterSetType.entries.firstOrNull { it.value == v } }
                        val analyticsScreenName: String = cursor.getString(columnIndexOrThrow47)
                        val topDisplayId: String? =
                            if (cursor.isNull(columnIndexOrThrow48)) null else cursor.getString(columnIndexOrThrow48)
                        val criteriaHash: String = cursor.getString(columnIndexOrThrow49)
                        // Stored as an integer flag; nonzero means true.
                        val isFeedForYou: Boolean = cursor.getInt(columnIndexOrThrow50) != 0
                        val screenViewPixelUrl: String? =
                            if (cursor.isNull(columnIndexOrThrow51)) null else cursor.getString(columnIndexOrThrow51)
                        val goToThreadId: Long? =
                            if (cursor.isNull(columnIndexOrThrow52)) null else cursor.getLong(columnIndexOrThrow52)
                        explorationDefinitionEntity = ExplorationDefinitionEntity(
                            explorationId, whereabouts, tabSetType, filterSetType, analyticsScreenName, topDisplayId,
                            criteriaHash, isFeedForYou, screenViewPixelUrl, goToThreadId
                        )
                    }
                    // Top display and criteria are grouped as the definition's children; when all
                    // of columns 53–74 are NULL, the children object itself is null.
                    val explorationDefinitionChildren: ExplorationDefinitionChildren?
                    if (cursor.isNull(columnIndexOrThrow53) && cursor.isNull(columnIndexOrThrow54) &&
                        cursor.isNull(columnIndexOrThrow55) && cursor.isNull(columnIndexOrThrow56) &&
                        cursor.isNull(columnIndexOrThrow57) && cursor.isNull(columnIndexOrThrow58) &&
                        cursor.isNull(columnIndexOrThrow59) && cursor.isNull(columnIndexOrThrow60) &&
                        cursor.isNull(columnIndexOrThrow61) && cursor.isNull(columnIndexOrThrow62) &&
                        cursor.isNull(columnIndexOrThrow63) && cursor.isNull(columnIndexOrThrow64) &&
                        cursor.isNull(columnIndexOrThrow65) && cursor.isNull(columnIndexOrThrow66) &&
                        cursor.isNull(columnIndexOrThrow67) && cursor.isNull(columnIndexOrThrow68) &&
                        cursor.isNull(columnIndexOrThrow69) && cursor.isNull(columnIndexOrThrow70) &&
                        cursor.isNull(columnIndexOrThrow71) && cursor.isNull(columnIndexOrThrow72) &&
                        cursor.isNull(columnIndexOrThrow73) && cursor.isNull(columnIndexOrThrow74)
                    ) {
                        explorationDefinitionChildren = null
                    } else {
                        // A top display exists only if one of its five columns is non-NULL, e.g. a
                        // definition with a NULL top_display_id leaves the group NULL and this
                        // stays null.
                        val topDisplayEntity: TopDisplayEntity?
                        if (cursor.isNull(columnIndexOrThrow53) && cursor.isNull(columnIndexOrThrow54) &&
                            cursor.isNull(columnIndexOrThrow55) && cursor.isNull(columnIndexOrThrow56) &&
                            cursor.isNull(columnIndexOrThrow57)
                        ) {
                            topDisplayEntity = null
                        } else {
                            // The id and title are read as non-null Strings, so they are expected
                            // to hold values whenever the top display group is present.
                            val topDisplayEntityId: String = cursor.getString(columnIndexOrThrow53)
                            val title: String = cursor.getString(columnIndexOrThrow54)
                            val imageUrl: String? =
                                if (cursor.isNull(columnIndexOrThrow55)) null else cursor.getString(columnIndexOrThrow55)
                            // The placeholder type is mapped through
                            // ImagePlaceholderType.fromValue; only a NULL column skips that call.
                            val imagePlaceholderType: ImagePlaceholderType? = if (cursor.isNull(columnIndexOrThrow56)) null else cursor.getString(columnIndexOrThrow56)?.let { v -> ImagePlaceholderType.fromValue(v) }
                            val template: TopDisplayTemplate? = if (cursor.isNull(columnIndexOrThrow57)) null else cursor.getString(columnIndexOrThrow57)?.let { v -> TopDisplayTemplate.entries.firstOrNull { it.value == v } }
                            // The template is the one mandatory enum of the top display; a NULL or
                            // unrecognised value aborts the whole load.
                            if (template == null) {
                                throw IllegalStateException("Expected NON-NULL 'com.pelnono.models.exploration.TopDisplayTemplate', but it was NULL.")
                            }
                            topDisplayEntity = TopDisplayEntity(topDisplayEntityId, title, imageUrl, imagePlaceholderType, template)
                        }
                        // Written as an OR of non-null checks, this is the same test as the other
                        // groups: the criteria entity is built as soon as any of columns 58–74
                        // holds a value.
                        val criteriaEntity: CriteriaEntity?
                        if (!cursor.isNull(columnIndexOrThrow58) || !cursor.isNull(columnIndexOrThrow59) ||
                            !cursor.isNull(columnIndexOrThrow60) || !cursor.isNull(columnIndexOrThrow61) ||
                            !cursor.isNull(columnIndexOrThrow62) || !cursor.isNull(columnIndexOrThrow63) ||
                            !cursor.isNull(columnIndexOrThrow64) || !cursor.isNull(columnIndexOrThrow65) ||
                            !cursor.isNull(columnIndexOrThrow66) || !cursor.isNull(columnIndexOrThrow67) ||
                            !cursor.isNull(columnIndexOrThrow68) || !cursor.isNull(columnIndexOrThrow69) ||
                            !cursor.isNull(columnIndexOrThrow70) || !cursor.isNull(columnIndexOrThrow71) ||
                            !cursor.isNull(columnIndexOrThrow72) || !cursor.isNull(columnIndexOrThrow73) ||
                            !cursor.isNull(columnIndexOrThrow74)
                        ) {
                            // The criteria hash is read as a non-null String, so it is expected to
                            // be present whenever any criteria column is.
                            val criteriaEntityHash: String = cursor.getString(columnIndexOrThrow58)
                            val criteriaQuery: String? =
                                if (cursor.isNull(columnIndexOrThrow59)) null else cursor.getString(columnIndexOrThrow59)
                            val criteriaTab: ExplorationCriteriaTab? = if (cursor.isNull(columnIndexOrThrow60)) null else cursor.getString(columnIndexOrThrow60)?.let { v -> ExplorationCriteriaTab.entries.firstOrNull { it.value == v } }
                            val criteriaGroupId: Long? =
                                if (cursor.isNull(columnIndexOrThrow61)) null else cursor.getLong(columnIndexOrThrow61)
                            val criteriaMerchantId: Long? =
                                if (cursor.isNull(columnIndexOrThrow62)) null else cursor.getLong(columnIndexOrThrow62)
                            val criteriaEventId: Long? =
                                if (cursor.isNull(columnIndexOrThrow63)) null else cursor.getLong(columnIndexOrThrow63)
                            val criteriaUserId: Long? =
                                if (cursor.isNull(columnIndexOrThrow64)) null else cursor.getLong(columnIndexOrThrow64)
                            // Each criteria flag is three-state: NULL stays null, 0 becomes false
                            // and any other integer becomes true, so an unset filter can be told
                            // apart from one turned off.
                            val onlyDiscussionsValue: Int? =
                                if (cursor.isNull(columnIndexOrThrow65)) null else cursor.getInt(columnIndexOrThrow65)
                            val onlyDiscussions: Boolean? =
                                if (onlyDiscussionsValue != null) onlyDiscussionsValue != 0 else null
                            val onlyFeedbackValue: Int? =
                                if (cursor.isNull(columnIndexOrThrow66)) null else cursor.getInt(columnIndexOrThrow66)
                            val onlyFeedback: Boolean? =
                                if (onlyFeedbackValue != null) onlyFeedbackValue != 0 else null
                            val onlyVouchersValue: Int? =
                                if (cursor.isNull(columnIndexOrThrow67)) null else cursor.getInt(columnIndexOrThrow67)
                            val onlyVouchers: Boolean? =
                                if (onlyVouchersValue != null) onlyVouchersValue != 0 else null
                            val onlyNonExpiredValue: Int? =
                                if (cursor.isNull(columnIndexOrThrow68)) null else cursor.getInt(columnIndexOrThrow68)
                            val onlyNonExpired: Boolean? =
                                if (onlyNonExpiredValue != null) onlyNonExpiredValue != 0 else null
                            val onlyOnlineValue: Int? =
                                if (cursor.isNull(columnIndexOrThrow69)) null else cursor.getInt(columnIndexOrThrow69)
                            val onlyOnline: Boolean? =
                                if (onlyOnlineValue != null) onlyOnlineValue != 0 else null
                            val locationIds: String? =
                                if (cursor.isNull(columnIndexOrThrow70)) null else cursor.getString(columnIndexOrThrow70)
                            // Prices are read as plain integers with NULL kept as null, so an
                            // absent bound differs from a bound of 0.
                            val minPrice: Int? =
                                if (cursor.isNull(columnIndexOrThrow71)) null else cursor.getInt(columnIndexOrThrow71)
                            val maxPrice: Int? =
                                if (cursor.isNull(columnIndexOrThrow72)) null else cursor.getInt(columnIndexOrThrow72)
                            // Unlike the definition's whereabouts, a null result here is accepted
                            // and stored in the criteria as is.
                            val criteriaWhereabouts: ThreadListWhereabouts? = Converters.toWhereabouts(
                                if (cursor.isNull(columnIndexOrThrow73)) null else cursor.getString(columnIndexOrThrow73)
                            )
                            // Same NULL handling as the other columns, written with the condition
                            // inverted.
                            val unknownFields: String? =
                                if (!cursor.isNull(columnIndexOrThrow74)) cursor.getString(columnIndexOrThrow74) else null
                            criteriaEntity = CriteriaEntity(
                                criteriaEntityHash, criteriaQuery, criteriaTab, criteriaGroupId, criteriaMerchantId,
                                criteriaEventId, criteriaUserId, onlyDiscussions, onlyFeedback, onlyVouchers,
                                onlyNonExpired, onlyOnline, locationIds, minPrice, maxPrice, criteriaWhereabouts,
                                unknownFields
                            )
                        } else {
                            criteriaEntity = null
                        }
                        // Either child may be null here, e.g. criteria found while the top display
                        // is missing.
                        explorationDefinitionChildren = ExplorationDefinitionChildren(topDisplayEntity, criteriaEntity)
                    }
                    // The definition entity can be null while children are present, which happens
                    // when only top display or criteria columns carry values.
                    explorationDefinitionEntityAndChildren =
                        ExplorationDefinitionEntityAndChildren(explorationDefinitionEntity, explorationDefinitionChildren)
                }
                // The destination part is always present once a row was found; only the nested
                // exploration part can be null.
                destinationEntityAndChildren =
                    DestinationEntityAndChildren(destinationEntity, explorationDefinitionEntityAndChildren)
            }
            return destinationEntityAndChildren
        } finally {
            // Closing the cursor and returning the query to Room's pool happen on every path,
            // including the IllegalStateException thrown for missing required values.
            cursor.close()
            query.release()
        }
    }

    /**
     * Inserts the whole list in one transaction, so either every entity is written or, if the
     * adapter throws, none of them are.
     */
    fun insertAll(destinationEntities: List<DestinationEntity>) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // The conflict handling for rows that already exist is decided by the adapter, not by
            // this method.
            destinationInsertion.insert(destinationEntities)
            database.setTransactionSuccessful()
        } finally {
            // Without setTransactionSuccessful having run, ending the transaction rolls back the
            // inserts made so far.
            database.endTransaction()
        }
    }
}
