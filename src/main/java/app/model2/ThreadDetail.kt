/*
 * Combines a thread and its user entity with optional metadata, rich content, country, merchant,
 * badge, banner, voucher label and reminder.
 */
package app.model2

import app.entity.BadgeEntity
import app.entity.CountryEntity
import app.entity.MerchantEntity
import app.entity.RichContentEntity
import app.entity.ThreadEntity
import app.entity.ThreadMetadata
import app.entity.ThreadReminderEntity
import app.entity.UserEntity
import app.entity.VoucherLabelEntity

/**
 * Only thread and user are non-null, and equality and copy cover all ten fields.
 */
data class ThreadDetail(
    val threadEntity: ThreadEntity,
    val userEntity: UserEntity,
    val threadMetadataEntity: ThreadMetadata?,
    val richContentEntity: RichContentEntity?,
    val countryEntity: CountryEntity?,
    val merchantEntity: MerchantEntity?,
    val bestBadgeEntity: BadgeEntity?,
    val threadUserTypeBanner: UserTypeBannerEntityAndChildren?,
    val voucherLabelEntity: VoucherLabelEntity?,
    val threadReminderEntity: ThreadReminderEntity?,
)
