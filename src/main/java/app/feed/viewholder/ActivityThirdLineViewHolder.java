/*
 * Dated activity row holder that finds the third text line and sets it visible once, when the
 * holder is built. A recycled row keeps whatever visibility binding code sets on it later.
 */
package app.feed.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tippingcanoe.hukd.R;

public final class ActivityThirdLineViewHolder extends DatedActivityViewHolder {

    @NonNull
    public final TextView thirdLine;

    public ActivityThirdLineViewHolder(@NonNull final View view) {
        super(view);

        thirdLine = view.findViewById(R.id.user_activity_third_line);

        thirdLine.setVisibility(View.VISIBLE);
    }
}
