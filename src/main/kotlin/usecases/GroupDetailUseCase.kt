package usecases

import app.code.ThreadType
import app.database2.GroupDao
import app.entity.GroupEntity
import app.ids.LongId
import app.paging2.LoadStatus
import app.paging2.Loadable
import app.paging2.Success
import app.thread2.GroupData
import exploration.ExplorationType
import java.util.EnumSet
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The groups of a thread (the group list opened from a thread, GroupSectionViewModel): the groups stored with the
 * thread (GroupDao.loadGroupsForThread), followed as the store changes, each as Loadable(Success(List<GroupData>),
 * LOADED). They come with the thread's own sync, so there is nothing to fetch on a refresh.
 */
class GroupDetailUseCase @Inject constructor(private val groupDao: GroupDao) {

    @Suppress("UNCHECKED_CAST")
    fun getGroups(threadId: LongId, refresh: Boolean): Flow<Loadable> =
        groupDao.loadGroupsForThread(threadId.value).map { rows ->
            Loadable(Success((rows as List<GroupEntity>).map { it.toGroupData() }), LoadStatus.LOADED)
        }

    private fun GroupEntity.toGroupData(): GroupData {
        val sections = EnumSet.noneOf(ExplorationType::class.java)
        if (sectionDeals) sections.add(ExplorationType.DEALS)
        if (sectionDiscussions) sections.add(ExplorationType.DISCUSSIONS)
        val threadTypes = EnumSet.noneOf(ThreadType::class.java)
        if (threadTypeDeal) threadTypes.add(ThreadType.DEAL)
        if (threadTypeVoucher) threadTypes.add(ThreadType.VOUCHER)
        if (threadTypeDiscussionFeedback) threadTypes.add(ThreadType.DISCUSSION)
        if (threadTypeReferralOffer) threadTypes.add(ThreadType.REFERRAL_OFFER)
        return GroupData(
            id, name, pepperUrl, description, descriptionWithoutLineBreaks, heroBannerSmartphoneUrl, heroBannerTabletUrl,
            iconDetailUrl, iconListUrl, isDefault, sections, threadTypes, activeDealCount, activeVoucherCount, commentCount,
            threadCount, displayOrder, flag, syncDate,
        )
    }
}
