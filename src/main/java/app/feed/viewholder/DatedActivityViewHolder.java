/*
 * Adds the activity date text view on top of BaseActivityViewHolder. The card-preview and
 * third-line holders build on it.
 */
package app.feed.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tippingcanoe.hukd.R;

public abstract class DatedActivityViewHolder extends BaseActivityViewHolder {

    @NonNull
    public final TextView activityDate;

    public DatedActivityViewHolder(@NonNull final View view) {
        super(view);

        activityDate = view.findViewById(R.id.user_activity_date);
    }
}
