/*
 * Room table of groups, one row per id, holding counts, banner and icon URLs, and flags for which
 * sections and thread types apply.
 */
package app.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * displayOrder is indexed for sorting but not unique, so two groups can share a position.
 */
@Entity(indices = [
    Index(value = ["displayOrder"]),
])
/**
 * GroupListEntity rows reference id with cascade, so deleting a group removes its list rows.
 */
data class GroupEntity(
    @PrimaryKey val id: Long,
    val activeDealCount: Int,
    val activeVoucherCount: Int,
    val commentCount: Int,
    val description: String?,
    val descriptionWithoutLineBreaks: String?,
    val displayOrder: Long,
    val flag: Int,
    val heroBannerSmartphoneUrl: String?,
    val heroBannerTabletUrl: String?,
    val iconDetailUrl: String?,
    val iconListUrl: String?,
    val isDefault: Boolean,
    val name: String,
    val pepperUrl: String?,
    val sectionDeals: Boolean,
    val sectionDiscussions: Boolean,
    val syncDate: Long,
    val threadCount: Int,
    val threadTypeDeal: Boolean,
    val threadTypeDealVoucher: Boolean,
    val threadTypeDiscussionFeedback: Boolean,
    val threadTypeVoucher: Boolean,
    val threadTypeReferralOffer: Boolean,
)
