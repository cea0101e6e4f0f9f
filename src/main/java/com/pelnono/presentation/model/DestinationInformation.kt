/*
 * Holds the detailed parameters of a navigation target and moves them through a Parcel field by
 * field. writeToParcel encodes each nullable primitive as a 0/1 presence int followed by the
 * value, and each enum as its name. Nested ThreadType and PreFilledFields are written inline after
 * a presence int, while explorationDefinition goes through writeParcelable so its concrete
 * subclass survives. createFromParcel consumes the same sequence in the same order. equals,
 * hashCode and toString are spelled out over all 31 properties.
 */
package com.pelnono.presentation.model

import android.os.Parcel
import android.os.Parcelable
import app.model.DestinationFieldName
import app.model.DestinationFieldType
import app.model.DestinationSection
import app.model.DestinationTab
import com.pelnono.presentation.thread.ThreadType

/**
 * This is not a data class, so any new property has to be added by hand in five places: both
 * parcel methods, equals, hashCode and toString, always at the same position in both parcel
 * methods.
 */
class DestinationInformation(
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
    val explorationDefinition: ExplorationDefinition?,
    val askForHistoryItem: Boolean?,
    val extraTrackingInformation: String?,
    val preFilledFields: PreFilledFields?,
    val commentChildrenId: Long?,
    val commentParentId: Long?,
) : Parcelable {
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DestinationInformation> = object : Parcelable.Creator<DestinationInformation> {
            // Each read consumes exactly what the matching write produced. Reading one field too
            // few or too many shifts every later field and corrupts or crashes the rest of the
            // parcel, including anything the enclosing Destination reads afterwards.
            override fun createFromParcel(parcel: Parcel): DestinationInformation = with(parcel) {
                DestinationInformation(
                    commentId = if (readInt() != 0) readLong() else null,
                    eventId = if (readInt() != 0) readLong() else null,
                    fieldName = enumValueOf(readString()!!),
                    fieldType = enumValueOf(readString()!!),
                    groupId = if (readInt() != 0) readLong() else null,
                    groupName = readString(),
                    hashCode = readString(),
                    merchantId = if (readInt() != 0) readLong() else null,
                    query = readString(),
                    section = enumValueOf(readString()!!),
                    tab = enumValueOf(readString()!!),
                    threadId = if (readInt() != 0) readLong() else null,
                    threadType = if (readInt() != 0) ThreadType.CREATOR.createFromParcel(this) else null,
                    threadUpdateId = if (readInt() != 0) readLong() else null,
                    url = readString(),
                    username = readString(),
                    userId = if (readInt() != 0) readLong() else null,
                    additionalInfoId = if (readInt() != 0) readLong() else null,
                    recipient = readString(),
                    subject = readString(),
                    body = readString(),
                    appendDebugInfoToBody = if (readInt() != 0) readInt().let { it != 0 } else null,
                    webViewUrl = readString(),
                    webViewTitle = readString(),
                    webViewScreenName = readString(),
                    explorationDefinition = readParcelable<ExplorationDefinition>(ExplorationDefinition::class.java.classLoader),
                    askForHistoryItem = if (readInt() != 0) readInt().let { it != 0 } else null,
                    extraTrackingInformation = readString(),
                    preFilledFields = if (readInt() != 0) PreFilledFields.CREATOR.createFromParcel(this) else null,
                    commentChildrenId = if (readInt() != 0) readLong() else null,
                    commentParentId = if (readInt() != 0) readLong() else null,
                )
            }

            override fun newArray(size: Int): Array<DestinationInformation?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Fields are written in the same order createFromParcel reads them. Any change to one method
     * has to be made to the other at the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null Long writes only the int 0. A present one writes 1 and then the value. So
        // commentId = null and eventId = 42 produce 0, 1, 42.
        if (commentId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(commentId)
        }
        if (eventId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(eventId)
        }
        // Enums are stored by name, so reading depends on the constant names staying unchanged,
        // not on their declaration order.
        dest.writeString(fieldName.name)
        dest.writeString(fieldType.name)
        if (groupId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(groupId)
        }
        dest.writeString(groupName)
        dest.writeString(hashCode)
        if (merchantId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(merchantId)
        }
        dest.writeString(query)
        dest.writeString(section.name)
        dest.writeString(tab.name)
        if (threadId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(threadId)
        }
        if (threadType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Nested objects are written inline after the presence flag, without a class name,
            // matching the direct CREATOR call on the read side.
            threadType.writeToParcel(dest, flags)
        }
        if (threadUpdateId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(threadUpdateId)
        }
        dest.writeString(url)
        dest.writeString(username)
        if (userId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(userId)
        }
        if (additionalInfoId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(additionalInfoId)
        }
        dest.writeString(recipient)
        dest.writeString(subject)
        dest.writeString(body)
        if (appendDebugInfoToBody == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The presence int and the value int are separate, so false (1, 0) and null (0) stay
            // distinct on the wire.
            dest.writeInt(if (appendDebugInfoToBody) { 1 } else { 0 })
        }
        dest.writeString(webViewUrl)
        dest.writeString(webViewTitle)
        dest.writeString(webViewScreenName)
        // No presence int is written here, because writeParcelable itself records null or the
        // class name before delegating to the subclass's own writeToParcel.
        dest.writeParcelable(explorationDefinition, flags)
        if (askForHistoryItem == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (askForHistoryItem) { 1 } else { 0 })
        }
        dest.writeString(extraTrackingInformation)
        if (preFilledFields == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            preFilledFields.writeToParcel(dest, flags)
        }
        if (commentChildrenId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(commentChildrenId)
        }
        if (commentParentId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(commentParentId)
        }
    }

    /**
     * Every property takes part in the comparison. explorationDefinition and preFilledFields use
     * their own equals, so these results depend on those types comparing by value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DestinationInformation) return false

        if (commentId != other.commentId) return false
        if (eventId != other.eventId) return false
        if (fieldName != other.fieldName) return false
        if (fieldType != other.fieldType) return false
        if (groupId != other.groupId) return false
        if (groupName != other.groupName) return false
        if (hashCode != other.hashCode) return false
        if (merchantId != other.merchantId) return false
        if (query != other.query) return false
        if (section != other.section) return false
        if (tab != other.tab) return false
        if (threadId != other.threadId) return false
        if (threadType != other.threadType) return false
        if (threadUpdateId != other.threadUpdateId) return false
        if (url != other.url) return false
        if (username != other.username) return false
        if (userId != other.userId) return false
        if (additionalInfoId != other.additionalInfoId) return false
        if (recipient != other.recipient) return false
        if (subject != other.subject) return false
        if (body != other.body) return false
        if (appendDebugInfoToBody != other.appendDebugInfoToBody) return false
        if (webViewUrl != other.webViewUrl) return false
        if (webViewTitle != other.webViewTitle) return false
        if (webViewScreenName != other.webViewScreenName) return false
        if (explorationDefinition != other.explorationDefinition) return false
        if (askForHistoryItem != other.askForHistoryItem) return false
        if (extraTrackingInformation != other.extraTrackingInformation) return false
        if (preFilledFields != other.preFilledFields) return false
        if (commentChildrenId != other.commentChildrenId) return false
        if (commentParentId != other.commentParentId) return false

        return true
    }

    /**
     * Combines the same 31 properties as equals, in the same order, with the usual 31 multiplier.
     * Int overflow simply wraps, and a null property contributes 0.
     */
    override fun hashCode(): Int {
        var result = commentId?.hashCode() ?: 0
        result = 31 * result + (eventId?.hashCode() ?: 0)
        result = 31 * result + fieldName.hashCode()
        result = 31 * result + fieldType.hashCode()
        result = 31 * result + (groupId?.hashCode() ?: 0)
        result = 31 * result + (groupName?.hashCode() ?: 0)
        // Inside the expression, hashCode without parentheses refers to the String? property, so
        // the string's own hash is what gets mixed in here, not a recursive call to this function.
        result = 31 * result + (hashCode?.hashCode() ?: 0)
        result = 31 * result + (merchantId?.hashCode() ?: 0)
        result = 31 * result + (query?.hashCode() ?: 0)
        result = 31 * result + section.hashCode()
        result = 31 * result + tab.hashCode()
        result = 31 * result + (threadId?.hashCode() ?: 0)
        result = 31 * result + (threadType?.hashCode() ?: 0)
        result = 31 * result + (threadUpdateId?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (username?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (additionalInfoId?.hashCode() ?: 0)
        result = 31 * result + (recipient?.hashCode() ?: 0)
        result = 31 * result + (subject?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (appendDebugInfoToBody?.hashCode() ?: 0)
        result = 31 * result + (webViewUrl?.hashCode() ?: 0)
        result = 31 * result + (webViewTitle?.hashCode() ?: 0)
        result = 31 * result + (webViewScreenName?.hashCode() ?: 0)
        result = 31 * result + (explorationDefinition?.hashCode() ?: 0)
        result = 31 * result + (askForHistoryItem?.hashCode() ?: 0)
        result = 31 * result + (extraTrackingInformation?.hashCode() ?: 0)
        result = 31 * result + (preFilledFields?.hashCode() ?: 0)
        result = 31 * result + (commentChildrenId?.hashCode() ?: 0)
        result = 31 * result + (commentParentId?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property, including recipient, subject and body, so anything that logs this
     * object writes those values out as well.
     */
    override fun toString(): String {
        return "DestinationInformation(commentId=$commentId, eventId=$eventId, fieldName=$fieldName, fieldType=$fieldType, groupId=$groupId, groupName=$groupName, hashCode=$hashCode, merchantId=$merchantId, query=$query, section=$section, tab=$tab, threadId=$threadId, threadType=$threadType, threadUpdateId=$threadUpdateId, url=$url, username=$username, userId=$userId, additionalInfoId=$additionalInfoId, recipient=$recipient, subject=$subject, body=$body, appendDebugInfoToBody=$appendDebugInfoToBody, webViewUrl=$webViewUrl, webViewTitle=$webViewTitle, webViewScreenName=$webViewScreenName, explorationDefinition=$explorationDefinition, askForHistoryItem=$askForHistoryItem, extraTrackingInformation=$extraTrackingInformation, preFilledFields=$preFilledFields, commentChildrenId=$commentChildrenId, commentParentId=$commentParentId)"
    }
}
