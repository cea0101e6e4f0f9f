package app.group

import app.code.ThreadType
import app.common.user.RegularThread
import app.entity.ExplorationDefinitionEntity
import app.entity.GroupEntity
import app.sync2.toExplorationDefinitionEntity
import app.thread2.GroupData
import app.threads.list.InformationButtonDestination
import exploration.ExplorationType

/** The groups row of a group a thread names (its sections and submittable thread types as the row's flags). */
fun GroupData.toGroupEntity(): GroupEntity = GroupEntity(
    id = id,
    activeDealCount = activeDealCount,
    activeVoucherCount = activeVoucherCount,
    commentCount = commentCount,
    description = description,
    descriptionWithoutLineBreaks = descriptionWithoutLineBreaks,
    displayOrder = displayOrder,
    flag = flag,
    heroBannerSmartphoneUrl = heroBannerSmartphoneUrl,
    heroBannerTabletUrl = heroBannerTabletUrl,
    iconDetailUrl = iconDetailUrl,
    iconListUrl = iconListUrl,
    isDefault = isDefault,
    name = name,
    pepperUrl = pepperUrl,
    sectionDeals = ExplorationType.DEALS in sections,
    sectionDiscussions = ExplorationType.DISCUSSIONS in sections,
    syncDate = syncDate,
    threadCount = threadCount,
    threadTypeDeal = ThreadType.DEAL in submittableThreadTypes,
    threadTypeDealVoucher = ThreadType.DEAL in submittableThreadTypes || ThreadType.VOUCHER in submittableThreadTypes,
    threadTypeDiscussionFeedback = ThreadType.DISCUSSION in submittableThreadTypes || ThreadType.FEEDBACK in submittableThreadTypes,
    threadTypeVoucher = ThreadType.VOUCHER in submittableThreadTypes,
    threadTypeReferralOffer = ThreadType.REFERRAL_OFFER in submittableThreadTypes,
)

fun List<GroupData>.toGroupEntities(): List<GroupEntity> = map { it.toGroupEntity() }

/** The groups row of a list thread's main group, null without one. */
fun RegularThread.toPrimaryGroupEntity(): GroupEntity? = mainGroup?.toGroupEntity()

/** The exploration definition rows of the destinations that open an exploration. */
fun List<InformationButtonDestination>.toThreadEntities(): List<ExplorationDefinitionEntity> =
    mapNotNull { it.toExplorationDefinitionEntity() }
