package app.dispatch

import app.feed.model.DestinationDisplayModel
import app.threads.list.InformationButtonDestination
import app.threads.list.NotificationPayload
import com.pelnono.presentation.model.Destination
import com.pelnono.presentation.model.DestinationInformation
import com.pelnono.presentation.model.ExplorationDefinitionMapper
import com.pelnono.presentation.model.PreFilledFields
import com.pelnono.presentation.model.PrefilledFieldsMerchantDisplayModel
import com.pelnono.presentation.thread.ThreadType

/**
 * A screen's destination as the presentation models carry it (parcelable, to a fragment): its hash,
 * kind and what it opens. [DestinationDisplayModel] holds no campaign or cached urls, so those are null.
 */
fun DestinationDisplayModel.toDestination(): Destination =
    Destination(
        hash = id,
        destinationType = type,
        destinationInformation = metadata?.toDestinationInformation(),
        bririniaCampaignId = null,
        bririniaCampaignUrl = null,
        preCachedUrls = null,
        canonicalUrl = null,
    )

/** A stored destination (a user action's, a banner's) as the presentation models carry it, with what it opens and its campaign and cached urls. */
fun InformationButtonDestination.toDestination(): Destination =
    Destination(id, type, metadata?.toDestinationInformation(), bririNiaCampaignId, bririNiaCampaignUrl, preCachedUrls?.toTypedArray(), canonicalUrl)

/** What a destination opens, field for field, with the presentation forms of the thread type, definition and fields. */
fun NotificationPayload.toDestinationInformation(): DestinationInformation =
    DestinationInformation(
        commentId, eventId, fieldName, fieldType, groupId, groupName, hashCode, merchantId, query, section, tab, threadId,
        threadType?.let { type -> ThreadType.entries.firstOrNull { it.typeId == type.id } },
        threadUpdateId, url, username, userId, additionalInfoId, recipient, subject, body, appendDebugInfoToBody,
        webViewUrl, webViewTitle, webViewScreenName,
        explorationDefinition?.let { ExplorationDefinitionMapper.createDefinition(it) },
        askForHistoryItem, extraTrackingInformation,
        preFilledFields?.run {
            PreFilledFields(title, description, url, code, merchant?.let { PrefilledFieldsMerchantDisplayModel(it.name, it.imageUrl) }, imageList)
        },
        commentChildrenId, commentParentId,
    )
