/*
 * Adapter delegate for the metadata feedback row. It reports that row's view type id and wraps
 * each view it is given in a MetadataFeedbackViewHolder, while the constructor passes all its
 * arguments straight to ThreadDetailAdapterDelegate.
 */
package app.adapter.delegates;

import android.view.View;

import app.banner2.ThreadDetailAdapterDelegate;
import app.home.DateFormatter;

import app.image.ImageLoader;

import com.tippingcanoe.hukd.R;

import androidx.recyclerview.widget.RecyclerView;

public final class MetadataFeedbackItem extends ThreadDetailAdapterDelegate {

    @Override
    public final int getItemViewType() {
        return R.id.view_type_metadata_feedback;
    }

    public MetadataFeedbackItem(ImageLoader imageLoader, DateFormatter dateFormatter, int i) {
        super(imageLoader, dateFormatter, i);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view) {
        return new MetadataFeedbackViewHolder(view);
    }
}
