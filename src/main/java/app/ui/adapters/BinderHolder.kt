/*
 * Binds a user row from a cursor into a view holder, loading the user-type icon, profile picture
 * and best badge with Coil. It also serves as a value holder that posts changes to listeners on
 * the main thread. The two constructors put different objects into the same Any-typed fields, and
 * each method casts them back: bindRow needs the second constructor and updateValue needs the
 * first. Calling a method on an instance built by the other constructor fails with
 * ClassCastException.
 */
package app.ui.adapters

import android.content.Context
import android.database.Cursor
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import app.feed.viewholder.BaseUserViewHolder
import coil.Coil
import drawable.CompoundDrawableTarget
import drawable.DrawablePosition
import coil.request.Disposable
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.tippingcanoe.hukd.R
import format.elapsed.BadgeProgressFormatter
import format.elapsed.TimeFormatter
import java.util.LinkedHashSet

abstract class BinderHolder
{
    // Holds the TaskExecutor in the observer role and the BinderFactory in the row role;
    // ClickDispatcher kind 0 casts it to BinderFactory.
    val taskExecutor: Any
    val appContext: Any
    // Holds a plain lock object for updateValue in the observer role, and the circle-cropped
    // profile ImageRequest template in the row role.
    val imageRequest: Any
    val listeners: Any
    // Null until the first updateValue in the observer role; in the row role it is the
    // StringBuilder that every row's joined date is formatted into.
    var lastValue: Any? = null

    constructor(context: Context, taskExecutor: TaskExecutor)
    {
        this.taskExecutor = taskExecutor
        appContext = context.applicationContext
        imageRequest = Any()
        // Being a LinkedHashSet, it notifies each listener once per change, in the order the
        // listener was added.
        listeners = LinkedHashSet<Any>()
    }

    constructor(context: Context,
                binderFactory: BinderFactory,
                formatter: BadgeProgressFormatter,
                buffer: StringBuilder)
    {
        this.taskExecutor = binderFactory
        listeners = formatter
        lastValue = buffer

        // bindRow copies this template with newBuilder for each row, so every profile image shares
        // the crop, the placeholder and the error drawable.
        val imageRequestBuilder = ImageRequest.Builder(context)
        imageRequestBuilder.transformations(CircleCropTransformation())
        imageRequestBuilder.placeholder(R.drawable.placeholder_user_image_40dp)
        imageRequestBuilder.error(R.drawable.placeholder_user_image_40dp)
        imageRequest = imageRequestBuilder.build()

        val bestBadgeImageRequestBuilder = ImageRequest.Builder(context)
        bestBadgeImageRequestBuilder.placeholder(R.drawable.ic_badge_blank)
        bestBadgeImageRequestBuilder.error(R.drawable.ic_badge_blank)
        // The badge template has no crop and is kept in appContext, where bindRow reads it back.
        appContext = bestBadgeImageRequestBuilder.build()
    }

    open fun bindRow(cursor: Cursor, holder: BaseUserViewHolder, position: Int)
    {
        if (cursor.moveToPosition(position))
        {
            val context = holder.itemView.context

            val userId = cursor.getLong(cursor.getColumnIndex("users_id"))
            holder.userId = userId

            cursor.getInt(cursor.getColumnIndex("users_has_profile_user_type_banner"))

            val username = cursor.getString(cursor.getColumnIndex("users_username"))
            val userTypeIconUrl =
                cursor.getString(cursor.getColumnIndex("users_user_type_icon_url"))

            // The tag holds the Disposable of this TextView's previous icon request; disposing it
            // first keeps a recycled row from receiving the earlier user's icon.
            val userName = holder.userName
            userName.text = username
            (userName.tag as? Disposable)?.dispose()

            // isEmpty is true for null or an empty string; the else branch clears the compound
            // drawables so a reused row keeps no stale icon.
            if (!TextUtils.isEmpty(userTypeIconUrl))
            {
                val userTypeIconSize = context.resources
                    .getDimensionPixelSize(R.dimen.row_user_user_type_icon_size)

                val requestBuilder = ImageRequest.Builder(context)
                requestBuilder.data(userTypeIconUrl)
                requestBuilder.size(userTypeIconSize, userTypeIconSize)
                requestBuilder.target(CompoundDrawableTarget(userName, DrawablePosition.END))

                val request = requestBuilder.build()
                userName.tag = Coil.imageLoader(request.context)
                    .enqueue(request)
            } else
            {
                userName.setCompoundDrawablesRelative(null, null, null, null)
            }

            val joinedDate = cursor.getLong(cursor.getColumnIndex("users_joined"))
            // These casts hold only for the row-role constructor; the buffer is one object shared
            // by all rows this binder renders.
            val formatter = listeners as TimeFormatter
            val buffer = lastValue as StringBuilder
            formatter.format(buffer, joinedDate)
            val joinedDateString = context.getString(R.string.user_date_joined, buffer.toString())
            holder.userDateJoined.text = joinedDateString

            val userProfileImageUri = cursor.getString(
                cursor.getColumnIndex("users_icon_list_url"))

            val profileRequestBuilder = (imageRequest as ImageRequest).newBuilder()
            profileRequestBuilder.data(userProfileImageUri)
            profileRequestBuilder.target(holder.userImage)
            val profileRequest = profileRequestBuilder.build()
            Coil.imageLoader(profileRequest.context)
                .enqueue(profileRequest)

            val bestBadgeIconUri = cursor.getString(
                cursor.getColumnIndex("badges_uri_large_small"))

            val bestBadgeImageView = holder.userBestBadge

            if (!TextUtils.isEmpty(bestBadgeIconUri))
            {
                val badgeRequestBuilder = (appContext as ImageRequest).newBuilder()
                badgeRequestBuilder.data(bestBadgeIconUri)
                badgeRequestBuilder.target(bestBadgeImageView)
                val badgeRequest = badgeRequestBuilder.build()
                Coil.imageLoader(badgeRequest.context)
                    .enqueue(badgeRequest)
            } else
            {
                bestBadgeImageView.setImageDrawable(null)
            }
        }
    }

    open fun updateValue(value: Any?)
    {
        // Locks on the object the first constructor created. A null lastValue always counts as a
        // change, so even a first null update notifies; after that only unequal values do, so "a"
        // followed by "a" posts nothing. The listeners are copied so the set may change before the
        // post runs, and the posted block reads lastValue when it runs, not when it was posted.
        synchronized (imageRequest) {
            if (lastValue == null || lastValue != value) {
                lastValue = value
                val observers = listeners as LinkedHashSet<Any>
                val copy = observers.toList()
                (taskExecutor as TaskExecutor)
                    .mainThreadExecutor.execute { copy.forEach { (it as ConstraintListener<Any?>).onConstraintChanged(lastValue) } }
            }
        }
    }

    // The observer role's hooks (first constructor); the row binders (second constructor) observe nothing.
    open fun startObserving() {}

    open fun stopObserving() {}

    open fun getValue(): Any? = lastValue

    abstract fun createViewHolder(parent: RecyclerView): BaseUserViewHolder
}
