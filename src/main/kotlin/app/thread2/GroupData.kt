package app.thread2

import app.code.ThreadType
import exploration.ExplorationType
import java.util.EnumSet

/**
 * A group (category) as GroupApiRepresentation.toData builds it: the description also without
 * line breaks, the sections and thread types it takes, its counters; displayOrder is -1 when the
 * API gives none.
 */
data class GroupData(
    val id: Long,
    val name: String,
    val pepperUrl: String?,
    val description: String?,
    val descriptionWithoutLineBreaks: String?,
    val heroBannerSmartphoneUrl: String?,
    val heroBannerTabletUrl: String?,
    val iconDetailUrl: String?,
    val iconListUrl: String?,
    val isDefault: Boolean,
    val sections: EnumSet<ExplorationType>,
    val submittableThreadTypes: EnumSet<ThreadType>,
    val activeDealCount: Int,
    val activeVoucherCount: Int,
    val commentCount: Int,
    val threadCount: Int,
    val displayOrder: Long,
    val flag: Int,
    val syncDate: Long,
)
