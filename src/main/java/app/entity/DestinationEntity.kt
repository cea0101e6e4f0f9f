/*
 * Describes a destination as one flat record: a hash and destination type, optional ids for the
 * targeted thread, comment, event, group, merchant, campaign or user, and optional body, prefilled
 * fields, web view and tracking values.
 */
package app.entity

import app.code.ThreadType
import app.model.DestinationFieldName
import app.model.DestinationFieldType
import app.model.DestinationSection
import app.model.DestinationTab
import app.model.DestinationType

/**
 * Only hash, destinationType, the two Boolean flags, fieldName, fieldType, section and tab are
 * non-null; every other field may be null. The hashCode property is a nullable String and is
 * separate from the hashCode() method this data class generates over all fields.
 */
data class DestinationEntity(
    val hash: String,
    val destinationType: DestinationType,
    val threadAdditionalInfoId: Long?,
    val commentChildrenId: Long?,
    val commentId: Long?,
    val commentParentId: Long?,
    val eventId: Long?,
    val explorationDefinitionId: String?,
    val groupId: Long?,
    val bririNiaCampaignId: String?,
    val merchantId: Long?,
    val threadId: Long?,
    val threadType: ThreadType?,
    val threadUpdateId: Long?,
    val userId: Long?,
    val appendDebugInfoToBody: Boolean,
    val askForHistoryItem: Boolean,
    val body: String?,
    val canonicalUrl: String?,
    val fieldName: DestinationFieldName,
    val fieldType: DestinationFieldType,
    val groupName: String?,
    val hashCode: String?,
    val bririNiaCampaignUrl: String?,
    val preFilledFieldsCode: String?,
    val preFilledFieldsDescription: String?,
    val preFilledFieldsTitle: String?,
    val preFilledFieldsUrl: String?,
    val preFilledFieldsMerchantName: String?,
    val preFilledFieldsMerchantImageUrl: String?,
    val preFilledFieldsImageList: List<String>?,
    val query: String?,
    val recipient: String?,
    val section: DestinationSection,
    val subject: String?,
    val tab: DestinationTab,
    val url: String?,
    val username: String?,
    val extraTrackingInformation: String?,
    val webViewScreenName: String?,
    val webViewTitle: String?,
    val webViewUrl: String?
)
