/*
 * Thread update row holder that finds the header, creation time and content text views. It keeps
 * no ids or other state, and a recycled row keeps its earlier text, so each bind has to set all
 * three.
 */
package app.feed.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tippingcanoe.hukd.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ThreadUpdateViewHolder extends ViewHolder {

    @NonNull
    public final TextView threadUpdateHeader;

    @NonNull
    public final TextView threadUpdateCreated;

    @NonNull
    public final TextView threadUpdateContent;

    public ThreadUpdateViewHolder(@NonNull final View view) {
        super(view);

        threadUpdateHeader = view.findViewById(R.id.thread_update_header);

        threadUpdateCreated = view.findViewById(R.id.thread_update_created);
        threadUpdateContent = view.findViewById(R.id.thread_update_content);
    }
}
