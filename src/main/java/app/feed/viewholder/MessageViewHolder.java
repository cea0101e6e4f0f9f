/*
 * Message row holder that finds the message user image, text and date/time views and keeps the
 * message id and timestamp.
 */
package app.feed.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tippingcanoe.hukd.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class MessageViewHolder extends ViewHolder {

    @NonNull
    public final ImageView messageUserImage;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView messageDateTime;

    public long messageId;
    public long messageTimestamp;

    public MessageViewHolder(@NonNull final View view) {
        super(view);

        // Both start at -1 until binding code stores the message's values; the text and date ids
        // match MessageCompactViewHolder's.
        messageId = -1;
        messageTimestamp = -1;

        messageUserImage = view.findViewById(R.id.message_user_image);
        messageText = view.findViewById(R.id.message_text);
        messageDateTime = view.findViewById(R.id.message_date_time);
    }
}
