/*
 * Converts the JSON body for posting a thread to and from PostThreadRequestApiRepresentation using
 * Moshi. Both directions use the same twenty JSON names. The options table drives reading by
 * index, and toJson writes the names in that same order. Reading first collects every field into a
 * local variable. Once the object is closed, it checks which required fields were never seen and
 * builds the object. The per-type adapters are resolved once from the Moshi instance at
 * construction and shared by all fields of the same type.
 */
package com.pelnono.network.model

import com.pelnono.network.apirepresentation.SlotApiRepresentation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for the body of a request made to post a new thread
 */
class PostThreadRequestApiRepresentationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostThreadRequestApiRepresentation>() {
  /**
   * The position of each name here is the index that selectName returns in fromJson, so branches 0
   * to 19 must follow this exact order. Inserting a name in the middle would shift every later
   * branch. For example, "type_id" is at position 10, which matches branch 10 that fills
   * threadTypeId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code",
      "uri", "starts", "ends", "nsfw", "local", "location_ids", "main_group",
      "title", "description", "type_id", "dispatched_from", "slots", "price",
      "are_shipping_costs_free", "shipping_costs", "next_best_price",
      "free_shipping_voucher", "price_off", "percentage_off")

  /**
   * One adapter serves every non-null String property, such as code, uri, title, description and
   * the price texts. The last argument only labels the first property that uses it, for error
   * messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "voucherCode")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "startDate")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isNotSafeForWork")

  /**
   * This requests the same String class as stringAdapter. The difference lies in how fromJson
   * treats the result: a JSON null is kept as null instead of being rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "locationIds")

  /**
   * The boxed Long class is requested here, unlike longAdapter's primitive class, so that a JSON
   * null for main_group reads as null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "mainGroupId")

  /**
   * Built from a parameterized List type so that Moshi resolves the element adapter for
   * SlotApiRepresentation.
   */
  private val listOfSlotApiRepresentationAdapter: JsonAdapter<List<SlotApiRepresentation>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SlotApiRepresentation::class.java),
      emptySet(), "slots")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "areShippingFree")

  @Volatile
  private var constructorRef: Constructor<PostThreadRequestApiRepresentation>? = null

  /**
   * Reads one JSON object. A required property can fail in two separate ways: an explicit JSON
   * null throws unexpectedNull as soon as it is read, while an absent key throws missingProperty
   * only after the whole object is consumed. If a key appears twice, the later value overwrites
   * the earlier one; for example, "starts": 100 followed by "starts": 200 yields a startDate of
   * 200.
   */
  override fun fromJson(reader: JsonReader): PostThreadRequestApiRepresentation {
    // Every local starts as null. After the loop, null means the key never appeared for a required
    // field, or that it was absent or null for an optional one.
    var voucherCode: String? = null
    var uri: String? = null
    var startDate: Long? = null
    var expirationDate: Long? = null
    var isNotSafeForWork: Boolean? = null
    var isLocal: Boolean? = null
    var locationIds: String? = null
    var mainGroupId: Long? = null
    var title: String? = null
    var description: String? = null
    var threadTypeId: Long? = null
    var dispatchedFrom: String? = null
    var slots: List<SlotApiRepresentation>? = null
    var price: String? = null
    var areShippingFree: Boolean? = null
    var shippingCosts: String? = null
    var regularPrice: String? = null
    var freeShippingVoucher: Boolean? = null
    var priceOff: String? = null
    var percentageOff: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          voucherCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voucherCode",
              "code", reader)
        }
        1 -> uri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uri", "uri", reader)
        2 -> startDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
            "starts", reader)
        3 -> {
          expirationDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "expirationDate", "ends", reader)
        }
        4 -> {
          isNotSafeForWork = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isNotSafeForWork", "nsfw", reader)
        }
        5 -> {
          isLocal = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLocal", "local",
              reader)
        }
        // location_ids and main_group accept null or absence, and they pass straight to the
        // constructor without a check.
        6 -> locationIds = nullableStringAdapter.fromJson(reader)
        7 -> {
          mainGroupId = nullableLongAdapter.fromJson(reader)
        }
        8 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        9 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
        }
        10 -> {
          threadTypeId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("threadTypeId",
              "type_id", reader)
        }
        11 -> {
          dispatchedFrom = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "dispatchedFrom", "dispatched_from", reader)
        }
        12 -> {
          slots = listOfSlotApiRepresentationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "slots", "slots", reader)
        }
        // price, are_shipping_costs_free and free_shipping_voucher are also optional. By contrast,
        // shipping_costs, next_best_price, price_off and percentage_off are required strings.
        13 -> price = nullableStringAdapter.fromJson(reader)
        14 -> areShippingFree = nullableBooleanAdapter.fromJson(reader)
        15 -> {
          shippingCosts = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "shippingCosts", "shipping_costs", reader)
        }
        16 -> {
          regularPrice = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regularPrice",
              "next_best_price", reader)
        }
        17 -> freeShippingVoucher = nullableBooleanAdapter.fromJson(reader)
        18 -> {
          priceOff = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceOff",
              "price_off", reader)
        }
        19 -> {
          percentageOff = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "percentageOff", "percentage_off", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed, because skipping only the name would leave its value to be read
          // as the next name.
          reader.skipValue()
        }
      }
    }
    // The object is closed before validation, so a missing key is only reported once every key has
    // been read. The checks below then run in declaration order, so if both uri and title are
    // absent, the error names uri.
    reader.endObject()
    val localVoucherCode = voucherCode as String? ?: throw Util.missingProperty("voucherCode",
        "code", reader)
    val localUri = uri as String? ?: throw Util.missingProperty("uri", "uri", reader)
    val localStartDate = startDate as Long? ?: throw Util.missingProperty("startDate", "starts",
        reader)
    val localExpirationDate = expirationDate as Long? ?: throw Util.missingProperty(
        "expirationDate", "ends", reader)
    val localIsNotSafeForWork = isNotSafeForWork as Boolean? ?: throw Util.missingProperty(
        "isNotSafeForWork", "nsfw", reader)
    val localIsLocal = isLocal as Boolean? ?: throw Util.missingProperty("isLocal", "local",
        reader)
    val localTitle = title as String? ?: throw Util.missingProperty("title", "title", reader)
    val localDescription = description as String? ?: throw Util.missingProperty("description",
        "description", reader)
    val localThreadTypeId = threadTypeId as Long? ?: throw Util.missingProperty("threadTypeId",
        "type_id", reader)
    val localDispatchedFrom = dispatchedFrom as String? ?: throw Util.missingProperty(
        "dispatchedFrom", "dispatched_from", reader)
    val localSlots = slots as List<SlotApiRepresentation>? ?: throw Util.missingProperty("slots",
        "slots", reader)
    val localShippingCosts = shippingCosts as String? ?: throw Util.missingProperty(
        "shippingCosts", "shipping_costs", reader)
    val localRegularPrice = regularPrice as String? ?: throw Util.missingProperty("regularPrice",
        "next_best_price", reader)
    val localPriceOff = priceOff as String? ?: throw Util.missingProperty("priceOff", "price_off",
        reader)
    val localPercentageOff = percentageOff as String? ?: throw Util.missingProperty(
        "percentageOff", "percentage_off", reader)
    // Optional values are passed exactly as read and may be null. Required ones have been proven
    // non-null above.
    return PostThreadRequestApiRepresentation(
        voucherCode = localVoucherCode,
        uri = localUri,
        startDate = localStartDate,
        expirationDate = localExpirationDate,
        isNotSafeForWork = localIsNotSafeForWork,
        isLocal = localIsLocal,
        locationIds = locationIds,
        mainGroupId = mainGroupId,
        title = localTitle,
        description = localDescription,
        threadTypeId = localThreadTypeId,
        dispatchedFrom = localDispatchedFrom,
        slots = localSlots,
        price = price,
        areShippingFree = areShippingFree,
        shippingCosts = localShippingCosts,
        regularPrice = localRegularPrice,
        freeShippingVoucher = freeShippingVoucher,
        priceOff = localPriceOff,
        percentageOff = localPercentageOff
    )
  }

  /**
   * Writes all twenty keys in the order of the options table. Null optional properties are written
   * as JSON null, and the writer may drop those keys unless it serializes nulls. A null value
   * itself is rejected, so callers that need null support must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: PostThreadRequestApiRepresentation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.voucherCode)
    writer.name("uri")
    stringAdapter.toJson(writer, value.uri)
    writer.name("starts")
    longAdapter.toJson(writer, value.startDate)
    writer.name("ends")
    longAdapter.toJson(writer, value.expirationDate)
    writer.name("nsfw")
    booleanAdapter.toJson(writer, value.isNotSafeForWork)
    writer.name("local")
    booleanAdapter.toJson(writer, value.isLocal)
    writer.name("location_ids")
    nullableStringAdapter.toJson(writer, value.locationIds)
    writer.name("main_group")
    nullableLongAdapter.toJson(writer, value.mainGroupId)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("type_id")
    longAdapter.toJson(writer, value.threadTypeId)
    writer.name("dispatched_from")
    stringAdapter.toJson(writer, value.dispatchedFrom)
    writer.name("slots")
    listOfSlotApiRepresentationAdapter.toJson(writer, value.slots)
    writer.name("price")
    nullableStringAdapter.toJson(writer, value.price)
    writer.name("are_shipping_costs_free")
    nullableBooleanAdapter.toJson(writer, value.areShippingFree)
    writer.name("shipping_costs")
    stringAdapter.toJson(writer, value.shippingCosts)
    writer.name("next_best_price")
    stringAdapter.toJson(writer, value.regularPrice)
    writer.name("free_shipping_voucher")
    nullableBooleanAdapter.toJson(writer, value.freeShippingVoucher)
    writer.name("price_off")
    stringAdapter.toJson(writer, value.priceOff)
    writer.name("percentage_off")
    stringAdapter.toJson(writer, value.percentageOff)
    writer.endObject()
  }

  /**
   * The capacity of 56 is exactly the length of the result: 21 characters for
   * "GeneratedJsonAdapter(", 34 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("PostThreadRequestApiRepresentation").append(')')
     }
}
