/*
 * Activity row with first and third text lines around the inherited second line, plus the date and
 * preview card. Unlike ActivityThirdLineViewHolder, it leaves the third line's visibility as the
 * layout sets it.
 */
package app.feed.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tippingcanoe.hukd.R;

public abstract class ThreePartActivityViewHolder extends CardPreviewActivityViewHolder {

    @NonNull
    public final TextView firstLine;

    @NonNull
    public final TextView thirdLine;

    public ThreePartActivityViewHolder(@NonNull final View view) {
        super(view);

        firstLine = view.findViewById(R.id.user_activity_first_line);
        thirdLine = view.findViewById(R.id.user_activity_third_line);
    }
}
