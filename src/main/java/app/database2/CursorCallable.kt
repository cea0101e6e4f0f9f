/*
 * Turns one prepared Room query into a Callable that maps at most the first row of its cursor to
 * an entity, or returns null when there are no rows. The owner supplies the database to query, and
 * the variant chooses both the row mapping and who releases the bound statement. Variant 0
 * releases it at the end of its call. Variants 1 and 2 keep it across repeated calls and release
 * it only in finalize. CriteriaThreadListInfoDao passes variant 2 to Room's createFlow, so call()
 * can run again each time the watched tables change. A null or unrecognised sort order, definition
 * whereabouts or top display template raises IllegalStateException instead of producing a partial
 * result.
 */
package app.database2

import android.database.Cursor
import app.dispatch.Converters
import app.entity.CriteriaEntity
import app.entity.CriteriaThreadListInfoEntity
import app.entity.ExplorationDefinitionEntity
import app.entity.TopDisplayEntity
import app.model.ExplorationCriteriaTab
import app.model.FilterSetType
import app.model.SortDirection
import app.model.TabSetType
import app.model.ThreadListWhereabouts
import exploration.ImagePlaceholderType
import exploration.TopDisplayTemplate
import app.model2.ExplorationDefinitionChildren
import app.model2.ExplorationDefinitionEntityAndChildren
import java.util.concurrent.Callable
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.RoomSQLiteQuery

