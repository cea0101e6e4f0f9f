package app.userprofile

import android.widget.TextView

/** Once a user's title is bound to [view], puts the title's background behind it. */
class UserTitleImageCallback(
    private val view: TextView,
    private val userTitle: UserTitleDisplayModel,
) : () -> Unit {
    override fun invoke() {
        view.setBackgroundResource(userTitle.background?.resId ?: 0)
    }
}
