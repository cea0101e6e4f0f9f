/*
 * Compact message row holding only the message text and date/time views, plus the message id and
 * timestamp. MessageViewHolder adds a user image to the same ids.
 */
package app.feed.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tippingcanoe.hukd.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class MessageCompactViewHolder extends ViewHolder {

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView messageDateTime;

    public long messageId;
    public long messageTimestamp;

    public MessageCompactViewHolder(@NonNull final View view) {
        super(view);

        // Both start at -1 until a message is bound.
        messageId = -1;
        messageTimestamp = -1;

        messageText = view.findViewById(R.id.message_text);
        messageDateTime = view.findViewById(R.id.message_date_time);
    }
}
