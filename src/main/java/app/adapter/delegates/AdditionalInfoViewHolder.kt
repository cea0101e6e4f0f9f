/*
 * Caches the views of one additional-info row, each looked up by id once when the holder is
 * created, so binding code reads these fields instead of searching the view tree again.
 */
package app.adapter.delegates

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R

class AdditionalInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val createdText: TextView = itemView.findViewById(R.id.additional_info_created)
    val contentText: TextView = itemView.findViewById(R.id.additional_info_content)
    val userName: TextView = itemView.findViewById(R.id.user_name)
    val userImage: ImageView = itemView.findViewById(R.id.user_image)
    val userBadge: ImageView = itemView.findViewById(R.id.user_best_badge)
    val overflowAction: ImageView = itemView.findViewById(R.id.additional_info_overflow_action)
    val likeAction: Button = itemView.findViewById(R.id.additional_info_like_action)
    val likeCountButton: Button = itemView.findViewById(R.id.additional_info_like_count_button)
    /**
     * Constraint layout groups let the binder set the visibility of every view a group references
     * in one call, here for the user views and for the like views.
     */
    val userGroup: Group = itemView.findViewById(R.id.addition_info_user_group)
    val likeGroup: Group = itemView.findViewById(R.id.addition_info_like_group)
}