// Variants 0 and 1 read a CriteriaThreadListInfoEntity, any other variant reads an
// exploration definition together with its top display and criteria.
class CursorCallable(
    val owner: CriteriaThreadListInfoDao,
    val statement: RoomSQLiteQuery,
    val variant: Int,
) : Callable<Any?> {
    override fun call(): Any? {
        // Each branch opens its own cursor and closes it in a finally block, so a mapping
        // exception still frees the cursor.
        when (variant) {
            // Variant 0 gives the statement back in this branch's finally block, so it serves
            // exactly one query; a second call() has no bound statement of its own left.
            0 -> {
                val database = owner.database
                val c: Cursor = query(database, statement, false)
                try {
                    // Indices are looked up by name before the cursor moves, so a renamed or
                    // missing column throws IllegalArgumentException even when the query returns
                    // no rows.
                    val colCriteriaHashIndex = getColumnIndexOrThrow(c, "criteria_thread_list_info_criteria_hash")
                    val colSortOrderIndex = getColumnIndexOrThrow(c, "criteria_thread_list_info_sort_order")
                    val colSyncDateInMillisecondsIndex = getColumnIndexOrThrow(c,
                        "criteria_thread_list_info_sync_date_in_milliseconds")
                    val colExplorationDefinitionIdIndex = getColumnIndexOrThrow(c,
                        "criteria_thread_list_info_exploration_definition_id")
                    // Only the first row is mapped and any later rows are ignored; an empty cursor
                    // yields null.
                    return if (c.moveToFirst()) {
                        val tmpCriteriaHash: String
                        tmpCriteriaHash = c.getString(colCriteriaHashIndex)
                        val tmpSortOrderRaw: String?
                        tmpSortOrderRaw = if (c.isNull(colSortOrderIndex)) null else c.getString(colSortOrderIndex)
                        val tmpSortOrderTmp: SortDirection? =
                            if (tmpSortOrderRaw != null) SortDirection.fromValue(tmpSortOrderRaw) else null
                        if (tmpSortOrderTmp == null) {
                            throw IllegalStateException("Expected NON-NULL 'com.pelnono.models.SortOrder', but it was NULL.".toString())
                        }
                        val _tmpSortOrder: SortDirection
                        _tmpSortOrder = tmpSortOrderTmp
                        val _tmpSyncDateInMilliseconds: Long
                        // The sync date has no isNull check and is read directly as a primitive
                        // long.
                        _tmpSyncDateInMilliseconds = c.getLong(colSyncDateInMillisecondsIndex)
                        val _tmpExplorationDefinitionId: String?
                        if (c.isNull(colExplorationDefinitionIdIndex)) {
                            _tmpExplorationDefinitionId = null
                        } else {
                            _tmpExplorationDefinitionId = c.getString(colExplorationDefinitionIdIndex)
                        }
                        CriteriaThreadListInfoEntity(
                            criteriaHash = tmpCriteriaHash,
                            sortOrder = _tmpSortOrder,
                            syncDateInMilliseconds = _tmpSyncDateInMilliseconds,
                            explorationDefinitionId = _tmpExplorationDefinitionId
                        )
                    } else {
                        null
                    }
                } finally {
                    c.close()
                    statement.release()
                }
            }
            // Variant 1 maps the same four columns the same way as variant 0. The difference is
            // that the statement is not released in finally, so the same bound statement can be
            // queried again on every call().
            1 -> {
                val database = owner.database
                val c: Cursor = query(database, statement, false)
                try {
                    val colCriteriaHashIndex = getColumnIndexOrThrow(c, "criteria_thread_list_info_criteria_hash")
                    val colSortOrderIndex = getColumnIndexOrThrow(c, "criteria_thread_list_info_sort_order")
                    val colSyncDateInMillisecondsIndex = getColumnIndexOrThrow(c,
                        "criteria_thread_list_info_sync_date_in_milliseconds")
                    val colExplorationDefinitionIdIndex = getColumnIndexOrThrow(c,
                        "criteria_thread_list_info_exploration_definition_id")
                    return if (c.moveToFirst()) {
                        val tmpCriteriaHash: String
                        tmpCriteriaHash = c.getString(colCriteriaHashIndex)
                        val tmpSortOrderRaw: String?
                        tmpSortOrderRaw = if (c.isNull(colSortOrderIndex)) null else c.getString(colSortOrderIndex)
                        val tmpSortOrderTmp: SortDirection? =
                            if (tmpSortOrderRaw != null) SortDirection.fromValue(tmpSortOrderRaw) else null
                        if (tmpSortOrderTmp == null) {
                            throw IllegalStateException("Expected NON-NULL 'com.pelnono.models.SortOrder', but it was NULL.".toString())
                        }
                        val _tmpSortOrder: SortDirection
                        _tmpSortOrder = tmpSortOrderTmp
                        val _tmpSyncDateInMilliseconds: Long
                        _tmpSyncDateInMilliseconds = c.getLong(colSyncDateInMillisecondsIndex)
                        val _tmpExplorationDefinitionId: String?
                        if (c.isNull(colExplorationDefinitionIdIndex)) {
                            _tmpExplorationDefinitionId = null
                        } else {
                            _tmpExplorationDefinitionId = c.getString(colExplorationDefinitionIdIndex)
                        }
                        CriteriaThreadListInfoEntity(
                            criteriaHash = tmpCriteriaHash,
                            sortOrder = _tmpSortOrder,
                            syncDateInMilliseconds = _tmpSyncDateInMilliseconds,
                            explorationDefinitionId = _tmpExplorationDefinitionId
                        )
                    } else {
                        null
                    }
                } finally {
                    // Only the cursor is closed here. The statement stays bound for the next call
                    // and is released in finalize.
                    c.close()
                }
            }
            else -> {
                // Any other variant reads the joined row produced by the SELECT in
                // CriteriaThreadListInfoDao.observeByCriteriaHash.
                val c = query(
                    owner.database, statement, false)
                try {
                    // These are fixed positions, not name lookups. They hold only while the SELECT
                    // lists its 32 columns in exactly this order, so inserting, removing or
                    // reordering a column there shifts every field read here.
                    val _cursorIndexOfExplorationDefinitionId = 0
                    val _cursorIndexOfExplorationDefinitionWhereabouts = 1
                    val _cursorIndexOfExplorationDefinitionTabSetType = 2
                    val _cursorIndexOfExplorationDefinitionFilterSetType = 3
                    val _cursorIndexOfExplorationDefinitionAnalyticsScreenName = 4
                    val _cursorIndexOfExplorationDefinitionTopDisplayId = 5
                    val _cursorIndexOfExplorationDefinitionCriteriaHash = 6
                    val _cursorIndexOfExplorationDefinitionIsFeedForYou = 7
                    val _cursorIndexOfExplorationDefinitionScreenViewPixelUrl = 8
                    val _cursorIndexOfExplorationDefinitionGoToThreadId = 9
                    // Positions 0 to 9 are the exploration definition, 10 to 14 the top display
                    // and 15 to 31 the criteria, following the order of the two LEFT JOINs.
                    val _cursorIndexOfTopDisplayId = 10
                    val _cursorIndexOfTopDisplayTitle = 11
                    val _cursorIndexOfTopDisplayImageUrl = 12
                    val _cursorIndexOfTopDisplayImagePlaceholderType = 13
                    val _cursorIndexOfTopDisplayTemplate = 14
                    val _cursorIndexOfCriteriaHash = 15
                    val _cursorIndexOfCriteriaQuery = 16
                    val _cursorIndexOfCriteriaTab = 17
                    val _cursorIndexOfCriteriaGroupId = 18
                    val _cursorIndexOfCriteriaMerchantId = 19
                    val _cursorIndexOfCriteriaEventId = 20
                    val _cursorIndexOfCriteriaUserId = 21
                    val _cursorIndexOfCriteriaOnlyDiscussions = 22
                    val _cursorIndexOfCriteriaOnlyFeedback = 23
                    val _cursorIndexOfCriteriaOnlyVouchers = 24
                    val _cursorIndexOfCriteriaOnlyNonExpired = 25
                    val _cursorIndexOfCriteriaOnlyOnline = 26
                    val _cursorIndexOfCriteriaLocationIds = 27
                    val _cursorIndexOfCriteriaMinPrice = 28
                    val _cursorIndexOfCriteriaMaxPrice = 29
                    val _cursorIndexOfCriteriaWhereabouts = 30
                    val _cursorIndexOfCriteriaUnknownFields = 31
                    // A single row is mapped. No rows gives null, which is different from an
                    // entity whose parts are all null.
                    return if (c.moveToFirst()) {
                        val _result: ExplorationDefinitionEntityAndChildren
                        // The definition is built if at least one of its ten columns is non-null.
                        // When the LEFT JOIN finds no definition, all ten are NULL and the
                        // definition becomes null instead of throwing.
                        val _tmpExplorationDefinition: ExplorationDefinitionEntity?
                        if (!c.isNull(_cursorIndexOfExplorationDefinitionId) ||
                            !c.isNull(_cursorIndexOfExplorationDefinitionWhereabouts) ||
                            !c.isNull(_cursorIndexOfExplorationDefinitionTabSetType) ||
                            !c.isNull(_cursorIndexOfExplorationDefinitionFilterSetType) ||
                            !c.isNull(_cursorIndexOfExplorationDefinitionAnalyticsScreenName) ||
                            !c.isNull(_cursorIndexOfExplorationDefinitionTopDisplayId) ||
                            !c.isNull(_cursorIndexOfExplorationDefinitionCriteriaHash) ||
                            !c.isNull(_cursorIndexOfExplorationDefinitionIsFeedForYou) ||
                            !c.isNull(_cursorIndexOfExplorationDefinitionScreenViewPixelUrl) ||
                            !c.isNull(_cursorIndexOfExplorationDefinitionGoToThreadId)
                        ) {
                            val tmpId: String
                            tmpId = c.getString(_cursorIndexOfExplorationDefinitionId)
                            val _tmp: String?
                            _tmp = if (c.isNull(_cursorIndexOfExplorationDefinitionWhereabouts)) null else
                                c.getString(_cursorIndexOfExplorationDefinitionWhereabouts)
                            val _tmp_1: ThreadListWhereabouts?
                            _tmp_1 = Converters.toWhereabouts(_tmp)
                            if (_tmp_1 == null) {
                                throw IllegalStateException("Expected NON-NULL 'com.pelnono.models.ThreadListWhereabouts', but it was NULL.".toString())
                            }
                            val tmpWhereabouts: ThreadListWhereabouts
                            tmpWhereabouts = _tmp_1
                            val _tmp_2: String?
                            _tmp_2 = if (c.isNull(_cursorIndexOfExplorationDefinitionTabSetType)) null else
                                c.getString(_cursorIndexOfExplorationDefinitionTabSetType)
                            val tmpTabSetType: TabSetType?
                            tmpTabSetType = _tmp_2?.let { v -> TabSetType.entries.firstOrNull { it.value == v } }
                            val _tmp_3: String?
                            _tmp_3 = if (c.isNull(_cursorIndexOfExplorationDefinitionFilterSetType)) null else
                                c.getString(_cursorIndexOfExplorationDefinitionFilterSetType)
                            val tmpFilterSetType: FilterSetType?
                            tmpFilterSetType = _tmp_3?.let { v -> FilterSetType.entries.firstOrNull { it.value == v } }
                            val tmpAnalyticsScreenName: String
                            tmpAnalyticsScreenName = c.getString(_cursorIndexOfExplorationDefinitionAnalyticsScreenName)
                            val tmpTopDisplayId: String?
                            tmpTopDisplayId = if (c.isNull(_cursorIndexOfExplorationDefinitionTopDisplayId)) null else
                                c.getString(_cursorIndexOfExplorationDefinitionTopDisplayId)
                            val tmpCriteriaHash: String
                            tmpCriteriaHash = c.getString(_cursorIndexOfExplorationDefinitionCriteriaHash)
                            val tmpIsFeedForYou: Boolean
                            // The boolean is stored as an integer: 0 reads as false and any other
                            // integer, such as 1 or -1, reads as true.
                            tmpIsFeedForYou = c.getInt(_cursorIndexOfExplorationDefinitionIsFeedForYou) != 0
                            val tmpScreenViewPixelUrl: String?
                            tmpScreenViewPixelUrl = if (c.isNull(_cursorIndexOfExplorationDefinitionScreenViewPixelUrl)) null else
                                c.getString(_cursorIndexOfExplorationDefinitionScreenViewPixelUrl)
                            val _tmp_4: Long?
                            _tmp_4 = if (c.isNull(_cursorIndexOfExplorationDefinitionGoToThreadId)) null else
                                c.getLong(_cursorIndexOfExplorationDefinitionGoToThreadId)
                            val tmpGoToThreadId: Long?
                            tmpGoToThreadId = _tmp_4
                            _tmpExplorationDefinition = ExplorationDefinitionEntity(
                                id = tmpId,
                                whereabouts = tmpWhereabouts,
                                tabSetType = tmpTabSetType,
                                filterSetType = tmpFilterSetType,
                                analyticsScreenName = tmpAnalyticsScreenName,
                                topDisplayId = tmpTopDisplayId,
                                criteriaHash = tmpCriteriaHash,
                                isFeedForYou = tmpIsFeedForYou,
                                screenViewPixelUrl = tmpScreenViewPixelUrl,
                                goToThreadId = tmpGoToThreadId
                            )
                        } else {
                            _tmpExplorationDefinition = null
                        }
                        // Children are built if any of the 22 top display or criteria columns is
                        // non-null. When both joins found nothing, the children object itself is
                        // null rather than holding two nulls.
                        val _tmpChildren: ExplorationDefinitionChildren?
                        if (!c.isNull(_cursorIndexOfTopDisplayId) ||
                            !c.isNull(_cursorIndexOfTopDisplayTitle) ||
                            !c.isNull(_cursorIndexOfTopDisplayImageUrl) ||
                            !c.isNull(_cursorIndexOfTopDisplayImagePlaceholderType) ||
                            !c.isNull(_cursorIndexOfTopDisplayTemplate) ||
                            !c.isNull(_cursorIndexOfCriteriaHash) ||
                            !c.isNull(_cursorIndexOfCriteriaQuery) ||
                            !c.isNull(_cursorIndexOfCriteriaTab) ||
                            !c.isNull(_cursorIndexOfCriteriaGroupId) ||
                            !c.isNull(_cursorIndexOfCriteriaMerchantId) ||
                            !c.isNull(_cursorIndexOfCriteriaEventId) ||
                            !c.isNull(_cursorIndexOfCriteriaUserId) ||
                            !c.isNull(_cursorIndexOfCriteriaOnlyDiscussions) ||
                            !c.isNull(_cursorIndexOfCriteriaOnlyFeedback) ||
                            !c.isNull(_cursorIndexOfCriteriaOnlyVouchers) ||
                            !c.isNull(_cursorIndexOfCriteriaOnlyNonExpired) ||
                            !c.isNull(_cursorIndexOfCriteriaOnlyOnline) ||
                            !c.isNull(_cursorIndexOfCriteriaLocationIds) ||
                            !c.isNull(_cursorIndexOfCriteriaMinPrice) ||
                            !c.isNull(_cursorIndexOfCriteriaMaxPrice) ||
                            !c.isNull(_cursorIndexOfCriteriaWhereabouts) ||
                            !c.isNull(_cursorIndexOfCriteriaUnknownFields)
                        ) {
                            // Top display and criteria are each decided separately from their own
                            // columns, so one can be present while the other is null.
                            val _tmpTopDisplay: TopDisplayEntity?
                            if (!c.isNull(_cursorIndexOfTopDisplayId) ||
                                !c.isNull(_cursorIndexOfTopDisplayTitle) ||
                                !c.isNull(_cursorIndexOfTopDisplayImageUrl) ||
                                !c.isNull(_cursorIndexOfTopDisplayImagePlaceholderType) ||
                                !c.isNull(_cursorIndexOfTopDisplayTemplate)
                            ) {
                                val tmpId_1: String
                                tmpId_1 = c.getString(_cursorIndexOfTopDisplayId)
                                val tmpTitle: String
                                tmpTitle = c.getString(_cursorIndexOfTopDisplayTitle)
                                val tmpImageUrl: String?
                                tmpImageUrl = if (c.isNull(_cursorIndexOfTopDisplayImageUrl)) null else
                                    c.getString(_cursorIndexOfTopDisplayImageUrl)
                                val _tmp_5: String?
                                _tmp_5 = if (c.isNull(_cursorIndexOfTopDisplayImagePlaceholderType)) null else
                                    c.getString(_cursorIndexOfTopDisplayImagePlaceholderType)
                                val tmpImagePlaceholderType: ImagePlaceholderType?
                                tmpImagePlaceholderType = _tmp_5?.let { v -> ImagePlaceholderType.fromValue(v) }
                                val _tmp_6: String?
                                _tmp_6 = if (c.isNull(_cursorIndexOfTopDisplayTemplate)) null else
                                    c.getString(_cursorIndexOfTopDisplayTemplate)
                                val _tmp_7: TopDisplayTemplate?
                                _tmp_7 = _tmp_6?.let { v -> TopDisplayTemplate.entries.firstOrNull { it.value == v } }
                                // A NULL template column, or text that matches no
                                // TopDisplayTemplate value, throws here and fails the whole read,
                                // including the definition already built.
                                if (_tmp_7 == null) {
                                    throw IllegalStateException("Expected NON-NULL 'com.pelnono.models.exploration.TopDisplayTemplate', but it was NULL.".toString())
                                }
                                val tmpTemplate: TopDisplayTemplate
                                tmpTemplate = _tmp_7
                                _tmpTopDisplay = TopDisplayEntity(
                                    id = tmpId_1,
                                    title = tmpTitle,
                                    imageUrl = tmpImageUrl,
                                    imagePlaceholderType = tmpImagePlaceholderType,
                                    template = tmpTemplate
                                )
                            } else {
                                _tmpTopDisplay = null
                            }
                            val _tmpCriteria: CriteriaEntity?
                            if (!c.isNull(_cursorIndexOfCriteriaHash) ||
                                !c.isNull(_cursorIndexOfCriteriaQuery) ||
                                !c.isNull(_cursorIndexOfCriteriaTab) ||
                                !c.isNull(_cursorIndexOfCriteriaGroupId) ||
                                !c.isNull(_cursorIndexOfCriteriaMerchantId) ||
                                !c.isNull(_cursorIndexOfCriteriaEventId) ||
                                !c.isNull(_cursorIndexOfCriteriaUserId) ||
                                !c.isNull(_cursorIndexOfCriteriaOnlyDiscussions) ||
                                !c.isNull(_cursorIndexOfCriteriaOnlyFeedback) ||
                                !c.isNull(_cursorIndexOfCriteriaOnlyVouchers) ||
                                !c.isNull(_cursorIndexOfCriteriaOnlyNonExpired) ||
                                !c.isNull(_cursorIndexOfCriteriaOnlyOnline) ||
                                !c.isNull(_cursorIndexOfCriteriaLocationIds) ||
                                !c.isNull(_cursorIndexOfCriteriaMinPrice) ||
                                !c.isNull(_cursorIndexOfCriteriaMaxPrice) ||
                                !c.isNull(_cursorIndexOfCriteriaWhereabouts) ||
                                !c.isNull(_cursorIndexOfCriteriaUnknownFields)
                            ) {
                                val _tmp_8: String?
                                val tmpHash: String
                                tmpHash = c.getString(_cursorIndexOfCriteriaHash)
                                val tmpQuery: String?
                                tmpQuery = if (c.isNull(_cursorIndexOfCriteriaQuery)) null else
                                    c.getString(_cursorIndexOfCriteriaQuery)
                                _tmp_8 = if (c.isNull(_cursorIndexOfCriteriaTab)) null else
                                    c.getString(_cursorIndexOfCriteriaTab)
                                val tmpTab: ExplorationCriteriaTab?
                                tmpTab = _tmp_8?.let { v -> ExplorationCriteriaTab.entries.firstOrNull { it.value == v } }
                                val _tmp_9: Long?
                                _tmp_9 = if (c.isNull(_cursorIndexOfCriteriaGroupId)) null else
                                    c.getLong(_cursorIndexOfCriteriaGroupId)
                                val tmpGroupId: Long?
                                tmpGroupId = _tmp_9
                                val _tmp_10: Long?
                                _tmp_10 = if (c.isNull(_cursorIndexOfCriteriaMerchantId)) null else
                                    c.getLong(_cursorIndexOfCriteriaMerchantId)
                                val tmpMerchantId: Long?
                                tmpMerchantId = _tmp_10
                                val _tmp_11: Long?
                                _tmp_11 = if (c.isNull(_cursorIndexOfCriteriaEventId)) null else
                                    c.getLong(_cursorIndexOfCriteriaEventId)
                                val tmpEventId: Long?
                                tmpEventId = _tmp_11
                                val _tmp_12: Long?
                                _tmp_12 = if (c.isNull(_cursorIndexOfCriteriaUserId)) null else
                                    c.getLong(_cursorIndexOfCriteriaUserId)
                                val tmpUserId: Long?
                                tmpUserId = _tmp_12
                                val _tmp_13: Int?
                                _tmp_13 = if (c.isNull(_cursorIndexOfCriteriaOnlyDiscussions)) null else
                                    c.getInt(_cursorIndexOfCriteriaOnlyDiscussions)
                                val _tmp_14: Boolean?
                                _tmp_14 = if (_tmp_13 == null) null else _tmp_13 != 0
                                val tmpOnlyDiscussions: Boolean?
                                tmpOnlyDiscussions = _tmp_14
                                val _tmp_15: Int?
                                _tmp_15 = if (c.isNull(_cursorIndexOfCriteriaOnlyFeedback)) null else
                                    c.getInt(_cursorIndexOfCriteriaOnlyFeedback)
                                val _tmp_16: Boolean?
                                _tmp_16 = if (_tmp_15 == null) null else _tmp_15 != 0
                                val tmpOnlyFeedback: Boolean?
                                tmpOnlyFeedback = _tmp_16
                                val _tmp_17: Int?
                                _tmp_17 = if (c.isNull(_cursorIndexOfCriteriaOnlyVouchers)) null else
                                    c.getInt(_cursorIndexOfCriteriaOnlyVouchers)
                                val _tmp_18: Boolean?
                                _tmp_18 = if (_tmp_17 == null) null else _tmp_17 != 0
                                val tmpOnlyVouchers: Boolean?
                                tmpOnlyVouchers = _tmp_18
                                val _tmp_19: Int?
                                _tmp_19 = if (c.isNull(_cursorIndexOfCriteriaOnlyNonExpired)) null else
                                    c.getInt(_cursorIndexOfCriteriaOnlyNonExpired)
                                val _tmp_20: Boolean?
                                _tmp_20 = if (_tmp_19 == null) null else _tmp_19 != 0
                                val tmpOnlyNonExpired: Boolean?
                                tmpOnlyNonExpired = _tmp_20
                                val _tmp_21: Int?
                                _tmp_21 = if (c.isNull(_cursorIndexOfCriteriaOnlyOnline)) null else
                                    c.getInt(_cursorIndexOfCriteriaOnlyOnline)
                                val _tmp_22: Boolean?
                                _tmp_22 = if (_tmp_21 == null) null else _tmp_21 != 0
                                val tmpOnlyOnline: Boolean?
                                tmpOnlyOnline = _tmp_22
                                val _tmp_23: String?
                                _tmp_23 = if (c.isNull(_cursorIndexOfCriteriaLocationIds)) null else
                                    c.getString(_cursorIndexOfCriteriaLocationIds)
                                val tmpLocationIds: String?
                                tmpLocationIds = _tmp_23
                                val _tmp_24: Int?
                                _tmp_24 = if (c.isNull(_cursorIndexOfCriteriaMinPrice)) null else
                                    c.getInt(_cursorIndexOfCriteriaMinPrice)
                                val tmpMinPrice: Int?
                                tmpMinPrice = _tmp_24
                                val _tmp_25: Int?
                                _tmp_25 = if (c.isNull(_cursorIndexOfCriteriaMaxPrice)) null else
                                    c.getInt(_cursorIndexOfCriteriaMaxPrice)
                                val tmpMaxPrice: Int?
                                tmpMaxPrice = _tmp_25
                                val _tmp_26: String?
                                _tmp_26 = if (c.isNull(_cursorIndexOfCriteriaWhereabouts)) null else
                                    c.getString(_cursorIndexOfCriteriaWhereabouts)
                                val _tmp_27: ThreadListWhereabouts?
                                _tmp_27 = Converters.toWhereabouts(_tmp_26)
                                val tmpWhereabouts_1: ThreadListWhereabouts?
                                tmpWhereabouts_1 = _tmp_27
                                val tmpUnknownFields: String?
                                tmpUnknownFields = if (c.isNull(_cursorIndexOfCriteriaUnknownFields)) null else
                                    c.getString(_cursorIndexOfCriteriaUnknownFields)
                                _tmpCriteria = CriteriaEntity(
                                    hash = tmpHash,
                                    query = tmpQuery,
                                    tab = tmpTab,
                                    groupId = tmpGroupId,
                                    merchantId = tmpMerchantId,
                                    eventId = tmpEventId,
                                    userId = tmpUserId,
                                    onlyDiscussions = tmpOnlyDiscussions,
                                    onlyFeedback = tmpOnlyFeedback,
                                    onlyVouchers = tmpOnlyVouchers,
                                    onlyNonExpired = tmpOnlyNonExpired,
                                    onlyOnline = tmpOnlyOnline,
                                    locationIds = tmpLocationIds,
                                    minPrice = tmpMinPrice,
                                    maxPrice = tmpMaxPrice,
                                    whereabouts = tmpWhereabouts_1,
                                    unknownFields = tmpUnknownFields
                                )
                            } else {
                                _tmpCriteria = null
                            }
                            // The children carry whichever of the two parts were found; either one
                            // may be null.
                            _tmpChildren = ExplorationDefinitionChildren(
                                topDisplayEntity = _tmpTopDisplay,
                                criteriaEntity = _tmpCriteria
                            )
                        } else {
                            _tmpChildren = null
                        }
                        // Both slots of the result may be null independently, so callers have to
                        // check each one.
                        _result = ExplorationDefinitionEntityAndChildren(
                            explorationDefinitionEntity = _tmpExplorationDefinition,
                            explorationDefinitionChildren = _tmpChildren
                        )
                        _result
                    } else {
                        null
                    }
                } finally {
                    // The statement is not released here because the callable is re-run by the
                    // flow; finalize releases it for this variant.
                    c.close()
                }
            }
        }
    }

    /**
     * finalize runs only when the garbage collector reclaims this object, so for variants 1 and 2
     * the release happens at an unspecified time after the last call(). Variant 0 is left out
     * because its call() already released the statement.
     */
    fun finalize() {
        when (variant) {
            1, 2 -> statement.release()
        }
    }
}
