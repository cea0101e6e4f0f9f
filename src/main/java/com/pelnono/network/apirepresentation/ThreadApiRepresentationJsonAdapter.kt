/*
 * Converts between JSON objects and ThreadApiRepresentation values with Moshi, mapping snake_case
 * keys such as thread_id, poster and shareable_link onto the Kotlin properties. The constructor
 * resolves all delegate adapters from the given Moshi once, and both directions reuse them.
 * fromJson matches each key by index against a fixed options table, keeps each decoded value in a
 * local, and builds the object only after the closing brace. toJson writes the same keys in the
 * same table order. Ten properties are required and fail parsing when absent or null, while the
 * rest fall back to null.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A JsonAdapter that reads and writes thread API representations.
 */
class ThreadApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<ThreadApiRepresentation>() {

    /**
     * Key table for selectName, which returns a key's position here, so position 0 is thread_id
     * and 61 is voucher_label. Each position must equal the when branch number in fromJson that
     * stores that key. Inserting a name in the middle shifts every later index and routes values
     * to the wrong properties unless every later branch is renumbered, so appending keys at the
     * end keeps the existing branches valid.
     */
    private val options = JsonReader.Options.of(
            "thread_id",
            "type",
            "title",
            "title_prefix_tag",
            "origin",
            "submitted",
            "updated",
            "hot_date",
            "expired",
            "status",
            "local",
            "comment_count",
            "group_count",
            "price",
            "price_display",
            "deal_uri",
            "temperature_rating",
            "temperature_level",
            "is_hot",
            "editable",
            "show_bumped_status",
            "display_price_as_free",
            "icon_list_url",
            "icon_detail_url",
            "featured",
            "is_nsfw",
            "poster",
            "group_display_summary",
            "main_group",
            "merchant",
            "group_ids",
            "visit_uri",
            "link_uri",
            "shareable_link",
            "expiry_date",
            "feed_item_date",
            "saved_at",
            "start_date",
            "are_shipping_costs_free",
            "can_vote",
            "code",
            "discount",
            "display_update_pending",
            "is_free_shipping_voucher",
            "is_super_hot",
            "is_trending",
            "next_best_price",
            "next_best_price_display",
            "percentage_off",
            "percentage_off_display",
            "previous_vote",
            "price_discount",
            "price_discount_display",
            "price_off",
            "price_off_display",
            "saved",
            "shipping_costs",
            "shipping_costs_display",
            "tracking_pixel_url",
            "events",
            "is_verified",
            "voucher_label")

    /**
     * Delegate for the primitive long type, shared by the required keys thread_id and submitted;
     * the final argument is only a name Moshi uses in error messages, which is why it says id even
     * though submitted uses it too.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "id")

    /**
     * Delegate for the thread type; the key is required, so fromJson turns a null result into an
     * error rather than storing it.
     */
    private val threadTypeApiRepresentationAdapter =
            moshi.adapter<ThreadTypeApiRepresentation>(ThreadTypeApiRepresentation::class.java, emptySet(), "type")

