/*
 * Holds the views of a thread author row (avatar, best badge, name, title, join date, deal count
 * and likes count), each found once when the holder is created.
 */
package app.adapter.delegates

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R

class ThreadUserViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The builder is created once per holder and lives as long as the holder.
     */
    val text = SpannableStringBuilder()
    val userImage: ImageView = view.findViewById(R.id.thread_user_image)
    val bestBadge: ImageView = view.findViewById(R.id.thread_best_badge)
    val userName: TextView = view.findViewById(R.id.thread_user_name)
    val userTitle: TextView = view.findViewById(R.id.thread_user_title)
    val joinDate: TextView = view.findViewById(R.id.thread_user_join_date)
    val dealCount: TextView = view.findViewById(R.id.thread_user_deal_count)
    val likesCount: TextView = view.findViewById(R.id.thread_user_likes_count)

}
