package app.feed.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The user statistics row (UserStatisticsAdapter): a label and a value per statistic; the
 * temperature and percentage rows have only a value. The adapter looks the views up and sets them.
 */
class StatisticsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var dealCount: TextView
    lateinit var dealCountValue: TextView
    lateinit var discussionCount: TextView
    lateinit var discussionCountValue: TextView
    lateinit var commentCount: TextView
    lateinit var commentCountValue: TextView
    lateinit var discussionCommentCount: TextView
    lateinit var discussionCommentCountValue: TextView
    lateinit var hottestDealTemperatureValue: TextView
    lateinit var averageDealTemperatureValue: TextView
    lateinit var hotDealPercentageValue: TextView
    lateinit var likeCount: TextView
    lateinit var likeCountValue: TextView
    lateinit var followerCount: TextView
    lateinit var followerCountValue: TextView
}
