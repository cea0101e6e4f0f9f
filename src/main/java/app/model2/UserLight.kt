/*
 * Plain projection of user columns filled by Room through relations that name UserEntity as the
 * source table.
 */
package app.model2

import app.model.TitleStyle

/**
 * It has no Room annotations, so its property names must match user table columns.
 */
data class UserLight (
    val id: Long,
    val username: String,
    val title: String?,
    val titleStyle : TitleStyle?,
    val shouldDisplayTitleInThreadList : Boolean,
    val followable: Boolean,
    val status: String,
    val iconListUrl: String?,
    val iconDetailUrl: String?,
    val joinedDateInMilliseconds: Long,
    val userTypeIconUrl: String?,
    val userTypeExpiredIconUrl: String?,
    val flags : Int
)
