package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Where a click leads: its type (thread, comment, group, merchant, user, exploration, web
 * view, url, mail...) and the fields that type needs; the fields of the other types are absent.
 * An exploration destination carries its definition (with its criteria and top display), a
 * submission destination its prefilled fields.
 */
@JsonClass(generateAdapter = true)
data class DestinationApiRepresentation(
    @Json(name = "type")
    val type: String,
    @Json(name = "thread_additional_info_id")
    val threadAdditionalInfoId: Long?,
    @Json(name = "comment_children_id")
    val commentChildrenId: Long?,
    @Json(name = "comment_id")
    val commentId: Long?,
    @Json(name = "comment_parent_id")
    val commentParentId: Long?,
    @Json(name = "event_id")
    val eventId: Long?,
    @Json(name = "exploration_definition")
    val explorationDefinition: ExplorationDefinitionApiRepresentation?,
    @Json(name = "group_id")
    val groupId: Long?,
    @Json(name = "bririnia_campaign_id")
    val bririNiaCampaignId: String?,
    @Json(name = "merchant_id")
    val merchantId: Long?,
    @Json(name = "thread_id")
    val threadId: Long?,
    @Json(name = "thread_type_id")
    val threadTypeId: Long?,
    @Json(name = "thread_update_id")
    val threadUpdateId: Long?,
    @Json(name = "user_id")
    val userId: Long?,
    @Json(name = "append_debug_info_to_body")
    val appendDebugInfoToBody: Boolean?,
    @Json(name = "ask_for_history_item")
    val askForHistoryItem: Boolean?,
    @Json(name = "body")
    val body: String?,
    @Json(name = "canonical_url")
    val canonicalUrl: String?,
    @Json(name = "field_name")
    val fieldName: String?,
    @Json(name = "field_type")
    val fieldType: String?,
    @Json(name = "group_name")
    val groupName: String?,
    @Json(name = "hash_code")
    val hashCode: String?,
    @Json(name = "bririnia_campaign_url")
    val bririNiaCampaignUrl: String?,
    @Json(name = "prefilled_fields")
    val preFilledFields: PreFilledFieldsApiRepresentation?,
    @Json(name = "query")
    val query: String?,
    @Json(name = "recipient")
    val recipient: String?,
    @Json(name = "section")
    val section: String?,
    @Json(name = "subject")
    val subject: String?,
    @Json(name = "tab")
    val tab: String?,
    @Json(name = "url")
    val url: String?,
    @Json(name = "username")
    val username: String?,
    @Json(name = "extra_tracking_information")
    val extraTrackingInformation: String?,
    @Json(name = "web_view_screen_name")
    val webViewScreenName: String?,
    @Json(name = "web_view_title")
    val webViewTitle: String?,
    @Json(name = "web_view_url")
    val webViewUrl: String?
)

/**
 * A destination needs a type, and the types that open one item need that item's id: a thread (or
 * its last comment) its thread id, a comment its comment id, a web view or an external link its
 * URL, an exploration its definition. Any other type carries what it needs in optional fields.
 */
fun DestinationApiRepresentation.isValid(): Boolean = type.isNotBlank() && when (type) {
    "thread", "thread_last_comment" -> threadId != null
    "comment" -> commentId != null
    "web_view" -> webViewUrl != null
    "external_url" -> url != null
    "exploration_definition" -> explorationDefinition != null
    else -> true
}

/**
 * The destination as the app keeps it. Its id is the API's hash code; a destination sent without one
 * is keyed by the SHA-1 of its fields, so the same destination always gets the same id. The enum
 * strings map by their API value (an unknown one is UNKNOWN); [syncDate] is the time provider's
 * time. The API sends no pre-cached URLs.
 */
fun DestinationApiRepresentation.toData(timeProvider: app.paging2.Marker): app.threads.list.InformationButtonDestination =
    app.threads.list.InformationButtonDestination(
        id = hashCode ?: app.compose.widgets.sha1Hex(toString()),
        type = app.model.DestinationType.entries.firstOrNull { it.value == type } ?: app.model.DestinationType.UNKNOWN,
        metadata = app.threads.list.NotificationPayload(
            commentId = commentId,
            eventId = eventId,
            fieldName = app.model.DestinationFieldName.entries.firstOrNull { it.value == fieldName }
                ?: app.model.DestinationFieldName.UNKNOWN,
            fieldType = app.model.DestinationFieldType.entries.firstOrNull { it.value == fieldType }
                ?: app.model.DestinationFieldType.UNKNOWN,
            groupId = groupId,
            groupName = groupName,
            hashCode = hashCode,
            merchantId = merchantId,
            query = query,
            section = app.model.DestinationSection.entries.firstOrNull { it.value == section }
                ?: app.model.DestinationSection.UNKNOWN,
            tab = app.model.DestinationTab.entries.firstOrNull { it.value == tab } ?: app.model.DestinationTab.UNKNOWN,
            threadId = threadId,
            threadType = app.code.ThreadType.fromId(threadTypeId),
            threadUpdateId = threadUpdateId,
            url = url,
            username = username,
            userId = userId,
            additionalInfoId = threadAdditionalInfoId,
            recipient = recipient,
            subject = subject,
            body = body,
            appendDebugInfoToBody = appendDebugInfoToBody,
            webViewUrl = webViewUrl,
            webViewTitle = webViewTitle,
            webViewScreenName = webViewScreenName,
            explorationDefinition = explorationDefinition?.toData(),
            askForHistoryItem = askForHistoryItem,
            extraTrackingInformation = extraTrackingInformation,
            preFilledFields = preFilledFields?.toData(),
            commentChildrenId = commentChildrenId,
            commentParentId = commentParentId,
        ),
        bririNiaCampaignId = bririNiaCampaignId,
        bririNiaCampaignUrl = bririNiaCampaignUrl,
        preCachedUrls = null,
        canonicalUrl = canonicalUrl,
        syncDate = timeProvider.currentTimeMillis(),
    )
