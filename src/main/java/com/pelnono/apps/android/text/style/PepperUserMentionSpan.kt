/*
 * A clickable span for a user mention. It carries the user id, username and nickname, opens that
 * user's profile on click and writes its three values to a parcel itself.
 */
package com.pelnono.apps.android.text.style

import android.os.Parcel
import android.os.Parcelable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.pelnono.apps.android.presentation.UserProfileActivity

open class PepperUserMentionSpan(
    val userId: Long,
    val username: String?,
    val nickname: String?,
) : ClickableSpan(), Parcelable {
    constructor(`in`: Parcel) : this(
        userId = `in`.readLong(),
        username = `in`.readString(),
        nickname = `in`.readString()
    )

    final override fun onClick(view: View) {
        view.context.apply {
            // Only userId selects the profile; username and nickname are not passed.
            startActivity(UserProfileActivity.createIntent(this, this@PepperUserMentionSpan.userId, null, null, false))
        }
    }

    final override fun updateDrawState(paint: TextPaint) {
        // Because super is not called, only the colour is set to the link colour, and the
        // underline stays however the paint already has it.
        paint.color = paint.linkColor
    }

    final override fun writeToParcel(out: Parcel, flags: Int) {
        // The order must match the Parcel constructor: the long first, then the two nullable
        // strings, which writeString stores even when null.
        out.writeLong(userId)
        out.writeString(username)
        out.writeString(nickname)
    }

    final override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PepperUserMentionSpan> = object : Parcelable.Creator<PepperUserMentionSpan> {
            // Rebuilds the span through the Parcel constructor, which reads the values in the
            // order writeToParcel wrote them.
            override fun createFromParcel(parcel: Parcel) = PepperUserMentionSpan(parcel)

            override fun newArray(size: Int) = arrayOfNulls<PepperUserMentionSpan>(size)
        }
    }
}
