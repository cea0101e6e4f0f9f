package app.threaddetail

import app.common.user.ThreadFullData
import app.display.AbsoluteFormatOptions
import app.display.ColorAttribute
import app.display.DateDisplayModel
import app.display.DateThreshold
import app.display.FormattedString
import app.display.ImageResource
import app.display.ImageUrl
import app.display.PlainText
import app.display.RelativeThenAbsolute
import app.display.ResourceId
import app.display.TextModel
import app.display.UserListAvatar
import app.paging2.Right
import badge.Badge
import com.pelnono.presentation.threaddetail.ThreadAdditionalInfoDisplayModel.DataHolder
import com.pelnono.richcontent.RichContentKey
import com.tippingcanoe.hukd.R

/**
 * The thread's additional infos as the thread screen's rows (AdditionalInfoCallbacks binds them), each under [rowId] of
 * its info: the poster, when posted, the text, the likes and the like action as the viewer may use it.
 */
internal fun ThreadFullData.toAdditionalInfoRows(isUserAuthenticated: Boolean, rowId: (Long) -> Long): List<ThreadAdditionalInfoDisplayModel> =
    additionalInfos.map { info ->
        val user = info.user
        val likeColor = ColorAttribute(if (info.liked) R.attr.colorSecondary else R.attr.colorMediumEmphasis)
        ThreadAdditionalInfoDisplayModel(
            rowId(info.id),
            DataHolder(id, info.id, type, user.ignored, user.id, user.profileUserTypeBanner != null, info.liked, info.canEdit,
                info.canLike, info.likes > 0, info.content.content, RichContentKey(info.content.objectId, info.content.objectType),
                user.username, isUserAuthenticated),
            PlainText(user.username),
            ImageUrl(user.userTypeIconUrl, placeholder = R.drawable.placeholder_circle_16dp, size = R.dimen.user_type_icon_size),
            (user.bestBadge as? Right<*>)?.let { (it.value as Badge).imageUriSmall }?.let { ImageUrl(it, placeholder = R.drawable.ic_badge_blank) },
            ImageUrl(user.iconListUrl, UserListAvatar(false), R.drawable.placeholder_user_circle),
            info.content,
            info.likes,
            if (info.likes > 0) PlainText(info.likes.toString()) else null,
            DateDisplayModel(info.createdDateInMilliseconds, RelativeThenAbsolute(AbsoluteFormatOptions(true, false, true), DateThreshold.ONE_WEEK)),
            TextModel(FormattedString(R.string.comment_ignored_user, PlainText(user.username)), ColorAttribute(R.attr.colorDisabled),
                ImageResource(R.drawable.ic_visibility_off, tint = ColorAttribute(R.attr.colorDisabled))),
            likeColor,
            ImageResource(R.drawable.ic_like_count_24dp, tint = likeColor),
            ImageResource(R.drawable.ic_like_12dp, tint = likeColor),
            ResourceId(if (info.liked) R.string.comment_unlike_action else R.string.comment_like_action),
            ImageResource(R.drawable.ic_more_vertical_24dp, tint = ColorAttribute(R.attr.colorMediumEmphasis)),
        )
    }
