/*
 * Wraps a comment row's user id and profile-banner flag in a StartUserProfileNav action and passes
 * it to the view model's eventLiveData through `l`.
 */
package app.fragment

import app.threaddetail.StartUserProfileActivity as StartUserProfileNav
import com.pelnono.presentation.threaddetail.CommentDisplayModel
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel

internal class UserProfileAction(
    private val receiver: ThreadDetailViewModel
) : (CommentDisplayModel.DataHolder.Regular) -> Unit {

    override fun invoke(data: CommentDisplayModel.DataHolder.Regular) {
        receiver.eventLiveData.l(
            StartUserProfileNav(
                userId = data.userId,
                isProfileBannerDisplayed = data.hasProfileUserTypeBanner
            )
        )
    }
}
