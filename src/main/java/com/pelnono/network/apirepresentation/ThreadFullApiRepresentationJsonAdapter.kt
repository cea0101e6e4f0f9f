/*
 * Converts a thread's full JSON object to and from ThreadFullApiRepresentation with Moshi, mapping
 * 99 snake_case keys to the model's properties. The constructor asks the given Moshi once for one
 * child adapter per value type and nullability, and both directions reuse those adapters, holding
 * no other state between calls. fromJson matches each incoming key against the precomputed options
 * table, stores the decoded value in a local, skips unknown keys, and after the object closes
 * checks that the eleven required properties arrived before building the model. toJson writes the
 * same keys in the same order through the same child adapters, so its output reads back into the
 * same properties.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Provides utility functions for serializing [ThreadFullApiRepresentation] to JSON and vice versa.
 */
internal class ThreadFullApiRepresentationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ThreadFullApiRepresentation>() {

    /**
     * Positions in this list are the numbers selectName returns, so the when branches in fromJson
     * depend on this exact order. For example, "comment_count" sits at position 11, so reading
     * that key yields 11 and branch 11 fills commentCount. Inserting or removing a name shifts
     * every later index and would route values into the wrong locals unless every branch number
     * after it is changed too. Options.of prepares the names once, so each selectName call can
     * reuse them instead of re-encoding the list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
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
        "has_suggestion_cards",
        "icon_list_url",
        "icon_detail_url",
        "image_gallery",
        "has_suggested_keywords",
        "featured",
        "is_nsfw",
        "poster",
        "group_display_summary",
        "main_group",
        "merchant",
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
        "description",
        "can_add_info",
        "can_add_update",
        "can_claim_code",
        "can_be_reported",
        "can_report_expired",
        "can_report_unexpired",
        "can_toggle_expiry",
        "claimed_code",
        "force_user_to_login_to_claim_code",
        "groups",
        "locations_count",
        "location_display",
        "location_ids",
        "location_summary",
        "is_locked",
        "reported",
        "reported_expired",
        "reported_unexpired",
        "should_display_claim_code_button",
        "subscribable",
        "subscribed",
        "thread_update_summary",
        "events",
        "disclaimers",
        "additional_info",
        "dispatched_from",
        "show_first_deal_poster_banner",
        "is_probably_expired",
        "new_comments_count",
        "insights",
        "is_verified",
        "voucher_label",
        "html_stripped_description",
        "added_by_users_count",
        "active_codes_count",
        "referral_codes",
        "referral_code_type"
    )

    /**
     * Built from the primitive long class, which makes it the non-null adapter shared by thread_id
     * and submitted. The trailing name labels the lookup in Moshi's error messages rather than
     * binding the adapter to one field.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    /**
     * Reads the type key; how its JSON form decodes is decided by whatever adapter Moshi holds for
     * ThreadTypeApiRepresentation, not by this class.
     */
    private val threadTypeApiRepresentationAdapter: JsonAdapter<ThreadTypeApiRepresentation> =
        moshi.adapter(ThreadTypeApiRepresentation::class.java, emptySet(), "type")
    /**
     * Non-null String adapter shared by title, status, deal_uri, shareable_link and description.
     * If it returns null, each call site turns that into an exception.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Same String class as stringAdapter but typed String?, so optional string keys keep a JSON
     * null as a Kotlin null without any check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "titlePrefixTag")
    /**
     * javaObjectType requests java.lang.Long instead of the primitive, so the adapter can yield
     * null for optional timestamps such as updated, hot_date, featured and expiry_date.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "updatedDateInSeconds")
    /**
     * Boxed Boolean adapter; every optional flag key, from expired to is_verified, goes through
     * this one instance.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isExpired")
    /**
     * Primitive int adapter, used for the two required counters comment_count and group_count.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "commentCount")
    /**
     * Boxed Double for optional amounts: price, next_best_price, percentage_off, price_off and
     * shipping_costs.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "price")
    /**
     * Boxed Int for optional integers such as temperature_rating, previous_vote, price_discount
     * and the count keys near the end of the key list.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "temperatureRating")
    /**
     * Typed as nullable, so an image_gallery value of JSON null leaves imageList null instead of
     * failing the parse.
     */
    private val nullableThreadImageListApiRepresentationAdapter: JsonAdapter<ThreadImageListApiRepresentation?> =
        moshi.adapter(ThreadImageListApiRepresentation::class.java, emptySet(), "imageList")
    /**
     * The poster object is required, so this adapter is typed non-null and its result is checked
     * for null at the call site.
     */
    private val userFullApiRepresentationAdapter: JsonAdapter<UserFullApiRepresentation> =
        moshi.adapter(UserFullApiRepresentation::class.java, emptySet(), "user")
    private val nullableGroupApiRepresentationAdapter: JsonAdapter<GroupApiRepresentation?> =
        moshi.adapter(GroupApiRepresentation::class.java, emptySet(), "mainGroup")
    private val nullableMerchantFullApiRepresentationAdapter: JsonAdapter<MerchantFullApiRepresentation?> =
        moshi.adapter(MerchantFullApiRepresentation::class.java, emptySet(), "merchant")
    /**
     * Types.newParameterizedType builds the List<GroupApiRepresentation> type at runtime, so Moshi
     * returns a list adapter that decodes each element through its group adapter. The same pattern
     * serves the other list fields below.
     */
    private val nullableListOfGroupApiRepresentationAdapter: JsonAdapter<List<GroupApiRepresentation>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GroupApiRepresentation::class.java), emptySet(), "groups")
    /**
     * Elements use the boxed Long class because a generic List cannot hold primitives;
     * location_ids therefore decodes to a List<Long>.
     */
    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "locationIds")
    private val nullableThreadUpdateSummaryApiRepresentationAdapter: JsonAdapter<ThreadUpdateSummaryApiRepresentation?> =
        moshi.adapter(ThreadUpdateSummaryApiRepresentation::class.java, emptySet(), "updateSummary")
    private val nullableListOfEventApiRepresentationAdapter: JsonAdapter<List<EventApiRepresentation>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, EventApiRepresentation::class.java), emptySet(), "events")
    private val nullableListOfDisclaimerApiRepresentationAdapter: JsonAdapter<List<DisclaimerApiRepresentation>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DisclaimerApiRepresentation::class.java), emptySet(), "disclaimers")
    private val nullableListOfThreadAdditionalInfoApiRepresentationAdapter: JsonAdapter<List<ThreadAdditionalInfoApiRepresentation>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ThreadAdditionalInfoApiRepresentation::class.java), emptySet(), "additionalInfos")
    private val nullableCountryApiRepresentationAdapter: JsonAdapter<CountryApiRepresentation?> =
        moshi.adapter(CountryApiRepresentation::class.java, emptySet(), "dispatchedFrom")
    private val nullableNorveVexApiRepresentationAdapter: JsonAdapter<NorveVexApiRepresentation?> =
        moshi.adapter(NorveVexApiRepresentation::class.java, emptySet(), "insights")
    private val nullableVoucherLabelApiRepresentationAdapter: JsonAdapter<VoucherLabelApiRepresentation?> =
        moshi.adapter(VoucherLabelApiRepresentation::class.java, emptySet(), "voucherLabel")
    /**
     * toJson writes referral_codes through this adapter, and fromJson reads index 97 through it.
     */
    private val nullableListOfReferralCodeApiRepresentationAdapter: JsonAdapter<List<ReferralCodeApiRepresentation>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ReferralCodeApiRepresentation::class.java), emptySet(), "referralCodeList")

    /**
     * Fixed label returned whenever the adapter is printed, for example in logs or debug output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ThreadFullApiRepresentation)"

    /**
     * Expects the reader positioned at a JSON object and returns a fully built model or throws.
     * Each key is decoded through the adapter chosen for its index. When a key repeats, the later
     * value wins because the branch simply reassigns the local. Keys absent from the object leave
     * their locals null, which is accepted for optional properties and rejected for the eleven
     * required ones after the loop.
     */
    override fun fromJson(reader: JsonReader): ThreadFullApiRepresentation {
        // Consumes the opening brace; the endObject call after the loop pairs with it, and the
        // reader fails if the two are out of step.
        reader.beginObject()

        // Every local starts null, so after the loop a null means the key never arrived or arrived
        // as JSON null. The required-property checks rely on that signal.
        var id: Long? = null
        var type: ThreadTypeApiRepresentation? = null
        var title: String? = null
        var titlePrefixTag: String? = null
        var origin: String? = null
        var submittedDateInSeconds: Long? = null
        var updatedDateInSeconds: Long? = null
        var hotDateInSeconds: Long? = null
        var isExpired: Boolean? = null
        var status: String? = null
        var isLocal: Boolean? = null
        var commentCount: Int? = null
        var groupCount: Int? = null
        var price: Double? = null
        var priceDisplay: String? = null
        var dealUri: String? = null
        var temperatureRating: Int? = null
        var temperatureLevel: String? = null
        var isHot: Boolean? = null
        var isEditable: Boolean? = null
        var mustShowBumpedStatus: Boolean? = null
        var mustDisplayPriceAsFree: Boolean? = null
        var hasSuggestionCards: Boolean? = null
        var iconListUrl: String? = null
        var iconDetailUrl: String? = null
        var imageList: ThreadImageListApiRepresentation? = null
        var hasSuggestedKeywords: Boolean? = null
        var featuredDateInSeconds: Long? = null
        var isNsfw: Boolean? = null
        var user: UserFullApiRepresentation? = null
        var groupDisplaySummary: String? = null
        var mainGroup: GroupApiRepresentation? = null
        var merchant: MerchantFullApiRepresentation? = null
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
        // percentage_off is read as Double? while price_discount below is Int?; changing either
        // property type means swapping its adapter in both fromJson and toJson.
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
        var description: String? = null
        var canAddInfo: Boolean? = null
        var canAddUpdate: Boolean? = null
        var canClaimCode: Boolean? = null
        var canBeReported: Boolean? = null
        var canReportExpired: Boolean? = null
        var canReportUnexpired: Boolean? = null
        var canToggleExpiry: Boolean? = null
        var claimedCode: String? = null
        var shouldForceUserToLogInToClaimCode: Boolean? = null
        // List locals keep what the list adapter returns: an empty JSON array gives an empty list,
        // and a JSON null gives null.
        var groups: List<GroupApiRepresentation>? = null
        var locationCount: Int? = null
        var locationDisplay: String? = null
        var locationIds: List<Long>? = null
        var locationSummary: String? = null
        var isLocked: Boolean? = null
        var isReported: Boolean? = null
        var isReportedExpired: Boolean? = null
        var isReportedUnexpired: Boolean? = null
        var shouldDisplayClaimCodeButton: Boolean? = null
        var isSubscribable: Boolean? = null
        var isSubscribed: Boolean? = null
        var updateSummary: ThreadUpdateSummaryApiRepresentation? = null
        var events: List<EventApiRepresentation>? = null
        var disclaimers: List<DisclaimerApiRepresentation>? = null
        var additionalInfos: List<ThreadAdditionalInfoApiRepresentation>? = null
        var dispatchedFrom: CountryApiRepresentation? = null
        var showFirstDealPosterBanner: Boolean? = null
        var isProbablyExpired: Boolean? = null
        var newCommentsCount: Int? = null
        var insights: NorveVexApiRepresentation? = null
        var isVerified: Boolean? = null
        var voucherLabel: VoucherLabelApiRepresentation? = null
        var htmlStrippedDescription: String? = null
        // Filled from added_by_users_count, and numberOfCodes below from active_codes_count. The
        // Kotlin names differ from the JSON keys, so trace these values by key.
        var numberOfPosters: Int? = null
        var numberOfCodes: Int? = null
        var referralCodeList: List<ReferralCodeApiRepresentation>? = null
        // Last of 99 locals, one per entry in options.
        var referralOfferType: String? = null

        // Runs until the current object has no more names. Each pass consumes one name and its
        // value, so the loop always advances.
        while (reader.hasNext()) {
            // selectName reads the next name and returns its position in options, or -1 for any
            // name not listed. Those are the only results, so the when needs no else branch.
            when (reader.selectName(options)) {
                // thread_id goes into id; a JSON null here ends parsing with an exception instead
                // of leaving id null.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "thread_id", reader)
                1 -> type = threadTypeApiRepresentationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // For a required key, a null from the adapter is rejected on the spot by
                // Util.unexpectedNull, which reports the Kotlin property name, the JSON key and
                // the reader's path. A key that is missing entirely is caught later by the checks
                // after the loop.
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                // Optional string: a JSON null is stored as null and accepted, exactly as if
                // title_prefix_tag were absent.
                3 -> titlePrefixTag = nullableStringAdapter.fromJson(reader)
                4 -> origin = nullableStringAdapter.fromJson(reader)
                // The submitted key lands in submittedDateInSeconds. It shares longAdapter with
                // thread_id and is also required.
                5 -> submittedDateInSeconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("submittedDateInSeconds", "submitted", reader)
                6 -> updatedDateInSeconds = nullableLongAdapter.fromJson(reader)
                7 -> hotDateInSeconds = nullableLongAdapter.fromJson(reader)
                8 -> isExpired = nullableBooleanAdapter.fromJson(reader)
                // status is required even though the flags around it are optional; a null here
                // throws with both names.
                9 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                10 -> isLocal = nullableBooleanAdapter.fromJson(reader)
                // Index 11 matches the position of comment_count in options.
                11 -> commentCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentCount", "comment_count", reader)
                12 -> groupCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupCount", "group_count", reader)
                13 -> price = nullableDoubleAdapter.fromJson(reader)
                14 -> priceDisplay = nullableStringAdapter.fromJson(reader)
                15 -> dealUri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dealUri", "deal_uri", reader)
                16 -> temperatureRating = nullableIntAdapter.fromJson(reader)
                17 -> temperatureLevel = nullableStringAdapter.fromJson(reader)
                18 -> isHot = nullableBooleanAdapter.fromJson(reader)
                19 -> isEditable = nullableBooleanAdapter.fromJson(reader)
                20 -> mustShowBumpedStatus = nullableBooleanAdapter.fromJson(reader)
                21 -> mustDisplayPriceAsFree = nullableBooleanAdapter.fromJson(reader)
                22 -> hasSuggestionCards = nullableBooleanAdapter.fromJson(reader)
                23 -> iconListUrl = nullableStringAdapter.fromJson(reader)
                24 -> iconDetailUrl = nullableStringAdapter.fromJson(reader)
                25 -> imageList = nullableThreadImageListApiRepresentationAdapter.fromJson(reader)
                26 -> hasSuggestedKeywords = nullableBooleanAdapter.fromJson(reader)
                27 -> featuredDateInSeconds = nullableLongAdapter.fromJson(reader)
                28 -> isNsfw = nullableBooleanAdapter.fromJson(reader)
                // The poster key fills user; the nested object is decoded by the user adapter and
                // must not be null.
                29 -> user = userFullApiRepresentationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "poster", reader)
                30 -> groupDisplaySummary = nullableStringAdapter.fromJson(reader)
                31 -> mainGroup = nullableGroupApiRepresentationAdapter.fromJson(reader)
                32 -> merchant = nullableMerchantFullApiRepresentationAdapter.fromJson(reader)
                33 -> visitUri = nullableStringAdapter.fromJson(reader)
                34 -> linkUri = nullableStringAdapter.fromJson(reader)
                // shareable_link is required, while visit_uri and link_uri just above are
                // optional.
                35 -> shareableLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shareableLink", "shareable_link", reader)
                36 -> expiryDateInSeconds = nullableLongAdapter.fromJson(reader)
                37 -> feedItemDateInSeconds = nullableLongAdapter.fromJson(reader)
                38 -> savedDateInSeconds = nullableLongAdapter.fromJson(reader)
                39 -> startDateInSeconds = nullableLongAdapter.fromJson(reader)
                40 -> areShippingCostsFree = nullableBooleanAdapter.fromJson(reader)
                41 -> canVote = nullableBooleanAdapter.fromJson(reader)
                42 -> code = nullableStringAdapter.fromJson(reader)
                43 -> discount = nullableStringAdapter.fromJson(reader)
                44 -> mustDisplayUpdatePending = nullableBooleanAdapter.fromJson(reader)
                45 -> isFreeShippingVoucher = nullableBooleanAdapter.fromJson(reader)
                46 -> isSuperHot = nullableBooleanAdapter.fromJson(reader)
                47 -> isTrending = nullableBooleanAdapter.fromJson(reader)
                48 -> nextBestPrice = nullableDoubleAdapter.fromJson(reader)
                49 -> nextBestPriceDisplay = nullableStringAdapter.fromJson(reader)
                50 -> percentageOff = nullableDoubleAdapter.fromJson(reader)
                51 -> percentageOffDisplay = nullableStringAdapter.fromJson(reader)
                52 -> previousVote = nullableIntAdapter.fromJson(reader)
                53 -> priceDiscount = nullableIntAdapter.fromJson(reader)
                54 -> priceDiscountDisplay = nullableStringAdapter.fromJson(reader)
                55 -> priceOff = nullableDoubleAdapter.fromJson(reader)
                56 -> priceOffDisplay = nullableStringAdapter.fromJson(reader)
                57 -> saved = nullableBooleanAdapter.fromJson(reader)
                58 -> shippingCosts = nullableDoubleAdapter.fromJson(reader)
                59 -> shippingCostsDisplay = nullableStringAdapter.fromJson(reader)
                60 -> trackingPixelUrl = nullableStringAdapter.fromJson(reader)
                // description is required; html_stripped_description at index 94 is optional and
                // is read separately.
                61 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                62 -> canAddInfo = nullableBooleanAdapter.fromJson(reader)
                63 -> canAddUpdate = nullableBooleanAdapter.fromJson(reader)
                64 -> canClaimCode = nullableBooleanAdapter.fromJson(reader)
                65 -> canBeReported = nullableBooleanAdapter.fromJson(reader)
                66 -> canReportExpired = nullableBooleanAdapter.fromJson(reader)
                67 -> canReportUnexpired = nullableBooleanAdapter.fromJson(reader)
                68 -> canToggleExpiry = nullableBooleanAdapter.fromJson(reader)
                69 -> claimedCode = nullableStringAdapter.fromJson(reader)
                70 -> shouldForceUserToLogInToClaimCode = nullableBooleanAdapter.fromJson(reader)
                // The whole groups array is decoded in one call by the list adapter, which leaves
                // the reader past the closing bracket.
                71 -> groups = nullableListOfGroupApiRepresentationAdapter.fromJson(reader)
                72 -> locationCount = nullableIntAdapter.fromJson(reader)
                73 -> locationDisplay = nullableStringAdapter.fromJson(reader)
                74 -> locationIds = nullableListOfLongAdapter.fromJson(reader)
                75 -> locationSummary = nullableStringAdapter.fromJson(reader)
                76 -> isLocked = nullableBooleanAdapter.fromJson(reader)
                77 -> isReported = nullableBooleanAdapter.fromJson(reader)
                78 -> isReportedExpired = nullableBooleanAdapter.fromJson(reader)
                79 -> isReportedUnexpired = nullableBooleanAdapter.fromJson(reader)
                80 -> shouldDisplayClaimCodeButton = nullableBooleanAdapter.fromJson(reader)
                81 -> isSubscribable = nullableBooleanAdapter.fromJson(reader)
                82 -> isSubscribed = nullableBooleanAdapter.fromJson(reader)
                83 -> updateSummary = nullableThreadUpdateSummaryApiRepresentationAdapter.fromJson(reader)
                84 -> events = nullableListOfEventApiRepresentationAdapter.fromJson(reader)
                85 -> disclaimers = nullableListOfDisclaimerApiRepresentationAdapter.fromJson(reader)
                86 -> additionalInfos = nullableListOfThreadAdditionalInfoApiRepresentationAdapter.fromJson(reader)
                87 -> dispatchedFrom = nullableCountryApiRepresentationAdapter.fromJson(reader)
                88 -> showFirstDealPosterBanner = nullableBooleanAdapter.fromJson(reader)
                89 -> isProbablyExpired = nullableBooleanAdapter.fromJson(reader)
                90 -> newCommentsCount = nullableIntAdapter.fromJson(reader)
                91 -> insights = nullableNorveVexApiRepresentationAdapter.fromJson(reader)
                92 -> isVerified = nullableBooleanAdapter.fromJson(reader)
                93 -> voucherLabel = nullableVoucherLabelApiRepresentationAdapter.fromJson(reader)
                94 -> htmlStrippedDescription = nullableStringAdapter.fromJson(reader)
                // added_by_users_count fills numberOfPosters, and index 96 below fills
                // numberOfCodes from active_codes_count.
                95 -> numberOfPosters = nullableIntAdapter.fromJson(reader)
                96 -> numberOfCodes = nullableIntAdapter.fromJson(reader)
                97 -> referralCodeList = nullableListOfReferralCodeApiRepresentationAdapter.fromJson(reader)
                // Index 98 is the last entry in options. The -1 branch just after handles any
                // unlisted name by skipping both the name and its value, so extra keys in the
                // payload are ignored instead of failing the parse.
                98 -> referralOfferType = nullableStringAdapter.fromJson(reader)
                -1 -> reader.skipName().also { reader.skipValue() }
            }
        }
        // Consumes the closing brace, so the required checks below run only after the whole object
        // has been read.
        reader.endObject()

        // A required local that is still null here means its key was absent, because a present
        // JSON null would already have thrown in the loop. Util.missingProperty builds the
        // exception naming the Kotlin property and its JSON key, for example id and thread_id.
        if (id == null) throw Util.missingProperty("id", "thread_id", reader)
        if (type == null) throw Util.missingProperty("type", "type", reader)
        if (title == null) throw Util.missingProperty("title", "title", reader)
        // Each of these checks throws, so the compiler smart-casts every checked local to
        // non-null. That is what lets them be passed to the non-null constructor parameters below.
        if (submittedDateInSeconds == null) throw Util.missingProperty("submittedDateInSeconds", "submitted", reader)
        if (status == null) throw Util.missingProperty("status", "status", reader)
        if (commentCount == null) throw Util.missingProperty("commentCount", "comment_count", reader)
        if (groupCount == null) throw Util.missingProperty("groupCount", "group_count", reader)
        if (dealUri == null) throw Util.missingProperty("dealUri", "deal_uri", reader)
        // user is reported under the JSON key poster, matching the key the loop reads.
        if (user == null) throw Util.missingProperty("user", "poster", reader)
        if (shareableLink == null) throw Util.missingProperty("shareableLink", "shareable_link", reader)
        // Eleven checks in all, one per required property. Adding a required property needs a
        // check here as well as a throwing read in the loop.
        if (description == null) throw Util.missingProperty("description", "description", reader)

        // Named arguments pass each local to the property of the same name; optional properties
        // receive null when their key was absent or null.
        return ThreadFullApiRepresentation(
            id = id,
            type = type,
            title = title,
            titlePrefixTag = titlePrefixTag,
            origin = origin,
            submittedDateInSeconds = submittedDateInSeconds,
            updatedDateInSeconds = updatedDateInSeconds,
            hotDateInSeconds = hotDateInSeconds,
            isExpired = isExpired,
            status = status,
            isLocal = isLocal,
            commentCount = commentCount,
            groupCount = groupCount,
            price = price,
            priceDisplay = priceDisplay,
            dealUri = dealUri,
            temperatureRating = temperatureRating,
            temperatureLevel = temperatureLevel,
            isHot = isHot,
            isEditable = isEditable,
            mustShowBumpedStatus = mustShowBumpedStatus,
            mustDisplayPriceAsFree = mustDisplayPriceAsFree,
            hasSuggestionCards = hasSuggestionCards,
            iconListUrl = iconListUrl,
            iconDetailUrl = iconDetailUrl,
            imageList = imageList,
            hasSuggestedKeywords = hasSuggestedKeywords,
            featuredDateInSeconds = featuredDateInSeconds,
            isNsfw = isNsfw,
            user = user,
            groupDisplaySummary = groupDisplaySummary,
            mainGroup = mainGroup,
            merchant = merchant,
            visitUri = visitUri,
            linkUri = linkUri,
            shareableLink = shareableLink,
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
            description = description,
            canAddInfo = canAddInfo,
            canAddUpdate = canAddUpdate,
            canClaimCode = canClaimCode,
            canBeReported = canBeReported,
            canReportExpired = canReportExpired,
            canReportUnexpired = canReportUnexpired,
            canToggleExpiry = canToggleExpiry,
            claimedCode = claimedCode,
            shouldForceUserToLogInToClaimCode = shouldForceUserToLogInToClaimCode,
            groups = groups,
            locationCount = locationCount,
            locationDisplay = locationDisplay,
            locationIds = locationIds,
            locationSummary = locationSummary,
            isLocked = isLocked,
            isReported = isReported,
            isReportedExpired = isReportedExpired,
            isReportedUnexpired = isReportedUnexpired,
            shouldDisplayClaimCodeButton = shouldDisplayClaimCodeButton,
            isSubscribable = isSubscribable,
            isSubscribed = isSubscribed,
            updateSummary = updateSummary,
            events = events,
            disclaimers = disclaimers,
            additionalInfos = additionalInfos,
            dispatchedFrom = dispatchedFrom,
            showFirstDealPosterBanner = showFirstDealPosterBanner,
            isProbablyExpired = isProbablyExpired,
            newCommentsCount = newCommentsCount,
            insights = insights,
            isVerified = isVerified,
            voucherLabel = voucherLabel,
            htmlStrippedDescription = htmlStrippedDescription,
            numberOfPosters = numberOfPosters,
            numberOfCodes = numberOfCodes,
            referralCodeList = referralCodeList,
            referralOfferType = referralOfferType
        )
    }

    /**
     * Writes value as one JSON object with all 99 keys, in the same order as options and under the
     * same names, so fromJson can read the output back into the same properties. Nested objects
     * and lists are written by the same child adapters fromJson uses.
     */
    override fun toJson(writer: JsonWriter, value: ThreadFullApiRepresentation?) {
        // A null model is refused rather than written as JSON null; callers who need null support
        // wrap this adapter with nullSafe, as the message says.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Each name call must be followed by exactly one value write, or the writer rejects the
        // next name. The endObject call at the end closes what this opens.
        writer.beginObject()
        writer.name("thread_id")
        // Non-null properties go through the non-null adapters, so these keys always carry a value
        // in the output.
        longAdapter.toJson(writer, value.id)
        writer.name("type")
        threadTypeApiRepresentationAdapter.toJson(writer, value.type)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("title_prefix_tag")
        // For nullable properties, whether the key appears at all depends on the writer's
        // serializeNulls setting. With it off, a name followed by a null value is dropped from the
        // output.
        nullableStringAdapter.toJson(writer, value.titlePrefixTag)
        writer.name("origin")
        nullableStringAdapter.toJson(writer, value.origin)
        writer.name("submitted")
        // submittedDateInSeconds is written under submitted, the key fromJson maps to index 5.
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
        writer.name("has_suggestion_cards")
        nullableBooleanAdapter.toJson(writer, value.hasSuggestionCards)
        writer.name("icon_list_url")
        nullableStringAdapter.toJson(writer, value.iconListUrl)
        writer.name("icon_detail_url")
        nullableStringAdapter.toJson(writer, value.iconDetailUrl)
        // imageList is written under image_gallery, matching index 25 in options.
        writer.name("image_gallery")
        nullableThreadImageListApiRepresentationAdapter.toJson(writer, value.imageList)
        writer.name("has_suggested_keywords")
        nullableBooleanAdapter.toJson(writer, value.hasSuggestedKeywords)
        // featuredDateInSeconds goes out under the key featured, matching index 27.
        writer.name("featured")
        nullableLongAdapter.toJson(writer, value.featuredDateInSeconds)
        writer.name("is_nsfw")
        nullableBooleanAdapter.toJson(writer, value.isNsfw)
        // user is written under poster, the key fromJson requires for it.
        writer.name("poster")
        userFullApiRepresentationAdapter.toJson(writer, value.user)
        writer.name("group_display_summary")
        nullableStringAdapter.toJson(writer, value.groupDisplaySummary)
        writer.name("main_group")
        nullableGroupApiRepresentationAdapter.toJson(writer, value.mainGroup)
        writer.name("merchant")
        nullableMerchantFullApiRepresentationAdapter.toJson(writer, value.merchant)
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
        writer.name("description")
        // description is written through stringAdapter as a required value, while
        // html_stripped_description further down is optional.
        stringAdapter.toJson(writer, value.description)
        writer.name("can_add_info")
        nullableBooleanAdapter.toJson(writer, value.canAddInfo)
        writer.name("can_add_update")
        nullableBooleanAdapter.toJson(writer, value.canAddUpdate)
        writer.name("can_claim_code")
        nullableBooleanAdapter.toJson(writer, value.canClaimCode)
        writer.name("can_be_reported")
        nullableBooleanAdapter.toJson(writer, value.canBeReported)
        writer.name("can_report_expired")
        nullableBooleanAdapter.toJson(writer, value.canReportExpired)
        writer.name("can_report_unexpired")
        nullableBooleanAdapter.toJson(writer, value.canReportUnexpired)
        writer.name("can_toggle_expiry")
        nullableBooleanAdapter.toJson(writer, value.canToggleExpiry)
        writer.name("claimed_code")
        nullableStringAdapter.toJson(writer, value.claimedCode)
        writer.name("force_user_to_login_to_claim_code")
        nullableBooleanAdapter.toJson(writer, value.shouldForceUserToLogInToClaimCode)
        writer.name("groups")
        nullableListOfGroupApiRepresentationAdapter.toJson(writer, value.groups)
        writer.name("locations_count")
        nullableIntAdapter.toJson(writer, value.locationCount)
        writer.name("location_display")
        nullableStringAdapter.toJson(writer, value.locationDisplay)
        writer.name("location_ids")
        // The list adapter writes the whole array, each element through its boxed Long adapter.
        nullableListOfLongAdapter.toJson(writer, value.locationIds)
        writer.name("location_summary")
        nullableStringAdapter.toJson(writer, value.locationSummary)
        writer.name("is_locked")
        nullableBooleanAdapter.toJson(writer, value.isLocked)
        writer.name("reported")
        nullableBooleanAdapter.toJson(writer, value.isReported)
        writer.name("reported_expired")
        nullableBooleanAdapter.toJson(writer, value.isReportedExpired)
        writer.name("reported_unexpired")
        nullableBooleanAdapter.toJson(writer, value.isReportedUnexpired)
        writer.name("should_display_claim_code_button")
        nullableBooleanAdapter.toJson(writer, value.shouldDisplayClaimCodeButton)
        writer.name("subscribable")
        nullableBooleanAdapter.toJson(writer, value.isSubscribable)
        writer.name("subscribed")
        nullableBooleanAdapter.toJson(writer, value.isSubscribed)
        writer.name("thread_update_summary")
        nullableThreadUpdateSummaryApiRepresentationAdapter.toJson(writer, value.updateSummary)
        writer.name("events")
        nullableListOfEventApiRepresentationAdapter.toJson(writer, value.events)
        writer.name("disclaimers")
        nullableListOfDisclaimerApiRepresentationAdapter.toJson(writer, value.disclaimers)
        writer.name("additional_info")
        nullableListOfThreadAdditionalInfoApiRepresentationAdapter.toJson(writer, value.additionalInfos)
        writer.name("dispatched_from")
        nullableCountryApiRepresentationAdapter.toJson(writer, value.dispatchedFrom)
        writer.name("show_first_deal_poster_banner")
        nullableBooleanAdapter.toJson(writer, value.showFirstDealPosterBanner)
        writer.name("is_probably_expired")
        nullableBooleanAdapter.toJson(writer, value.isProbablyExpired)
        writer.name("new_comments_count")
        nullableIntAdapter.toJson(writer, value.newCommentsCount)
        writer.name("insights")
        nullableNorveVexApiRepresentationAdapter.toJson(writer, value.insights)
        writer.name("is_verified")
        nullableBooleanAdapter.toJson(writer, value.isVerified)
        writer.name("voucher_label")
        nullableVoucherLabelApiRepresentationAdapter.toJson(writer, value.voucherLabel)
        writer.name("html_stripped_description")
        nullableStringAdapter.toJson(writer, value.htmlStrippedDescription)
        // numberOfPosters and numberOfCodes go out under added_by_users_count and
        // active_codes_count, matching indices 95 and 96.
        writer.name("added_by_users_count")
        nullableIntAdapter.toJson(writer, value.numberOfPosters)
        writer.name("active_codes_count")
        nullableIntAdapter.toJson(writer, value.numberOfCodes)
        writer.name("referral_codes")
        nullableListOfReferralCodeApiRepresentationAdapter.toJson(writer, value.referralCodeList)
        writer.name("referral_code_type")
        // Last key, matching index 98. A new property needs a name in options, a local and a
        // branch in fromJson, and a name and value pair here at the same position.
        nullableStringAdapter.toJson(writer, value.referralOfferType)
        // Closes the object opened by beginObject above.
        writer.endObject()
    }
}
