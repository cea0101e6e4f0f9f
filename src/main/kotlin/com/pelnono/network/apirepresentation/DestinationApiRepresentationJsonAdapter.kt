package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DestinationApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<DestinationApiRepresentation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "thread_additional_info_id", "comment_children_id", "comment_id", "comment_parent_id", "event_id", "exploration_definition", "group_id", "bririnia_campaign_id", "merchant_id", "thread_id", "thread_type_id", "thread_update_id", "user_id", "append_debug_info_to_body", "ask_for_history_item", "body", "canonical_url", "field_name", "field_type", "group_name", "hash_code", "bririnia_campaign_url", "prefilled_fields", "query", "recipient", "section", "subject", "tab", "url", "username", "extra_tracking_information", "web_view_screen_name", "web_view_title", "web_view_url")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "threadAdditionalInfoId")

    private val nullableExplorationDefinitionApiRepresentationAdapter: JsonAdapter<ExplorationDefinitionApiRepresentation?> =
        moshi.adapter(ExplorationDefinitionApiRepresentation::class.java, emptySet(), "explorationDefinition")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "bririNiaCampaignId")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "appendDebugInfoToBody")

    private val nullablePreFilledFieldsApiRepresentationAdapter: JsonAdapter<PreFilledFieldsApiRepresentation?> =
        moshi.adapter(PreFilledFieldsApiRepresentation::class.java, emptySet(), "preFilledFields")

    override fun toString(): String = "GeneratedJsonAdapter(DestinationApiRepresentation)"

    override fun fromJson(reader: JsonReader): DestinationApiRepresentation {
        var type: String? = null
        var threadAdditionalInfoId: Long? = null
        var commentChildrenId: Long? = null
        var commentId: Long? = null
        var commentParentId: Long? = null
        var eventId: Long? = null
        var explorationDefinition: ExplorationDefinitionApiRepresentation? = null
        var groupId: Long? = null
        var bririNiaCampaignId: String? = null
        var merchantId: Long? = null
        var threadId: Long? = null
        var threadTypeId: Long? = null
        var threadUpdateId: Long? = null
        var userId: Long? = null
        var appendDebugInfoToBody: Boolean? = null
        var askForHistoryItem: Boolean? = null
        var body: String? = null
        var canonicalUrl: String? = null
        var fieldName: String? = null
        var fieldType: String? = null
        var groupName: String? = null
        var hashCode: String? = null
        var bririNiaCampaignUrl: String? = null
        var preFilledFields: PreFilledFieldsApiRepresentation? = null
        var query: String? = null
        var recipient: String? = null
        var section: String? = null
        var subject: String? = null
        var tab: String? = null
        var url: String? = null
        var username: String? = null
        var extraTrackingInformation: String? = null
        var webViewScreenName: String? = null
        var webViewTitle: String? = null
        var webViewUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> threadAdditionalInfoId = nullableLongAdapter.fromJson(reader)
                2 -> commentChildrenId = nullableLongAdapter.fromJson(reader)
                3 -> commentId = nullableLongAdapter.fromJson(reader)
                4 -> commentParentId = nullableLongAdapter.fromJson(reader)
                5 -> eventId = nullableLongAdapter.fromJson(reader)
                6 -> explorationDefinition = nullableExplorationDefinitionApiRepresentationAdapter.fromJson(reader)
                7 -> groupId = nullableLongAdapter.fromJson(reader)
                8 -> bririNiaCampaignId = nullableStringAdapter.fromJson(reader)
                9 -> merchantId = nullableLongAdapter.fromJson(reader)
                10 -> threadId = nullableLongAdapter.fromJson(reader)
                11 -> threadTypeId = nullableLongAdapter.fromJson(reader)
                12 -> threadUpdateId = nullableLongAdapter.fromJson(reader)
                13 -> userId = nullableLongAdapter.fromJson(reader)
                14 -> appendDebugInfoToBody = nullableBooleanAdapter.fromJson(reader)
                15 -> askForHistoryItem = nullableBooleanAdapter.fromJson(reader)
                16 -> body = nullableStringAdapter.fromJson(reader)
                17 -> canonicalUrl = nullableStringAdapter.fromJson(reader)
                18 -> fieldName = nullableStringAdapter.fromJson(reader)
                19 -> fieldType = nullableStringAdapter.fromJson(reader)
                20 -> groupName = nullableStringAdapter.fromJson(reader)
                21 -> hashCode = nullableStringAdapter.fromJson(reader)
                22 -> bririNiaCampaignUrl = nullableStringAdapter.fromJson(reader)
                23 -> preFilledFields = nullablePreFilledFieldsApiRepresentationAdapter.fromJson(reader)
                24 -> query = nullableStringAdapter.fromJson(reader)
                25 -> recipient = nullableStringAdapter.fromJson(reader)
                26 -> section = nullableStringAdapter.fromJson(reader)
                27 -> subject = nullableStringAdapter.fromJson(reader)
                28 -> tab = nullableStringAdapter.fromJson(reader)
                29 -> url = nullableStringAdapter.fromJson(reader)
                30 -> username = nullableStringAdapter.fromJson(reader)
                31 -> extraTrackingInformation = nullableStringAdapter.fromJson(reader)
                32 -> webViewScreenName = nullableStringAdapter.fromJson(reader)
                33 -> webViewTitle = nullableStringAdapter.fromJson(reader)
                34 -> webViewUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DestinationApiRepresentation(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            threadAdditionalInfoId = threadAdditionalInfoId,
            commentChildrenId = commentChildrenId,
            commentId = commentId,
            commentParentId = commentParentId,
            eventId = eventId,
            explorationDefinition = explorationDefinition,
            groupId = groupId,
            bririNiaCampaignId = bririNiaCampaignId,
            merchantId = merchantId,
            threadId = threadId,
            threadTypeId = threadTypeId,
            threadUpdateId = threadUpdateId,
            userId = userId,
            appendDebugInfoToBody = appendDebugInfoToBody,
            askForHistoryItem = askForHistoryItem,
            body = body,
            canonicalUrl = canonicalUrl,
            fieldName = fieldName,
            fieldType = fieldType,
            groupName = groupName,
            hashCode = hashCode,
            bririNiaCampaignUrl = bririNiaCampaignUrl,
            preFilledFields = preFilledFields,
            query = query,
            recipient = recipient,
            section = section,
            subject = subject,
            tab = tab,
            url = url,
            username = username,
            extraTrackingInformation = extraTrackingInformation,
            webViewScreenName = webViewScreenName,
            webViewTitle = webViewTitle,
            webViewUrl = webViewUrl,
        )
    }

    override fun toJson(writer: JsonWriter, value_: DestinationApiRepresentation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("thread_additional_info_id")
        nullableLongAdapter.toJson(writer, value_.threadAdditionalInfoId)
        writer.name("comment_children_id")
        nullableLongAdapter.toJson(writer, value_.commentChildrenId)
        writer.name("comment_id")
        nullableLongAdapter.toJson(writer, value_.commentId)
        writer.name("comment_parent_id")
        nullableLongAdapter.toJson(writer, value_.commentParentId)
        writer.name("event_id")
        nullableLongAdapter.toJson(writer, value_.eventId)
        writer.name("exploration_definition")
        nullableExplorationDefinitionApiRepresentationAdapter.toJson(writer, value_.explorationDefinition)
        writer.name("group_id")
        nullableLongAdapter.toJson(writer, value_.groupId)
        writer.name("bririnia_campaign_id")
        nullableStringAdapter.toJson(writer, value_.bririNiaCampaignId)
        writer.name("merchant_id")
        nullableLongAdapter.toJson(writer, value_.merchantId)
        writer.name("thread_id")
        nullableLongAdapter.toJson(writer, value_.threadId)
        writer.name("thread_type_id")
        nullableLongAdapter.toJson(writer, value_.threadTypeId)
        writer.name("thread_update_id")
        nullableLongAdapter.toJson(writer, value_.threadUpdateId)
        writer.name("user_id")
        nullableLongAdapter.toJson(writer, value_.userId)
        writer.name("append_debug_info_to_body")
        nullableBooleanAdapter.toJson(writer, value_.appendDebugInfoToBody)
        writer.name("ask_for_history_item")
        nullableBooleanAdapter.toJson(writer, value_.askForHistoryItem)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)
        writer.name("canonical_url")
        nullableStringAdapter.toJson(writer, value_.canonicalUrl)
        writer.name("field_name")
        nullableStringAdapter.toJson(writer, value_.fieldName)
        writer.name("field_type")
        nullableStringAdapter.toJson(writer, value_.fieldType)
        writer.name("group_name")
        nullableStringAdapter.toJson(writer, value_.groupName)
        writer.name("hash_code")
        nullableStringAdapter.toJson(writer, value_.hashCode)
        writer.name("bririnia_campaign_url")
        nullableStringAdapter.toJson(writer, value_.bririNiaCampaignUrl)
        writer.name("prefilled_fields")
        nullablePreFilledFieldsApiRepresentationAdapter.toJson(writer, value_.preFilledFields)
        writer.name("query")
        nullableStringAdapter.toJson(writer, value_.query)
        writer.name("recipient")
        nullableStringAdapter.toJson(writer, value_.recipient)
        writer.name("section")
        nullableStringAdapter.toJson(writer, value_.section)
        writer.name("subject")
        nullableStringAdapter.toJson(writer, value_.subject)
        writer.name("tab")
        nullableStringAdapter.toJson(writer, value_.tab)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("username")
        nullableStringAdapter.toJson(writer, value_.username)
        writer.name("extra_tracking_information")
        nullableStringAdapter.toJson(writer, value_.extraTrackingInformation)
        writer.name("web_view_screen_name")
        nullableStringAdapter.toJson(writer, value_.webViewScreenName)
        writer.name("web_view_title")
        nullableStringAdapter.toJson(writer, value_.webViewTitle)
        writer.name("web_view_url")
        nullableStringAdapter.toJson(writer, value_.webViewUrl)
        writer.endObject()
    }
}
