/*
 * Turns the results of GroupDao's queries into GroupEntity objects. Types 0 and 1 run a query
 * whose 24 columns are in a fixed order and read them by position into a list. The fallback type
 * looks each column up by name and reads only the first row. Because the Flow-backed types may be
 * called again whenever their tables change, they keep the query alive and release it only in
 * finalize. The fallback type runs once, so it releases the query when its call finishes. The
 * cursor is closed after every call, even when mapping throws.
 */
package app.database2

import android.database.Cursor
import app.entity.GroupEntity
import java.util.concurrent.Callable
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

/**
 * Reads groups for a [GroupDao] query. Types 0 and 1 map every row to a list,
 * any other type maps the first row to a single group or null.
 */
class GroupQueryCallable(val dao: GroupDao, val query: RoomSQLiteQuery, val type: Int) :
    Callable<Any?> {

  /**
   * Each call opens a new cursor from the same bound query, so repeated calls from a Flow each
   * read the current rows.
   */
  override fun call(): Any? {
    when (this.type) {
      // Type 0 serves loadGroupsForList. Its mapping is the same as type 1, and only the source
      // query differs.
      0 -> {
        val cursor: Cursor = query(this.dao.__db, this.query, false)
        try {
          // The list is sized from the row count, so an empty result gives an empty list, never
          // null.
          val list: ArrayList<GroupEntity> = ArrayList(cursor.getCount())
          while (cursor.moveToNext()) {
            // Positions follow GroupDao's SELECT list: 0 is groups_id, 13 is groups_title and 23
            // is groups_thread_type_referral_offer. A query with a different column order would
            // fill the wrong fields.
            val id: Long = cursor.getLong(0)
            val activeDealCount: Int = cursor.getInt(1)
            val activeVoucherCount: Int = cursor.getInt(2)
            val commentCount: Int = cursor.getInt(3)
            // Nullable text columns are checked with isNull first, so a NULL column becomes a
            // Kotlin null.
            val description: String? = if (cursor.isNull(4)) null else cursor.getString(4)
            val descriptionWithoutLineBreaks: String? = if (cursor.isNull(5)) null else cursor.getString(5)
            val displayOrder: Long = cursor.getLong(6)
            val flag: Int = cursor.getInt(7)
            val heroBannerSmartphoneUrl: String? = if (cursor.isNull(8)) null else cursor.getString(8)
            val heroBannerTabletUrl: String? = if (cursor.isNull(9)) null else cursor.getString(9)
            val iconDetailUrl: String? = if (cursor.isNull(10)) null else cursor.getString(10)
            val iconListUrl: String? = if (cursor.isNull(11)) null else cursor.getString(11)
            // Booleans are stored as integers: 0 is false, and any other value, such as 1 or 2, is
            // true.
            val isDefault: Boolean = cursor.getInt(12) != 0
            // groups_title is read into a non-null String without an isNull check, so every row
            // must hold a title. A NULL there makes the call throw.
            val title: String = cursor.getString(13)
            val groupUrl: String? = if (cursor.isNull(14)) null else cursor.getString(14)
            val sectionDeals: Boolean = cursor.getInt(15) != 0
            val sectionDiscussions: Boolean = cursor.getInt(16) != 0
            val syncDate: Long = cursor.getLong(17)
            val threadCount: Int = cursor.getInt(18)
            val threadTypeDeal: Boolean = cursor.getInt(19) != 0
            val threadTypeDealVoucher: Boolean = cursor.getInt(20) != 0
            val threadTypeDiscussionFeedback: Boolean = cursor.getInt(21) != 0
            val threadTypeVoucher: Boolean = cursor.getInt(22) != 0
            val threadTypeReferralOffer: Boolean = cursor.getInt(23) != 0
            list.add(
              GroupEntity(
                id,
                activeDealCount,
                activeVoucherCount,
                commentCount,
                description,
                descriptionWithoutLineBreaks,
                displayOrder,
                flag,
                heroBannerSmartphoneUrl,
                heroBannerTabletUrl,
                iconDetailUrl,
                iconListUrl,
                isDefault,
                title,
                groupUrl,
                sectionDeals,
                sectionDiscussions,
                syncDate,
                threadCount,
                threadTypeDeal,
                threadTypeDealVoucher,
                threadTypeDiscussionFeedback,
                threadTypeVoucher,
                threadTypeReferralOffer
              )
            )
          }
          // The query is not released here because the Flow may call again; finalize releases it.
          return list
        } finally {
          // Closing in finally frees the cursor even if a getter throws part way through a row.
          cursor.close()
        }
      }

      // Type 1 serves loadGroupsForThread, with the same column order and mapping as type 0.
      1 -> {
        val cursor: Cursor = query(this.dao.__db, this.query, false)
        try {
          val list: ArrayList<GroupEntity> = ArrayList(cursor.getCount())
          while (cursor.moveToNext()) {
            val id: Long = cursor.getLong(0)
            val activeDealCount: Int = cursor.getInt(1)
            val activeVoucherCount: Int = cursor.getInt(2)
            val commentCount: Int = cursor.getInt(3)
            val description: String? = if (cursor.isNull(4)) null else cursor.getString(4)
            val descriptionWithoutLineBreaks: String? = if (cursor.isNull(5)) null else cursor.getString(5)
            val displayOrder: Long = cursor.getLong(6)
            val flag: Int = cursor.getInt(7)
            val heroBannerSmartphoneUrl: String? = if (cursor.isNull(8)) null else cursor.getString(8)
            val heroBannerTabletUrl: String? = if (cursor.isNull(9)) null else cursor.getString(9)
            val iconDetailUrl: String? = if (cursor.isNull(10)) null else cursor.getString(10)
            val iconListUrl: String? = if (cursor.isNull(11)) null else cursor.getString(11)
            val isDefault: Boolean = cursor.getInt(12) != 0
            val title: String = cursor.getString(13)
            val groupUrl: String? = if (cursor.isNull(14)) null else cursor.getString(14)
            val sectionDeals: Boolean = cursor.getInt(15) != 0
            val sectionDiscussions: Boolean = cursor.getInt(16) != 0
            val syncDate: Long = cursor.getLong(17)
            val threadCount: Int = cursor.getInt(18)
            val threadTypeDeal: Boolean = cursor.getInt(19) != 0
            val threadTypeDealVoucher: Boolean = cursor.getInt(20) != 0
            val threadTypeDiscussionFeedback: Boolean = cursor.getInt(21) != 0
            val threadTypeVoucher: Boolean = cursor.getInt(22) != 0
            val threadTypeReferralOffer: Boolean = cursor.getInt(23) != 0
            list.add(
              GroupEntity(
                id,
                activeDealCount,
                activeVoucherCount,
                commentCount,
                description,
                descriptionWithoutLineBreaks,
                displayOrder,
                flag,
                heroBannerSmartphoneUrl,
                heroBannerTabletUrl,
                iconDetailUrl,
                iconListUrl,
                isDefault,
                title,
                groupUrl,
                sectionDeals,
                sectionDiscussions,
                syncDate,
                threadCount,
                threadTypeDeal,
                threadTypeDealVoucher,
                threadTypeDiscussionFeedback,
                threadTypeVoucher,
                threadTypeReferralOffer
              )
            )
          }
          return list
        } finally {
          cursor.close()
        }
      }
    }
    // Any other type, such as 2 from loadGroupById, uses SELECT *, whose column order the query
    // text does not fix, so columns are found by name.
    val cursor: Cursor = query(this.dao.__db, this.query, false)
    try {
      // getColumnIndexOrThrow throws if a named column is missing, so a schema mismatch fails
      // before any row is read.
      val idIndex: Int = getColumnIndexOrThrow(cursor, "groups_id")
      val activeDealCountIndex: Int = getColumnIndexOrThrow(cursor, "groups_active_deal_count")
      val activeVoucherCountIndex: Int = getColumnIndexOrThrow(cursor, "groups_active_voucher_count")
      val commentCountIndex: Int = getColumnIndexOrThrow(cursor, "groups_comment_count")
      val descriptionIndex: Int = getColumnIndexOrThrow(cursor, "groups_description")
      val descriptionWithoutLineBreaksIndex: Int =
        getColumnIndexOrThrow(cursor, "groups_description_without_line_breaks")
      val displayOrderIndex: Int = getColumnIndexOrThrow(cursor, "groups_display_order")
      val flagIndex: Int = getColumnIndexOrThrow(cursor, "groups_flag")
      val heroBannerSmartphoneUrlIndex: Int = getColumnIndexOrThrow(cursor, "groups_hero_banner_smartphone_url")
      val heroBannerTabletUrlIndex: Int = getColumnIndexOrThrow(cursor, "groups_hero_banner_tablet_url")
      val iconDetailUrlIndex: Int = getColumnIndexOrThrow(cursor, "groups_icon_detail_url")
      val iconListUrlIndex: Int = getColumnIndexOrThrow(cursor, "groups_icon_list_url")
      val isDefaultIndex: Int = getColumnIndexOrThrow(cursor, "groups_default")
      val titleIndex: Int = getColumnIndexOrThrow(cursor, "groups_title")
      val groupUrlIndex: Int = getColumnIndexOrThrow(cursor, "groups_pepper_url")
      val sectionDealsIndex: Int = getColumnIndexOrThrow(cursor, "groups_section_deals")
      val sectionDiscussionsIndex: Int = getColumnIndexOrThrow(cursor, "groups_section_discussions")
      val syncDateIndex: Int = getColumnIndexOrThrow(cursor, "groups_sync_date")
      val threadCountIndex: Int = getColumnIndexOrThrow(cursor, "groups_thread_count")
      val threadTypeDealIndex: Int = getColumnIndexOrThrow(cursor, "groups_thread_type_deal")
      val threadTypeDealVoucherIndex: Int = getColumnIndexOrThrow(cursor, "groups_thread_type_deal_voucher")
      val threadTypeDiscussionFeedbackIndex: Int = getColumnIndexOrThrow(cursor, "groups_thread_type_discussion_feedback")
      val threadTypeVoucherIndex: Int =
        getColumnIndexOrThrow(cursor, "groups_thread_type_voucher")
      val threadTypeReferralOfferIndex: Int = getColumnIndexOrThrow(
        cursor,
        "groups_thread_type_referral_offer"
      )
      // Only the first row is mapped and further rows are ignored. An empty result falls through
      // to return null.
      if (cursor.moveToFirst()) {
        val id: Long = cursor.getLong(idIndex)
        val activeDealCount: Int = cursor.getInt(activeDealCountIndex)
        val activeVoucherCount: Int = cursor.getInt(activeVoucherCountIndex)
        val commentCount: Int = cursor.getInt(commentCountIndex)
        val description: String? =
          if (cursor.isNull(descriptionIndex)) null else cursor.getString(descriptionIndex)
        val descriptionWithoutLineBreaks: String? =
          if (cursor.isNull(descriptionWithoutLineBreaksIndex)) null else cursor.getString(descriptionWithoutLineBreaksIndex)
        val displayOrder: Long = cursor.getLong(displayOrderIndex)
        val flag: Int = cursor.getInt(flagIndex)
        val heroBannerSmartphoneUrl: String? =
          if (cursor.isNull(heroBannerSmartphoneUrlIndex)) null else cursor.getString(heroBannerSmartphoneUrlIndex)
        val heroBannerTabletUrl: String? =
          if (cursor.isNull(heroBannerTabletUrlIndex)) null else cursor.getString(heroBannerTabletUrlIndex)
        val iconDetailUrl: String? =
          if (cursor.isNull(iconDetailUrlIndex)) null else cursor.getString(iconDetailUrlIndex)
        val iconListUrl: String? =
          if (cursor.isNull(iconListUrlIndex)) null else cursor.getString(iconListUrlIndex)
        val isDefault: Boolean = cursor.getInt(isDefaultIndex) != 0
        val title: String = cursor.getString(titleIndex)
        val groupUrl: String? =
          if (cursor.isNull(groupUrlIndex)) null else cursor.getString(groupUrlIndex)
        val sectionDeals: Boolean = cursor.getInt(sectionDealsIndex) != 0
        val sectionDiscussions: Boolean = cursor.getInt(sectionDiscussionsIndex) != 0
        val syncDate: Long = cursor.getLong(syncDateIndex)
        val threadCount: Int = cursor.getInt(threadCountIndex)
        val threadTypeDeal: Boolean = cursor.getInt(threadTypeDealIndex) != 0
        val threadTypeDealVoucher: Boolean = cursor.getInt(threadTypeDealVoucherIndex) != 0
        val threadTypeDiscussionFeedback: Boolean = cursor.getInt(threadTypeDiscussionFeedbackIndex) != 0
        val threadTypeVoucher: Boolean = cursor.getInt(threadTypeVoucherIndex) != 0
        val threadTypeReferralOffer: Boolean = cursor.getInt(threadTypeReferralOfferIndex) != 0
        return GroupEntity(
          id,
          activeDealCount,
          activeVoucherCount,
          commentCount,
          description,
          descriptionWithoutLineBreaks,
          displayOrder,
          flag,
          heroBannerSmartphoneUrl,
          heroBannerTabletUrl,
          iconDetailUrl,
          iconListUrl,
          isDefault,
          title,
          groupUrl,
          sectionDeals,
          sectionDiscussions,
          syncDate,
          threadCount,
          threadTypeDeal,
          threadTypeDealVoucher,
          threadTypeDiscussionFeedback,
          threadTypeVoucher,
          threadTypeReferralOffer
        )
      }
      return null
    } finally {
      cursor.close()
      // This path serves a one-shot query, so the query is released right after its single use.
      // Types 0 and 1 return earlier and never reach this release.
      this.query.release()
    }
  }

  /**
   * Releases the query for types 0 and 1 once the callable is garbage collected, after which
   * nothing can call it again. The fallback type already released its query in call, so finalize
   * leaves it alone and the query is not released twice.
   */
  protected fun finalize() {
    when (this.type) {
      0 -> {
        this.query.release()
      }

      1 -> {
        this.query.release()
      }
    }
  }
}
