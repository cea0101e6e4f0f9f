package app.threads.list

import app.code.ThreadType
import app.model.DestinationFieldName
import app.model.DestinationFieldType
import app.model.DestinationSection
import app.model.DestinationTab

/**
 * What a destination opens, beyond its kind: the ids, names and texts its type needs (the fields of
 * the other types stay null). The data-side form of com.pelnono.presentation.model.DestinationInformation,
 * field for field in the same order, with the data models of the exploration definition and the
 * prefilled fields.
 */
data class NotificationPayload(
    val commentId: Long?,
    val eventId: Long?,
    val fieldName: DestinationFieldName,
    val fieldType: DestinationFieldType,
    val groupId: Long?,
    val groupName: String?,
    val hashCode: String?,
    val merchantId: Long?,
    val query: String?,
    val section: DestinationSection,
    val tab: DestinationTab,
    val threadId: Long?,
    val threadType: ThreadType?,
    val threadUpdateId: Long?,
    val url: String?,
    val username: String?,
    val userId: Long?,
    val additionalInfoId: Long?,
    val recipient: String?,
    val subject: String?,
    val body: String?,
    val appendDebugInfoToBody: Boolean?,
    val webViewUrl: String?,
    val webViewTitle: String?,
    val webViewScreenName: String?,
    val explorationDefinition: ExplorationDefinition2?,
    val askForHistoryItem: Boolean?,
    val extraTrackingInformation: String?,
    val preFilledFields: PreFilledFields2?,
    val commentChildrenId: Long?,
    val commentParentId: Long?,
)
