/*
 * Group list row holder that finds the group image, name, thread count and picked marker. It keeps
 * the item id, group key and selection flag that binding code sets.
 */
package app.feed.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tippingcanoe.hukd.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class GroupViewHolder extends ViewHolder {

    @NonNull
    public final ImageView groupImage;

    @NonNull
    public final TextView groupName;

    @NonNull
    public final TextView groupThreadCount;

    @NonNull
    public final ImageView groupPicked;

    public long itemId;

    public String groupKey;

    public boolean selected;

    public GroupViewHolder(@NonNull final View view) {
        super(view);

        // Starts unbound: id -1, not selected, groupKey null. The constructor does not touch the
        // picked icon to match selected.
        itemId = -1;
        selected = false;

        groupImage = view.findViewById(R.id.group_image);

        groupName = view.findViewById(R.id.group_name);
        groupThreadCount = view.findViewById(R.id.group_thread_count);
        groupPicked = view.findViewById(R.id.group_picked);
    }
}
