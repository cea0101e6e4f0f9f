/*
 * Base of the preview holders, built on BaseViewHolder rather than RecyclerView's ViewHolder. It
 * finds the preview image and title and keeps the preview's id, timestamp and selection flag for
 * binding code.
 */
package app.feed.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tippingcanoe.hukd.R;

public abstract class BasePreviewViewHolder extends BaseViewHolder {

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final TextView previewTitle;

    public long previewId;
    public long previewTimestamp;

    public boolean previewSelected;

    public BasePreviewViewHolder(@NonNull final View view) {
        super(view);

        // Id and timestamp both start at -1 before any preview is bound.
        previewId = -1;
        previewTimestamp = -1;
        previewSelected = false;

        previewImage = view.findViewById(R.id.pepper_activity_thread_preview_image);
        previewTitle = view.findViewById(R.id.pepper_activity_thread_preview_title);
    }
}
