/*
 * Conversation list row holder that finds the user image, username, most recent message and
 * date/time views. It also keeps the conversation id for binding code.
 */
package app.feed.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tippingcanoe.hukd.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ConversationViewHolder extends ViewHolder {

    @NonNull
    public final ImageView userImage;

    @NonNull
    public final TextView username;

    @NonNull
    public final TextView mostRecentMessage;

    @NonNull
    public final TextView dateTime;

    public long conversationId;

    public ConversationViewHolder(@NonNull final View view) {
        super(view);

        // Set to -1 until binding code assigns a real id; nothing in this class reads it.
        conversationId = -1;

        userImage = view.findViewById(R.id.conversation_user_image);
        username = view.findViewById(R.id.conversation_username);
        mostRecentMessage = view.findViewById(R.id.conversation_most_recent_message);
        dateTime = view.findViewById(R.id.conversation_date_time);
    }
}
