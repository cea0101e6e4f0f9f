/*
 * Lists conversations from the inherited cursor as RecyclerView rows, with a tail row at the end.
 * The constructor builds one ConversationRowContext that every row shares: a time formatter, a
 * reused StringBuilder, the read and unread background colors and a base circle-cropped avatar
 * request. createItemViewHolder wires the row and avatar taps, which look the other user's id up
 * in the cursor at tap time rather than storing it at bind. bindItemViewHolder moves the cursor to
 * the row and fills the background, conversation id, username with an optional user-type icon,
 * last message, update time and avatar.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tippingcanoe.hukd.R;

import android.content.Intent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.feed.viewholder.ConversationViewHolder;
import app.ui.adapters.AnchorInfo;
import app.ui.adapters.ConversationRowContext;
import coil.Coil;
import drawable.CompoundDrawableTarget;
import drawable.DrawablePosition;
import coil.request.Disposable;
import coil.request.ImageRequest;
import coil.transform.CircleCropTransformation;
import com.pelnono.apps.android.app.activity.ConversationActivity;
import com.pelnono.apps.android.presentation.UserProfileActivity;
import app.ui.cursor.TailCursorRecyclerAdapter;
import app.ui.cursor.ItemCallbacks;
import app.ui.time.AbsoluteTimeFormatter;
import app.ui.time.RelativeTimeStyleFormatter;
import format.elapsed.UnitFallbackFormatter;
import format.elapsed.TimeFormatter;

public final class ConversationsAdapter extends TailCursorRecyclerAdapter {

    /**
     * Shared by every row. Its StringBuilder is reused by each bind, so formatted text is read out
     * with toString right after each format call, before the next row overwrites it.
     */
    public final ConversationRowContext conversationBinder;

    public ConversationsAdapter(Context context, MessageListHost callbacks) {
        super(callbacks);

        Resources res = context.getResources();
        RelativeTimeStyleFormatter relativeTimeFormatter = new RelativeTimeStyleFormatter(1);
        AbsoluteTimeFormatter absoluteTimeFormatter = new AbsoluteTimeFormatter(true, false, true);
        // The update time goes through a UnitFallbackFormatter built over a relative and an
        // absolute formatter. MessagesAdapter builds its elapsed-time formatter the same way.
        UnitFallbackFormatter fmt2 = new UnitFallbackFormatter(res, relativeTimeFormatter, absoluteTimeFormatter, 3);

        final ConversationRowContext binder = new ConversationRowContext();
        binder.context = context;
        binder.host = callbacks;
        binder.formatter = fmt2;
        binder.builder = new StringBuilder();
        // Both colors are resolved once here, so a bind only chooses between two ints.
        binder.readBackground = ContextCompat.getColor(
                context,
                R.color.conversations_item_background_read);
        binder.unreadBackground = ContextCompat.getColor(
                context,
                R.color.conversations_item_background_unread);

        // Base avatar request, with a circle crop and the same placeholder while loading and on
        // error. Each bind copies it through ImageRequest.Builder(request) and sets only the data
        // and the target, so these settings carry over.
        ImageRequest.Builder builder = new ImageRequest.Builder(context);
        builder.transformations(new CircleCropTransformation());
        builder.placeholder(R.drawable.placeholder_user_image_40dp);
        builder.error(R.drawable.placeholder_user_image_40dp);
        binder.imageRequest = builder.build();
        this.conversationBinder = binder;
    }

    @Override
    public ViewHolder createItemViewHolder(RecyclerView recyclerView) {
        ConversationRowContext binder = conversationBinder;
        // attachToRoot is false because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_conversation, recyclerView, false);
        ConversationViewHolder viewHolder = new ConversationViewHolder(view);
        // The tag lets the click lambda get back from the clicked view to its holder.
        view.setTag(viewHolder);
        // A tap on the row opens that conversation (its id, as the bind reads it) with that user, its recipient (the
        // row's users_id; without one the screen takes the conversation's id for it).
        view.setOnClickListener(v -> {
            ConversationViewHolder holder = (ConversationViewHolder) v.getTag();
            Context context = v.getContext();
            Intent intent = new Intent(context, ConversationActivity.class);
            intent.putExtra("com.tippingcanoe.hukd.extra:conversation_id", holder.conversationId);
            // The username is taken from the text view as bound, not read again from the cursor.
            intent.putExtra("com.tippingcanoe.hukd.extra:username", holder.username.getText().toString());
            long userId = userIdOf(holder);
            // userIdOf gives -1 when the cursor is null or the holder's position can't be reached.
            // For example, during a layout change getBindingAdapterPosition returns -1, and
            // moveToPosition(-1) returns false.
            if (userId != -1L) {
                intent.putExtra("com.tippingcanoe.hukd.extra:recipient_id", userId);
            }
            context.startActivity(intent);
        });
        View userImage = viewHolder.userImage;
        // The avatar is tagged as well, so its own listener finds the same holder.
        userImage.setTag(viewHolder);
        // A tap on the avatar opens that user's profile (the row's users_id).
        userImage.setOnClickListener(v -> {
            ConversationViewHolder holder = (ConversationViewHolder) v.getTag();
            Context context = v.getContext();
            long userId = userIdOf(holder);
            // Without a user id the avatar tap does nothing.
            if (userId != -1L) {
                context.startActivity(UserProfileActivity.createIntent(context, userId, null, null, false));
            }
        });

        return viewHolder;
    }

    /** The other user of the conversation [holder] shows (the row's users_id), or -1 when its row is gone. */
    private long userIdOf(ConversationViewHolder holder) {
        // Moves the shared cursor to the holder's current adapter position, so the id follows the
        // cursor now attached. Each bind calls moveToPosition itself, so this move does not
        // disturb later binds.
        return cursor != null && cursor.moveToPosition(holder.getBindingAdapterPosition())
                ? cursor.getLong(cursor.getColumnIndex("users_id")) : -1L;
    }

    @Override
    public AnchorInfo createTailState(ItemCallbacks callbacks) {
        // Tail row shown with the tail_end_conversations text; MessagesAdapter passes false where
        // this passes true.
        return new AnchorInfo(callbacks, R.string.tail_end_conversations, true);
    }

    @Override
    public void bindItemViewHolder(ViewHolder holder, int position) {
        ConversationViewHolder conversationViewHolder = (ConversationViewHolder)holder;

        Cursor cursor = this.cursor;
        ConversationRowContext binder = conversationBinder;

        // If the position can't be reached, the recycled holder keeps its earlier content.
        if (cursor.moveToPosition(position)) {
            // Only a stored 1 counts as read. A 0 or any other value gives the unread background.
            boolean readPostsLocated = 1 == cursor.getInt(cursor.getColumnIndex("conversations_read"));
            int backgroundColor;
            if (readPostsLocated) {
                backgroundColor = binder.readBackground;
            } else {
                backgroundColor = binder.unreadBackground;
            }
            View itemView = conversationViewHolder.itemView;
            itemView.setBackgroundColor(backgroundColor);

            conversationViewHolder.conversationId = cursor.getLong(cursor.getColumnIndex("conversations_id"));
            cursor.getInt(cursor.getColumnIndex("users_has_profile_user_type_banner"));
            String username = cursor.getString(cursor.getColumnIndex("users_username"));
            String userTypeIconUrl = cursor.getString(cursor.getColumnIndex("users_user_type_icon_url"));

            TextView usernameView = conversationViewHolder.username;
            usernameView.setText(username);
            // The tag holds the Disposable of the previous icon request for this view. Disposing
            // it stops an earlier, slower load from drawing another user's icon on the recycled
            // row.
            if (usernameView.getTag() instanceof Disposable) {
                ((Disposable) usernameView.getTag()).dispose();
            }

            // With no icon URL the compound drawables are cleared, so a recycled row shows no
            // leftover icon.
            if (!TextUtils.isEmpty(userTypeIconUrl)) {
                Resources res = itemView.getContext().getResources();
                // The icon is loaded as a square whose side is this dimension in pixels.
                int size = res.getDimensionPixelSize(R.dimen.conversation_user_type_icon_size);

                ImageRequest.Builder builder = new ImageRequest.Builder((Context) binder.context);
                builder.data(userTypeIconUrl);
                builder.size(size, size);
                // CompoundDrawableTarget with END puts the loaded icon after the name inside the
                // same TextView.
                builder.target(new CompoundDrawableTarget(usernameView, DrawablePosition.END));
                ImageRequest request = builder.build();
                // The Disposable from enqueue is kept in the tag for the next bind of this view to
                // cancel.
                usernameView.setTag(Coil.imageLoader(request.getContext()).enqueue(request));
            } else {
                usernameView.setCompoundDrawablesRelative(null, null, null, null);
            }

            String mostRecentMessage = cursor.getString(cursor.getColumnIndex("rich_content_content"));
            conversationViewHolder.mostRecentMessage.setText(mostRecentMessage);

            long updated = cursor.getLong(cursor.getColumnIndex("conversations_updated"));
            TimeFormatter timeFormatter = (TimeFormatter) binder.formatter;
            StringBuilder formatBuilder = (StringBuilder) binder.builder;
            // Writes into the shared builder, which is read out at once on the next line.
            timeFormatter.format(formatBuilder, updated);
            conversationViewHolder.dateTime.setText(formatBuilder.toString());

            // Copying the base request keeps its circle crop and placeholders.
            ImageRequest.Builder imageBuilder = new ImageRequest.Builder((ImageRequest) binder.imageRequest);
            imageBuilder.data(cursor.getString(cursor.getColumnIndex("users_icon_list_url")));
            imageBuilder.target(conversationViewHolder.userImage);

            ImageRequest imageRequest = imageBuilder.build();
            // Unlike the icon request, the avatar request's Disposable is not kept.
            Coil.imageLoader(imageRequest.getContext()).enqueue(imageRequest);
        }
    }
}