    /**
     * Non-null String delegate for the four required text keys title, status, deal_uri and
     * shareable_link; any null it returns is rejected at the call sites in fromJson.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")

    /**
     * Requested for the same String class as stringAdapter; the difference lies in how fromJson
     * treats a null result, which here is kept as an absent optional value.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "titlePrefixTag")

    /**
     * Requests the boxed Long through javaObjectType rather than the primitive long, so a JSON
     * null decodes to null; used for the optional date keys such as updated, hot_date, featured
     * and expiry_date.
     */
    private val nullableLongAdapter =
            moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "updatedDateInSeconds")

    /**
     * Boxed Boolean delegate shared by every optional flag, from expired and local through
     * is_verified, so each flag can be true, false or null.
     */
    private val nullableBooleanAdapter =
            moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isExpired")

    /**
     * Primitive int delegate for the two required counts, comment_count and group_count.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "commentCount")

    /**
     * Boxed Double for the optional amounts price, next_best_price, percentage_off, price_off and
     * shipping_costs.
     */
    private val nullableDoubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "price")

    /**
     * Boxed Int for the optional keys temperature_rating, previous_vote and price_discount.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "temperatureRating")

    /**
     * Delegate for the nested poster object, which fromJson stores as the required user property.
     */
    private val userLightApiRepresentationAdapter =
            moshi.adapter<UserLightApiRepresentation>(UserLightApiRepresentation::class.java, emptySet(), "user")

    /**
     * Nested group object for main_group; it is optional, so a null result is passed through
     * unchanged.
     */
    private val nullableGroupApiRepresentationAdapter =
            moshi.adapter<GroupApiRepresentation?>(GroupApiRepresentation::class.java, emptySet(), "mainGroup")

    /**
     * Nested merchant object for the optional merchant key.
     */
    private val nullableMerchantApiRepresentationAdapter =
            moshi.adapter<MerchantApiRepresentation?>(MerchantApiRepresentation::class.java, emptySet(), "merchant")

    /**
     * Builds the parameterized type List of boxed Long so that Moshi supplies a collection adapter
     * for group_ids whose elements are read as longs.
     */
    private val nullableListOfLongAdapter =
            moshi.adapter<List<Long>?>(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
                    emptySet(), "groupIds")

    /**
     * List of EventIdApiRepresentation for the events key; each element is decoded by whatever
     * adapter Moshi holds for that class.
     */
    private val nullableListOfEventIdApiRepresentationAdapter =
            moshi.adapter<List<EventIdApiRepresentation>?>(Types.newParameterizedType(List::class.java, EventIdApiRepresentation::class.java), emptySet(),
                    "events")

    /**
     * Nested object for the optional voucher_label key, the last entry in the options table.
     */
    private val nullableVoucherLabelApiRepresentationAdapter =
            moshi.adapter<VoucherLabelApiRepresentation?>(VoucherLabelApiRepresentation::class.java, emptySet(), "voucherLabel")

    /**
     * Fixed label returned when the adapter is printed; it plays no part in reading or writing.
     */
    override fun toString() = "GeneratedJsonAdapter(ThreadApiRepresentation)"

    /**
     * Reads one JSON object in a single pass. A later duplicate of a key overwrites the earlier
     * value, so {"thread_id": 5, "thread_id": 7} yields id 7. Required keys fail in two places: an
     * explicit null fails inside the loop through unexpectedNull, and an absent key fails after
     * endObject through missingProperty. Optional keys end up null whether they were absent or
     * null.
     */
    override fun fromJson(reader: JsonReader): ThreadApiRepresentation {
        // Every local starts as null, meaning not seen yet; for optional properties that state is
        // indistinguishable from an explicit JSON null.
        var id: Long? = null
        var submittedDateInSeconds: Long? = null

        // Holds comment_count; it is later passed as the commentCount constructor parameter
        // despite its different name.
        var integerCommentCount: Int? = null
        var groupCount: Int? = null

        var type: ThreadTypeApiRepresentation? = null

        var title: String? = null
        var titlePrefixTag: String? = null
        var origin: String? = null
        var updatedDateInSeconds: Long? = null
        var hotDateInSeconds: Long? = null
        var isExpired: Boolean? = null
        var status: String? = null
        var isLocal: Boolean? = null
        var price: Double? = null
        var priceDisplay: String? = null
        var dealUri: String? = null
        var temperatureRating: Int? = null
        var temperatureLevel: String? = null
        var isHot: Boolean? = null
        var isEditable: Boolean? = null
        var mustShowBumpedStatus: Boolean? = null
        var mustDisplayPriceAsFree: Boolean? = null
        var iconListUrl: String? = null
        var iconDetailUrl: String? = null
        var featuredDateInSeconds: Long? = null
        var isNsfw: Boolean? = null
        var user: UserLightApiRepresentation? = null
        var groupDisplaySummary: String? = null
        var mainGroup: GroupApiRepresentation? = null
        var merchant: MerchantApiRepresentation? = null
        var groupIds: List<Long>? = null
        var visitUri: String? = null
        var linkUri: String? = null
        var shareableLink: String? = null
        var expiryDateInSeconds: Long? = null
        var feedItemDateInSeconds: Long? = null
        var savedDateInSeconds: Long? = null
        var startDateInSeconds: Long? = null
        var areShippingCostsFree: Boolean? = null
        var canVote: Boolean? = null
        var code: String? = null
        var discount: String? = null
        var mustDisplayUpdatePending: Boolean? = null
        var isFreeShippingVoucher: Boolean? = null
        var isSuperHot: Boolean? = null
        var isTrending: Boolean? = null
        var nextBestPrice: Double? = null
        var nextBestPriceDisplay: String? = null
        var percentageOff: Double? = null
        var percentageOffDisplay: String? = null
        var previousVote: Int? = null
        var priceDiscount: Int? = null
        var priceDiscountDisplay: String? = null
        var priceOff: Double? = null
        var priceOffDisplay: String? = null
        var saved: Boolean? = null
        var shippingCosts: Double? = null
        var shippingCostsDisplay: String? = null
        var trackingPixelUrl: String? = null
        var events: List<EventIdApiRepresentation>? = null
        var isVerified: Boolean? = null
        var voucherLabel: VoucherLabelApiRepresentation? = null
        // Consumes the opening brace; if the next value is not an object, the reader throws here
        // before any field is read.
        reader.beginObject()
        // Loops until the closing brace; keys may arrive in any order, because each is dispatched
        // by name rather than position.
        while (reader.hasNext()) {
            // selectName consumes a matching key and returns its index in options; for an
            // unmatched key it returns -1 and leaves the name unconsumed.
            when (reader.selectName(options)) {
                // A null result aborts parsing with an error naming both the property id and the
                // JSON key thread_id.
                0 -> id = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "thread_id", reader)
                1 -> type = threadTypeApiRepresentationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                // Optional text: a JSON null is stored as null and reaches the constructor
                // unchanged.
                3 -> titlePrefixTag = nullableStringAdapter.fromJson(reader)
                4 -> origin = nullableStringAdapter.fromJson(reader)
                // The JSON key submitted fills submittedDateInSeconds, another required long with
                // the same null check as thread_id.
                5 -> submittedDateInSeconds = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("submittedDateInSeconds",
                                "submitted", reader)
                6 -> updatedDateInSeconds = nullableLongAdapter.fromJson(reader)
                7 -> hotDateInSeconds = nullableLongAdapter.fromJson(reader)
                8 -> isExpired = nullableBooleanAdapter.fromJson(reader)
                // status is required text even though the keys around it are optional.
                9 -> status = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                10 -> isLocal = nullableBooleanAdapter.fromJson(reader)
                // comment_count is decoded as a primitive int into integerCommentCount.
                11 -> integerCommentCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("commentCount", "comment_count", reader)
                12 -> groupCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("groupCount", "group_count", reader)
                13 -> price = nullableDoubleAdapter.fromJson(reader)
                14 -> priceDisplay = nullableStringAdapter.fromJson(reader)
                // deal_uri is required, unlike the visit_uri and link_uri keys read further down.
                15 -> dealUri = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dealUri", "deal_uri", reader)
                16 -> temperatureRating = nullableIntAdapter.fromJson(reader)
                17 -> temperatureLevel = nullableStringAdapter.fromJson(reader)
                18 -> isHot = nullableBooleanAdapter.fromJson(reader)
                19 -> isEditable = nullableBooleanAdapter.fromJson(reader)
                20 -> mustShowBumpedStatus = nullableBooleanAdapter.fromJson(reader)
                21 -> mustDisplayPriceAsFree = nullableBooleanAdapter.fromJson(reader)
                22 -> iconListUrl = nullableStringAdapter.fromJson(reader)
                23 -> iconDetailUrl = nullableStringAdapter.fromJson(reader)
                24 -> featuredDateInSeconds = nullableLongAdapter.fromJson(reader)
                25 -> isNsfw = nullableBooleanAdapter.fromJson(reader)
                // The JSON key poster maps to the user property; like type, it is required, so a
                // null result fails immediately.
                26 -> user = userLightApiRepresentationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("user", "poster", reader)
                27 -> groupDisplaySummary = nullableStringAdapter.fromJson(reader)
                // main_group and merchant are optional nested objects, and any null their
                // delegates return is kept.
                28 -> mainGroup = nullableGroupApiRepresentationAdapter.fromJson(reader)
                29 -> merchant = nullableMerchantApiRepresentationAdapter.fromJson(reader)
                // group_ids may be null as a whole, in which case the property stays null.
                30 -> groupIds = nullableListOfLongAdapter.fromJson(reader)
                31 -> visitUri = nullableStringAdapter.fromJson(reader)
                32 -> linkUri = nullableStringAdapter.fromJson(reader)
                // shareable_link is the last required key in the table and is checked the same way
                // as title.
                33 -> shareableLink = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("shareableLink", "shareable_link", reader)
                // The remaining date keys from expiry_date to start_date are optional longs;
                // saved_at fills savedDateInSeconds, which is separate from the saved flag at
                // index 55.
                34 -> expiryDateInSeconds = nullableLongAdapter.fromJson(reader)
                35 -> feedItemDateInSeconds = nullableLongAdapter.fromJson(reader)
                36 -> savedDateInSeconds = nullableLongAdapter.fromJson(reader)
                37 -> startDateInSeconds = nullableLongAdapter.fromJson(reader)
                38 -> areShippingCostsFree = nullableBooleanAdapter.fromJson(reader)
                39 -> canVote = nullableBooleanAdapter.fromJson(reader)
                40 -> code = nullableStringAdapter.fromJson(reader)
                41 -> discount = nullableStringAdapter.fromJson(reader)
                42 -> mustDisplayUpdatePending = nullableBooleanAdapter.fromJson(reader)
                43 -> isFreeShippingVoucher = nullableBooleanAdapter.fromJson(reader)
                44 -> isSuperHot = nullableBooleanAdapter.fromJson(reader)
                45 -> isTrending = nullableBooleanAdapter.fromJson(reader)
                46 -> nextBestPrice = nullableDoubleAdapter.fromJson(reader)
                47 -> nextBestPriceDisplay = nullableStringAdapter.fromJson(reader)
                48 -> percentageOff = nullableDoubleAdapter.fromJson(reader)
                49 -> percentageOffDisplay = nullableStringAdapter.fromJson(reader)
                // previous_vote and price_discount are read as Int, while the neighbouring amounts
                // use the Double delegate.
                50 -> previousVote = nullableIntAdapter.fromJson(reader)
                51 -> priceDiscount = nullableIntAdapter.fromJson(reader)
                52 -> priceDiscountDisplay = nullableStringAdapter.fromJson(reader)
                53 -> priceOff = nullableDoubleAdapter.fromJson(reader)
                54 -> priceOffDisplay = nullableStringAdapter.fromJson(reader)
                55 -> saved = nullableBooleanAdapter.fromJson(reader)
                56 -> shippingCosts = nullableDoubleAdapter.fromJson(reader)
                57 -> shippingCostsDisplay = nullableStringAdapter.fromJson(reader)
                58 -> trackingPixelUrl = nullableStringAdapter.fromJson(reader)
                // events may be null as a whole, in which case the property stays null.
                59 -> events = nullableListOfEventIdApiRepresentationAdapter.fromJson(reader)
                60 -> isVerified = nullableBooleanAdapter.fromJson(reader)
                // Index 61 is the last entry in options; a key appended to the table needs a
                // matching branch 62 here.
                61 -> voucherLabel = nullableVoucherLabelApiRepresentationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName must run first because selectName left the unmatched name in place;
                    // skipValue then discards the whole value, including any nested object or
                    // array. Unknown keys therefore do not abort parsing unless the reader is set
                    // to fail on unknown names.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader is left just past this object for its caller;
        // the required checks run after it, once every key has been seen.
        reader.endObject()
        // Builds the result from the locals. For each required property, an absent key triggers
        // missingProperty with the property name, the JSON key and the reader's path. For example,
        // a payload without shareable_link fails even when every other key is valid.
        return ThreadApiRepresentation(
                id = id ?: throw Util.missingProperty("id", "thread_id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                titlePrefixTag = titlePrefixTag,
                origin = origin,
                submittedDateInSeconds = submittedDateInSeconds
                        ?: throw Util.missingProperty("submittedDateInSeconds", "submitted", reader),
                updatedDateInSeconds = updatedDateInSeconds,
                hotDateInSeconds = hotDateInSeconds,
                isExpired = isExpired,
                status = status ?: throw Util.missingProperty("status", "status", reader),
                isLocal = isLocal,
                commentCount = integerCommentCount
                        ?: throw Util.missingProperty("commentCount", "comment_count", reader),
                groupCount = groupCount
                        ?: throw Util.missingProperty("groupCount", "group_count", reader),
                price = price,
                priceDisplay = priceDisplay,
                dealUri = dealUri ?: throw Util.missingProperty("dealUri", "deal_uri", reader),
                temperatureRating = temperatureRating,
                temperatureLevel = temperatureLevel,
                isHot = isHot,
                isEditable = isEditable,
                mustShowBumpedStatus = mustShowBumpedStatus,
                mustDisplayPriceAsFree = mustDisplayPriceAsFree,
                iconListUrl = iconListUrl,
                iconDetailUrl = iconDetailUrl,
                featuredDateInSeconds = featuredDateInSeconds,
                isNsfw = isNsfw,
                user = user ?: throw Util.missingProperty("user", "poster", reader),
                groupDisplaySummary = groupDisplaySummary,
                mainGroup = mainGroup,
                merchant = merchant,
                groupIds = groupIds,
                visitUri = visitUri,
                linkUri = linkUri,
                shareableLink = shareableLink
                        ?: throw Util.missingProperty("shareableLink", "shareable_link", reader),
                expiryDateInSeconds = expiryDateInSeconds,
                feedItemDateInSeconds = feedItemDateInSeconds,
                savedDateInSeconds = savedDateInSeconds,
                startDateInSeconds = startDateInSeconds,
                areShippingCostsFree = areShippingCostsFree,
                canVote = canVote,
                code = code,
                discount = discount,
                mustDisplayUpdatePending = mustDisplayUpdatePending,
                isFreeShippingVoucher = isFreeShippingVoucher,
                isSuperHot = isSuperHot,
                isTrending = isTrending,
                nextBestPrice = nextBestPrice,
                nextBestPriceDisplay = nextBestPriceDisplay,
                percentageOff = percentageOff,
                percentageOffDisplay = percentageOffDisplay,
                previousVote = previousVote,
                priceDiscount = priceDiscount,
                priceDiscountDisplay = priceDiscountDisplay,
                priceOff = priceOff,
                priceOffDisplay = priceOffDisplay,
                saved = saved,
                shippingCosts = shippingCosts,
                shippingCostsDisplay = shippingCostsDisplay,
                trackingPixelUrl = trackingPixelUrl,
                events = events,
                isVerified = isVerified,
                voucherLabel = voucherLabel)
    }

    /**
     * Writes every property under its JSON key in options order, using the same delegates as
     * fromJson, so fromJson can read the output back. Optional properties are written even when
     * null; whether their key then appears depends on the writer's serializeNulls setting, which
     * Moshi's JsonWriter leaves off by default.
     */
    override fun toJson(writer: JsonWriter, value: ThreadApiRepresentation?) {
        // This adapter cannot write a null thread itself; callers that need a JSON null use the
        // nullSafe wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name call below must be followed by exactly one value, so the pairs must stay
        // together when keys are added or moved.
        writer.beginObject()
        writer.name("thread_id")
        // The Kotlin property is non-null, so the primitive long delegate always receives a value.
        longAdapter.toJson(writer, value.id)
        writer.name("type")
        threadTypeApiRepresentationAdapter.toJson(writer, value.type)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("title_prefix_tag")
        // Optional text: a null property reaches the delegate as null.
        nullableStringAdapter.toJson(writer, value.titlePrefixTag)
        writer.name("origin")
        nullableStringAdapter.toJson(writer, value.origin)
        writer.name("submitted")
        // submittedDateInSeconds is written back under the short key submitted, matching what
        // fromJson expects.
        longAdapter.toJson(writer, value.submittedDateInSeconds)
        writer.name("updated")
        nullableLongAdapter.toJson(writer, value.updatedDateInSeconds)
        writer.name("hot_date")
        nullableLongAdapter.toJson(writer, value.hotDateInSeconds)
        writer.name("expired")
        nullableBooleanAdapter.toJson(writer, value.isExpired)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("local")
        nullableBooleanAdapter.toJson(writer, value.isLocal)
        writer.name("comment_count")
        // commentCount is written under comment_count, the key fromJson reads into
        // integerCommentCount.
        intAdapter.toJson(writer, value.commentCount)
        writer.name("group_count")
        intAdapter.toJson(writer, value.groupCount)
        writer.name("price")
        nullableDoubleAdapter.toJson(writer, value.price)
        writer.name("price_display")
        nullableStringAdapter.toJson(writer, value.priceDisplay)
        writer.name("deal_uri")
        stringAdapter.toJson(writer, value.dealUri)
        writer.name("temperature_rating")
        nullableIntAdapter.toJson(writer, value.temperatureRating)
        writer.name("temperature_level")
        nullableStringAdapter.toJson(writer, value.temperatureLevel)
        writer.name("is_hot")
        nullableBooleanAdapter.toJson(writer, value.isHot)
        writer.name("editable")
        nullableBooleanAdapter.toJson(writer, value.isEditable)
        writer.name("show_bumped_status")
        nullableBooleanAdapter.toJson(writer, value.mustShowBumpedStatus)
        writer.name("display_price_as_free")
        nullableBooleanAdapter.toJson(writer, value.mustDisplayPriceAsFree)
        writer.name("icon_list_url")
        nullableStringAdapter.toJson(writer, value.iconListUrl)
        writer.name("icon_detail_url")
        nullableStringAdapter.toJson(writer, value.iconDetailUrl)
        writer.name("featured")
        nullableLongAdapter.toJson(writer, value.featuredDateInSeconds)
        writer.name("is_nsfw")
        nullableBooleanAdapter.toJson(writer, value.isNsfw)
        writer.name("poster")
        // user is written under the poster key, mirroring how fromJson reads it.
        userLightApiRepresentationAdapter.toJson(writer, value.user)
        writer.name("group_display_summary")
        nullableStringAdapter.toJson(writer, value.groupDisplaySummary)
        writer.name("main_group")
        nullableGroupApiRepresentationAdapter.toJson(writer, value.mainGroup)
        writer.name("merchant")
        nullableMerchantApiRepresentationAdapter.toJson(writer, value.merchant)
        writer.name("group_ids")
        nullableListOfLongAdapter.toJson(writer, value.groupIds)
        writer.name("visit_uri")
        nullableStringAdapter.toJson(writer, value.visitUri)
        writer.name("link_uri")
        nullableStringAdapter.toJson(writer, value.linkUri)
        writer.name("shareable_link")
        stringAdapter.toJson(writer, value.shareableLink)
        writer.name("expiry_date")
        nullableLongAdapter.toJson(writer, value.expiryDateInSeconds)
        writer.name("feed_item_date")
        nullableLongAdapter.toJson(writer, value.feedItemDateInSeconds)
        writer.name("saved_at")
        // savedDateInSeconds goes under saved_at, separate from the saved flag written further
        // down.
        nullableLongAdapter.toJson(writer, value.savedDateInSeconds)
        writer.name("start_date")
        nullableLongAdapter.toJson(writer, value.startDateInSeconds)
        writer.name("are_shipping_costs_free")
        nullableBooleanAdapter.toJson(writer, value.areShippingCostsFree)
        writer.name("can_vote")
        nullableBooleanAdapter.toJson(writer, value.canVote)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("discount")
        nullableStringAdapter.toJson(writer, value.discount)
        writer.name("display_update_pending")
        nullableBooleanAdapter.toJson(writer, value.mustDisplayUpdatePending)
        writer.name("is_free_shipping_voucher")
        nullableBooleanAdapter.toJson(writer, value.isFreeShippingVoucher)
        writer.name("is_super_hot")
        nullableBooleanAdapter.toJson(writer, value.isSuperHot)
        writer.name("is_trending")
        nullableBooleanAdapter.toJson(writer, value.isTrending)
        writer.name("next_best_price")
        nullableDoubleAdapter.toJson(writer, value.nextBestPrice)
        writer.name("next_best_price_display")
        nullableStringAdapter.toJson(writer, value.nextBestPriceDisplay)
        writer.name("percentage_off")
        nullableDoubleAdapter.toJson(writer, value.percentageOff)
        writer.name("percentage_off_display")
        nullableStringAdapter.toJson(writer, value.percentageOffDisplay)
        writer.name("previous_vote")
        nullableIntAdapter.toJson(writer, value.previousVote)
        writer.name("price_discount")
        nullableIntAdapter.toJson(writer, value.priceDiscount)
        writer.name("price_discount_display")
        nullableStringAdapter.toJson(writer, value.priceDiscountDisplay)
        writer.name("price_off")
        nullableDoubleAdapter.toJson(writer, value.priceOff)
        writer.name("price_off_display")
        nullableStringAdapter.toJson(writer, value.priceOffDisplay)
        writer.name("saved")
        nullableBooleanAdapter.toJson(writer, value.saved)
        writer.name("shipping_costs")
        nullableDoubleAdapter.toJson(writer, value.shippingCosts)
        writer.name("shipping_costs_display")
        nullableStringAdapter.toJson(writer, value.shippingCostsDisplay)
        writer.name("tracking_pixel_url")
        nullableStringAdapter.toJson(writer, value.trackingPixelUrl)
        writer.name("events")
        // The events list, or null, goes to the list delegate, which handles each element.
        nullableListOfEventIdApiRepresentationAdapter.toJson(writer, value.events)
        writer.name("is_verified")
        nullableBooleanAdapter.toJson(writer, value.isVerified)
        writer.name("voucher_label")
        nullableVoucherLabelApiRepresentationAdapter.toJson(writer, value.voucherLabel)
        // Closes the object; the writer rejects the close if a name was written without a value.
        writer.endObject()
    }
}
