/*
 * Describes the JSON shape of a user's statistics and maps it to the UserStatistics model. Each
 * property is tied to its JSON key through @Json, and @JsonClass lets Moshi supply the adapter.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import model.UserStatistics

/**
 * No field is nullable and none has a default, so every key must be present and non-null. The key
 * totalDealComments is matched exactly as written.
 */
@JsonClass(generateAdapter = true)
data class UserStatisticsApiRepresentation(
    @Json(name = "average_deal_temp")
    val averageDealTemp: Double,
    @Json(name = "comments_on_discussions")
    val commentsOnDiscussions: Int,
    @Json(name = "comment_count")
    val commentCount: Int,
    @Json(name = "deal_count")
    val dealCount: Int,
    @Json(name = "follower_count")
    val followerCount: Int,
    @Json(name = "hottest_deal_temp")
    val hottestDealTemp: Int,
    @Json(name = "like_count")
    val likeCount: Int,
    @Json(name = "number_of_discussions")
    val numberOfDiscussions: Int,
    @Json(name = "percentage_of_hot_deals")
    val percentageOfHotDeals: Double,
    @Json(name = "totalDealComments")
    val totalDealComments: Int
)

/**
 * Arguments are positional and must match UserStatistics' constructor order; reordering
 * neighbouring Int fields would compile and silently swap them.
 */
fun UserStatisticsApiRepresentation.toData() = UserStatistics(
    averageDealTemp,
    commentsOnDiscussions,
    commentCount,
    dealCount,
    followerCount,
    hottestDealTemp,
    likeCount,
    numberOfDiscussions,
    percentageOfHotDeals,
    totalDealComments
)
