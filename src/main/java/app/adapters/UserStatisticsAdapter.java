/*
 * Shows a user's statistics in one row layout. Creation looks up each label and value view once,
 * stores them on a StatisticsViewHolder and gives each label its start icon. Binding fills them
 * from the cursor's first row. Counts get a plural label from resources next to the bare number,
 * while temperatures and the hot deal share go through formatted strings into their value views
 * only.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.cursor.CursorRecyclerAdapter;
import app.banner2.DestinationBridge;
import app.feed.viewholder.StatisticsViewHolder;

import com.tippingcanoe.hukd.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class UserStatisticsAdapter extends CursorRecyclerAdapter {
    public final DestinationBridge helper = new DestinationBridge(17);

    @Override
    public final ViewHolder createItemViewHolder(RecyclerView parent) {
        // Runs once per holder, so the view lookups and icon setup below stay out of the bind
        // path.
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.row_user_statistics, parent, false);
        StatisticsViewHolder viewHolder = new StatisticsViewHolder(itemView);
        // Label views are kept as View first and cast when stored, and the same references get
        // their icons at the end.
        View dealCount = itemView.findViewById(R.id.user_statistics_deal_count);
        viewHolder.dealCount = (TextView) dealCount;
        viewHolder.dealCountValue = (TextView) itemView.findViewById(R.id.user_statistics_deal_count_value);
        View discussionCount = itemView.findViewById(R.id.user_statistics_discussion_count);
        viewHolder.discussionCount = (TextView) discussionCount;
        // Value views are cast straight to TextView on lookup; a layout without one of these ids
        // leaves that field null, and the bind that writes it would then throw.
        viewHolder.discussionCountValue = (TextView) itemView.findViewById(R.id.user_statistics_discussion_count_value);
        View commentCount = itemView.findViewById(R.id.user_statistics_comment_count);
        viewHolder.commentCount = (TextView) commentCount;
        viewHolder.commentCountValue = (TextView) itemView.findViewById(R.id.user_statistics_comment_count_value);
        View discussionCommentCount = itemView.findViewById(R.id.user_statistics_discussion_comment_count);
        viewHolder.discussionCommentCount = (TextView) discussionCommentCount;
        viewHolder.discussionCommentCountValue = (TextView) itemView.findViewById(R.id.user_statistics_discussion_comment_count_value);
        // The temperature and percentage labels are not stored on the holder: only their icons are
        // set here, and bind never changes their text.
        View hottestDealTemperature = itemView.findViewById(R.id.user_statistics_hottest_deal_temperature);
        viewHolder.hottestDealTemperatureValue = (TextView) itemView.findViewById(R.id.user_statistics_hottest_deal_temperature_value);
        View averageDealTemperature = itemView.findViewById(R.id.user_statistics_average_deal_temperature);
        viewHolder.averageDealTemperatureValue = (TextView) itemView.findViewById(R.id.user_statistics_average_deal_temperature_value);
        View hotDealPercentage = itemView.findViewById(R.id.user_statistics_hot_deal_percentage);
        viewHolder.hotDealPercentageValue = (TextView) itemView.findViewById(R.id.user_statistics_hot_deal_percentage_value);
        View likeCount = itemView.findViewById(R.id.user_statistics_like_count);
        viewHolder.likeCount = (TextView) likeCount;
        viewHolder.likeCountValue = (TextView) itemView.findViewById(R.id.user_statistics_like_count_value);
        View followerCount = itemView.findViewById(R.id.user_statistics_follower_count);
        viewHolder.followerCount = (TextView) followerCount;
        viewHolder.followerCountValue = (TextView) itemView.findViewById(R.id.user_statistics_follower_count_value);
        ((TextView) dealCount).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_deal_gray_24dp, 0, 0, 0);
        ((TextView) discussionCount).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_discussion_gray_24dp, 0, 0, 0);
        ((TextView) commentCount).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_comment_count_dark_gray_24dp, 0, 0, 0);
        ((TextView) discussionCommentCount).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_comment_count_dark_gray_24dp, 0, 0, 0);
        ((TextView) hottestDealTemperature).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_flame_24dp, 0, 0, 0);
        ((TextView) averageDealTemperature).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_bar_chart_24dp, 0, 0, 0);
        ((TextView) hotDealPercentage).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_pie_chart_24dp, 0, 0, 0);
        ((TextView) likeCount).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_like_count_24dp, 0, 0, 0);
        ((TextView) followerCount).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_followers_24dp, 0, 0, 0);
        return viewHolder;
    }

    @Override
    public final void bindItemViewHolder(ViewHolder holder, int position) {
        // Every position binds from the first cursor row, not from position, so each item shows
        // that same record; an empty cursor leaves the views as created.
        StatisticsViewHolder viewHolder = (StatisticsViewHolder) holder;
        Cursor cursor = this.cursor;

        if (cursor.moveToFirst()) {
            // Taken from the item view's context for the plural and format lookups below.
            Resources resources = viewHolder.itemView.getResources();

            int dealCountIndex = cursor.getColumnIndex("user_statistics_deal_count");
            int dealCount = cursor.getInt(dealCountIndex);
            // The count picks the plural form only; no format argument is passed, so the label
            // holds no number and the value view beside it shows the count, e.g. a count of 1 can
            // pick a singular label with "1" next to it.
            String dealCountText = resources.getQuantityString(R.plurals.user_statistics_deal_count, dealCount);
            TextView dealCountLabel = viewHolder.dealCount;
            dealCountLabel.setText(dealCountText);
            // String.valueOf writes the raw count without locale grouping, e.g. 1500 shows as
            // "1500".
            viewHolder.dealCountValue.setText(String.valueOf(dealCount));

            // Discussions, comments and discussion comments repeat the deal count's
            // label-and-value pattern.
            int discussionCountIndex = cursor.getColumnIndex("user_statistics_discussion_count");
            int discussionCount = cursor.getInt(discussionCountIndex);
            String discussionCountText = resources.getQuantityString(R.plurals.user_statistics_discussion_count, discussionCount);
            TextView discussionCountLabel = viewHolder.discussionCount;
            discussionCountLabel.setText(discussionCountText);
            viewHolder.discussionCountValue.setText(String.valueOf(discussionCount));

            int commentCountIndex = cursor.getColumnIndex("user_statistics_comment_count");
            int commentCount = cursor.getInt(commentCountIndex);
            String commentCountText = resources.getQuantityString(R.plurals.user_statistics_comment_count, commentCount);
            TextView commentCountLabel = viewHolder.commentCount;
            commentCountLabel.setText(commentCountText);
            viewHolder.commentCountValue.setText(String.valueOf(commentCount));

            int discussionCommentCountIndex = cursor.getColumnIndex("user_statistics_discussion_comment_count");
            int discussionCommentCount = cursor.getInt(discussionCommentCountIndex);
            String discussionCommentCountText = resources.getQuantityString(R.plurals.user_statistics_discussion_comment_count, discussionCommentCount);
            TextView discussionCommentCountLabel = viewHolder.discussionCommentCount;
            discussionCommentCountLabel.setText(discussionCommentCountText);
            viewHolder.discussionCommentCountValue.setText(String.valueOf(discussionCommentCount));

            int hottestDealTempIndex = cursor.getColumnIndex("user_statistics_hottest_deal_temp");
            int hottestDealTemp = cursor.getInt(hottestDealTempIndex);
            // The number is converted to text before formatting, e.g. 120 is passed as "120" into
            // the temperature string.
            String hottestDealTempText = resources.getString(R.string.temperature, String.valueOf(hottestDealTemp));
            viewHolder.hottestDealTemperatureValue.setText(hottestDealTempText);

            int averageDealTempIndex = cursor.getColumnIndex("user_statistics_average_deal_temp");
            int averageDealTemp = cursor.getInt(averageDealTempIndex);
            // Average temperature reuses the same temperature string as the hottest deal.
            String averageDealTempText = resources.getString(R.string.temperature, String.valueOf(averageDealTemp));
            viewHolder.averageDealTemperatureValue.setText(averageDealTempText);

            int percentageOfHotDealsIndex = cursor.getColumnIndex("user_statistics_percentage_of_hot_deals");
            int percentageOfHotDeals = cursor.getInt(percentageOfHotDealsIndex);
            // The hot deal share has its own string resource and, like the temperatures, no label
            // text is set here.
            String hotDealPercentageText = resources.getString(R.string.user_statistics_hot_deal_percentage_value, String.valueOf(percentageOfHotDeals));
            viewHolder.hotDealPercentageValue.setText(hotDealPercentageText);

            // Likes and followers return to the label-and-value pattern after the three formatted
            // values.
            int likeCountIndex = cursor.getColumnIndex("user_statistics_like_count");
            int likeCount = cursor.getInt(likeCountIndex);
            String likeCountText = resources.getQuantityString(R.plurals.user_statistics_like_count, likeCount);
            TextView likeCountLabel = viewHolder.likeCount;
            likeCountLabel.setText(likeCountText);
            viewHolder.likeCountValue.setText(String.valueOf(likeCount));

            int followerCountIndex = cursor.getColumnIndex("user_statistics_follower_count");
            int followerCount = cursor.getInt(followerCountIndex);
            String followerCountText = resources.getQuantityString(R.plurals.user_statistics_follower_count, followerCount);
            TextView followerCountLabel = viewHolder.followerCount;
            followerCountLabel.setText(followerCountText);
            viewHolder.followerCountValue.setText(String.valueOf(followerCount));
        }
    }
}
