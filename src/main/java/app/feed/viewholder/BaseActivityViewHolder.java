/*
 * Shared base of the activity-row holders. It finds the top-left icon and the second text line
 * that every subclass inherits. It also carries a per-row id, a read flag and a state flow for
 * binding code. DatedActivityViewHolder and SimpleActivityViewHolder extend it directly.
 */
package app.feed.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tippingcanoe.hukd.R;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public abstract class BaseActivityViewHolder extends ViewHolder {

    @NonNull
    public final ImageView topLeftIcon;

    @NonNull
    public final TextView secondLine;

    @NonNull
    public final MutableStateFlow<Object> activityState;

    public long activityId;

    public boolean read;

    public BaseActivityViewHolder(@NonNull final View view) {
        super(view);

        // Stays -1 until binding code stores a real activity id; read starts false by Java
        // default.
        activityId = -1;

        topLeftIcon = view.findViewById(R.id.user_activity_top_left_icon);
        secondLine = view.findViewById(R.id.user_activity_second_line);

        // A new state box is created for every row, so rows never share state.
        activityState = StateFlowKt.MutableStateFlow(null);
    }
}
