/*
 * Gives access to an item's image, title and subtitle views.
 */
package app.ui.holder;

import android.widget.ImageView;
import android.widget.TextView;

public interface ItemViews {
    ImageView getImageView();

    TextView getTitleView();

    TextView getSubtitleView();
}
