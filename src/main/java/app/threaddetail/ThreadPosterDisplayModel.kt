/*
 * Sealed base for the poster banner models, tied to the FooterTimed contract. Its time value is
 * read straight from id. accepts decides whether two models hold the same displayed content by
 * requiring the same runtime class and equal display fields. Subclasses can only supply the
 * abstract values, because getTimeMillis and accepts are final.
 */
package app.threaddetail

import app.display.ImageUrl
import app.display.TextModel
import app.userprofile.UserTitleDisplayModel
import emptystate.FooterTimed

/**
 * Model for the posters' display in a thread
 */
sealed class ThreadPosterDisplayModel : FooterTimed {

    abstract val id: Long

    // The id doubles as the timestamp.
    final override fun getTimeMillis() = id

    abstract val dataHolder: UserBannerKey

    abstract val userAvatar: ImageUrl?

    abstract val userBestBadge: ImageUrl?

    abstract val userDealCount: TextModel?

    abstract val userJoinText: TextModel

    abstract val userLikesCount: TextModel?

    abstract val userName: TextModel

    abstract val userTitle: UserTitleDisplayModel?

    final override fun accepts(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so models of two different subclasses never accept
        // each other, even when every field is equal.
        if (javaClass != other?.javaClass) return false
        // This cast cannot fail, because the class check above has already passed.
        other as ThreadPosterDisplayModel
        // dataHolder is not compared, so two models that differ only in dataHolder still accept
        // each other.
        if (id != other.id) return false
        if (userTitle != other.userTitle) return false
        if (userAvatar != other.userAvatar) return false
        if (userBestBadge != other.userBestBadge) return false
        if (userName != other.userName) return false
        if (userDealCount != other.userDealCount) return false
        if (userJoinText != other.userJoinText) return false
        if (userLikesCount != other.userLikesCount) return false
        return true
    }
}
