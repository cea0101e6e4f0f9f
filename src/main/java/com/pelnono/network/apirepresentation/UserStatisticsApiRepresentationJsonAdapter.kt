/*
 * Converts between a JSON object of user statistics and UserStatisticsApiRepresentation using
 * Moshi's streaming reader and writer. fromJson matches each key against a fixed name table and
 * parses it into a nullable local, then builds the object once the closing brace has been read.
 * All ten fields are required: an explicit JSON null fails as soon as it is read, and a missing
 * key fails when the object is built. toJson writes the same ten keys in table order, so writing
 * then reading gives back equal values.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserStatisticsApiRepresentationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserStatisticsApiRepresentation>() {
  /**
   * selectName returns the index of the matched key in this list, and fromJson's branches 0 to 9
   * depend on that order. For example, "deal_count" is index 3 and fills dealCount. Reordering
   * this list without renumbering the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("average_deal_temp",
      "comments_on_discussions", "comment_count", "deal_count", "follower_count",
      "hottest_deal_temp", "like_count", "number_of_discussions",
      "percentage_of_hot_deals", "totalDealComments")

  /**
   * Shared by both Double fields, averageDealTemp and percentageOfHotDeals.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "averageDealTemp")

  /**
   * Uses the primitive int type and is shared by all eight Int fields, including hottestDealTemp.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "commentsOnDiscussions")

  /**
   * Each local starts as null, meaning "not seen yet". A repeated key overwrites the earlier
   * value, so the last one wins.
   */
  override fun fromJson(reader: JsonReader): UserStatisticsApiRepresentation {
    var averageDealTemp: Double? = null
    var commentsOnDiscussions: Int? = null
    var commentCount: Int? = null
    var dealCount: Int? = null
    var followerCount: Int? = null
    var hottestDealTemp: Int? = null
    var likeCount: Int? = null
    var numberOfDiscussions: Int? = null
    var percentageOfHotDeals: Double? = null
    var totalDealComments: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key with an explicit null, such as "average_deal_temp": null, throws here, before the
        // rest of the object is read.
        0 -> averageDealTemp = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "averageDealTemp", "average_deal_temp", reader)
        1 -> commentsOnDiscussions = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("commentsOnDiscussions", "comments_on_discussions", reader)
        2 -> commentCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "commentCount", "comment_count", reader)
        3 -> dealCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dealCount",
            "deal_count", reader)
        4 -> followerCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "followerCount", "follower_count", reader)
        5 -> hottestDealTemp = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "hottestDealTemp", "hottest_deal_temp", reader)
        6 -> likeCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likeCount",
            "like_count", reader)
        7 -> numberOfDiscussions = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "numberOfDiscussions", "number_of_discussions", reader)
        8 -> percentageOfHotDeals = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("percentageOfHotDeals", "percentage_of_hot_deals", reader)
        9 -> totalDealComments = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("totalDealComments", "totalDealComments", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the next
          // hasNext and selectName start at the following key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the caller's reader is positioned after this object before the
    // result is returned.
    reader.endObject()

    // Missing keys are only detected here, after the whole object has been read, so the error
    // names the first absent field in parameter order, not in JSON order.
    return UserStatisticsApiRepresentation(
        averageDealTemp = averageDealTemp ?: throw Util.missingProperty("averageDealTemp",
            "average_deal_temp", reader),
        commentsOnDiscussions = commentsOnDiscussions ?: throw
        Util.missingProperty("commentsOnDiscussions", "comments_on_discussions", reader),
        commentCount = commentCount ?: throw Util.missingProperty("commentCount",
            "comment_count", reader),
        dealCount = dealCount ?: throw Util.missingProperty("dealCount", "deal_count", reader),
        followerCount = followerCount ?: throw Util.missingProperty("followerCount",
            "follower_count", reader),
        hottestDealTemp = hottestDealTemp ?: throw Util.missingProperty("hottestDealTemp",
            "hottest_deal_temp", reader),
        likeCount = likeCount ?: throw Util.missingProperty("likeCount", "like_count", reader),
        numberOfDiscussions = numberOfDiscussions ?: throw
        Util.missingProperty("numberOfDiscussions", "number_of_discussions", reader),
        percentageOfHotDeals = percentageOfHotDeals ?: throw
        Util.missingProperty("percentageOfHotDeals", "percentage_of_hot_deals", reader),
        totalDealComments = totalDealComments ?: throw
        Util.missingProperty("totalDealComments", "totalDealComments", reader)
    )
  }

  /**
   * A null top-level value throws rather than writing a JSON null, and every field is always
   * written because none of them can be null.
   */
  override fun toJson(writer: JsonWriter, value_: UserStatisticsApiRepresentation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("average_deal_temp")
    doubleAdapter.toJson(writer, value_.averageDealTemp)
    writer.name("comments_on_discussions")
    intAdapter.toJson(writer, value_.commentsOnDiscussions)
    writer.name("comment_count")
    intAdapter.toJson(writer, value_.commentCount)
    writer.name("deal_count")
    intAdapter.toJson(writer, value_.dealCount)
    writer.name("follower_count")
    intAdapter.toJson(writer, value_.followerCount)
    writer.name("hottest_deal_temp")
    intAdapter.toJson(writer, value_.hottestDealTemp)
    writer.name("like_count")
    intAdapter.toJson(writer, value_.likeCount)
    writer.name("number_of_discussions")
    intAdapter.toJson(writer, value_.numberOfDiscussions)
    writer.name("percentage_of_hot_deals")
    doubleAdapter.toJson(writer, value_.percentageOfHotDeals)
    // This key is written in camelCase, exactly as the options table expects, so both sides must
    // stay in step if it changes.
    writer.name("totalDealComments")
    intAdapter.toJson(writer, value_.totalDealComments)
    writer.endObject()
  }

  /**
   * The capacity of 53 is the exact length of the resulting text,
   * "GeneratedJsonAdapter(UserStatisticsApiRepresentation)".
   */
  override fun toString(): String = buildString(53) {
    append("GeneratedJsonAdapter(").append("UserStatisticsApiRepresentation").append(')')
  }
}
