package app.feed.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tippingcanoe.hukd.R;

import app.session2.ObjectHolder;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Shared base for activity rows; activityId is -1 and read is false until a row is bound.
 */
public abstract class BaseActivityViewHolder extends ViewHolder {

    @NonNull
    public final ImageView topLeftIcon;

    @NonNull
    public final TextView secondLine;

    @NonNull
    public final ObjectHolder activityState;

    public long activityId;

    public boolean read;

    public BaseActivityViewHolder(@NonNull final View view) {
        super(view);

        activityId = -1;

        topLeftIcon = view.findViewById(R.id.user_activity_top_left_icon);
        secondLine = view.findViewById(R.id.user_activity_second_line);

        // A new ObjectHolder is created for every row, so rows never share state.
        activityState = new ObjectHolder(8, false);
    }
}
