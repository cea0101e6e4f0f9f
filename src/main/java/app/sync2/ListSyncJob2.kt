/*
 * Turns one thread object (client) into Room entities and rewrites that thread's stored data. All
 * mapping is done first, before any database work. Then six DeleteCallable runs for the thread id
 * go one after another. After them come an optional voucher label save and an optional referral
 * campaign insert. The last step is one transaction that inserts every remaining thread entity.
 */
package app.sync2

import app.db.converter.ActionTimestampParser
import app.thread.util.ActionTypeMapper
import androidx.room.CoroutinesRoom
import androidx.room.withTransaction
import app.ui.support.SharedHelpers
import app.entity.CountryEntity
import app.entity.ReferralCampaignCodeLinkEntity
import entities.ReferralCampaignEntity
import app.entity.VoucherLabelEntity
import app.threaddetail2.Logger
import kotlinx.coroutines.CoroutineScope
import app.dispatch.Converters
import models.CodeAndLinkCampaign
import app.thread2.CodeOnlyCampaign
import app.thread2.LinkOnlyCampaign
import app.common.user.ThreadFullData as ThreadError
import participantmappers.ErrorReporter
import app.code.Code
import app.code.CodeAndLink
import app.code.Link
import statusmappers.DrawableUtils
import threadmappers.ThreadMappers
import app.database2.StatisticsDao
import app.database2.VoucherLabelStore

class ListSyncJob2(
    private val client: ThreadError,
    private val store: DaoRegistry,
    private val remote: VoucherLabelStore,
    private val logger: StatisticsDao
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val thread = ThreadMappers.toThreadEntity(client)
        val threadMetadata = android.support.v4.media.session.a_2.T(client)
        val richContent = SharedHelpers.toRichContentEntity(client.richContent)
        val eventThread = client.eventRichContent?.let { SharedHelpers.toRichContentEntity(it) }
        val actionStatus = DrawableUtils.toActionStatusEntities(client)
        // The primary action is mapped only when present. So merge gets null for it when the
        // client has none, alongside the always-mapped action list.
        val actions = ActionTimestampParser.merge(
            client.primaryAction?.let { ActionTypeMapper.toActionEntity(it) },
            ActionTypeMapper.toActionEntities(client.actions)
        )
        val groupData = client.group?.let { Logger.toGroupEntity(it) }
        val participants = ErrorReporter.toParticipantEntities(client)
        val merchantData = client.country?.let { CountryEntity(it.code, it.name) }
        val groupLinks = Converters.toGroupLinkEntities(client)
        val imageData = client.voucherLabel?.let { VoucherLabelEntity(it.type, it.text) }
        val campaign = client.referralCampaign
        // Each code link becomes a row keyed by its own id and the thread id. The code and link
        // columns are filled according to the link's subtype, and the column it lacks is left
        // null. With no campaign, smartCampaign is null rather than an empty list.
        val smartCampaign = campaign?.codeLinks?.map { link ->
            when (link) {
                is Code -> ReferralCampaignCodeLinkEntity(link.id, client.id, link.code, null)
                is Link -> ReferralCampaignCodeLinkEntity(link.id, client.id, null, link.link)
                is CodeAndLink -> ReferralCampaignCodeLinkEntity(link.id, client.id, link.code, link.link)
            }
        }
        // The campaign row follows the same pattern, with code and link set per campaign subtype.
        // expiresAt and kind are unwrapped to their underlying values, and a missing expiry stays
        // null.
        val campaignInfo = when (campaign) {
            null -> null
            is CodeOnlyCampaign -> ReferralCampaignEntity(
                campaign.campaignId,
                campaign.position,
                campaign.expiresAt?.value,
                campaign.code,
                null,
                campaign.usageCount,
                campaign.isActive,
                campaign.kind.value
            )
            is LinkOnlyCampaign -> ReferralCampaignEntity(
                campaign.campaignId,
                campaign.position,
                campaign.expiresAt?.value,
                null,
                campaign.link,
                campaign.usageCount,
                campaign.isActive,
                campaign.kind.value
            )
            is CodeAndLinkCampaign -> ReferralCampaignEntity(
                campaign.campaignId,
                campaign.position,
                campaign.expiresAt?.value,
                campaign.code,
                campaign.link,
                campaign.usageCount,
                campaign.isActive,
                campaign.kind.value
            )
        }

        // Each CoroutinesRoom.execute call runs its DeleteCallable in its own Room transaction and
        // is awaited before the next. All six finish before any new rows are written below, and
        // they differ only in their numeric argument.
        CoroutinesRoom.execute(store.database, true, DeleteCallable(store, client.id, 8))
        CoroutinesRoom.execute(store.database, true, DeleteCallable(store, client.id, 5))
        CoroutinesRoom.execute(store.database, true, DeleteCallable(store, client.id, 1))
        CoroutinesRoom.execute(store.database, true, DeleteCallable(store, client.id, 7))
        CoroutinesRoom.execute(store.database, true, DeleteCallable(store, client.id, 6))
        CoroutinesRoom.execute(store.database, true, DeleteCallable(store, client.id, 4))

        // The voucher label goes through the VoucherLabelStore, and only when the client carries
        // one.
        if (imageData != null) {
            remote.save(imageData)
        }
        // The campaign row uses the StatisticsDao's own database transaction, separate from the
        // store transaction that follows.
        if (campaignInfo != null) {
            logger.database.withTransaction {
                logger.insertReferralCampaign(campaignInfo)
            }
        }
        // All remaining entities are written in a single transaction, so the thread's detail rows
        // are committed together or not at all. Absent parts such as eventThread, groupData,
        // merchantData and smartCampaign are passed on as null.
        store.database.withTransaction {
            store.insertThreadDetails(
                thread,
                threadMetadata,
                richContent,
                eventThread,
                actionStatus,
                actions,
                groupData,
                participants,
                merchantData,
                groupLinks,
                smartCampaign
            )
        }
    }
}
