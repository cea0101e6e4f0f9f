/*
 * Lists a conversation's messages from the inherited cursor, with a tail row. A row whose
 * messages_sender_connected_user is not 1 becomes view_type_message_from_other and is created and
 * bound here through receiverBinder. Other rows go to the inherited path, and createItemViewHolder
 * and bindItemViewHolder build and fill the compact row with senderBinder. Both binders share one
 * StringBuilder and elapsed-time formatter, and a long press stores the message id in both, so
 * incoming and outgoing rows agree on the selection. Messages with no server id yet get item ids
 * from their buffer id.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tippingcanoe.hukd.R;

import app.feed.viewholder.MessageCompactViewHolder;
import app.feed.viewholder.MessageViewHolder;
import app.fragment.ConversationFragment;
import app.richcontent.RichContentSpans;
import app.richcontent.SmileyManager;
import app.ui.adapters.AnchorInfo;
import app.ui.adapters.RowClickListener;
import app.ui.adapters.RowContext;
import app.ui.adapters.RowLongClickListener;
import app.ui.adapters.RowState;
import app.ui.adapters.UserProfileClickListener;
import app.ui.cursor.TailCursorRecyclerAdapter;
import app.ui.cursor.ItemCallbacks;
import app.ui.time.AbsoluteTimeFormatter;
import app.ui.time.RelativeTimeStyleFormatter;
import app.ids.IdProvider;
import coil.Coil;
import coil.request.ImageRequest;
import format.elapsed.BadgeProgressFormatter;
import format.elapsed.UnitFallbackFormatter;
import format.elapsed.TimeFormatter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class MessagesAdapter extends TailCursorRecyclerAdapter {

    public final RowContext senderBinder;

    public final RowState receiverBinder;

    public final BadgeProgressFormatter timeFormatter;

    /**
     * Handed to both binders. Every formatted time is read out with toString right after
     * formatting, before the next row reuses the builder.
     */
    public final StringBuilder sharedBuilder;

    /**
     * Id base for rows whose messages_id is -1 or lower; see getItemIdForPosition.
     */
    public final int bufferTypeId = IdProvider.nextSeed();

    /**
     * Adapter position of the message picked by the last long press, -1 until then.
     */
    public int selectedPosition = -1;

    public MessagesAdapter(Resources resources, ConversationsHost callbacks, Context context, SmileyManager converters, int linkColor, int errorColor) {
        super(callbacks);

        AbsoluteTimeFormatter dateTimeFormatter = new AbsoluteTimeFormatter(false, false, true);
        this.timeFormatter = new BadgeProgressFormatter(resources, dateTimeFormatter, 0);

        RelativeTimeStyleFormatter relativeTimeFormatter = new RelativeTimeStyleFormatter(1);
        AbsoluteTimeFormatter absoluteTimeFormatter = new AbsoluteTimeFormatter(true, false, true);
        UnitFallbackFormatter elapsedTimeFormatter = new UnitFallbackFormatter(resources, relativeTimeFormatter, absoluteTimeFormatter, 3);

        this.sharedBuilder = new StringBuilder();

        this.senderBinder = new RowContext(elapsedTimeFormatter, sharedBuilder, callbacks, converters, linkColor, errorColor);

        this.receiverBinder = new RowState(callbacks, context, converters, elapsedTimeFormatter, sharedBuilder);
    }

    @Override
    public void bindRowViewHolder(ViewHolder holder, int position) {
        // Only incoming rows are bound here; all other view types keep the inherited binding.
        if(holder.getItemViewType() != R.id.view_type_message_from_other) {
            super.bindRowViewHolder(holder, position);
            return;
        }

        MessageViewHolder messageViewHolder = (MessageViewHolder)holder;

        Cursor cursor = this.cursor;
        RowState binder = receiverBinder;

        // If the position can't be reached, the holder keeps its earlier content.
        if (cursor.moveToPosition(position)) {
            messageViewHolder.messageId = cursor.getLong(cursor.getColumnIndex("messages_id"));
            messageViewHolder.messageTimestamp = cursor.getLong(cursor.getColumnIndex("messages_sender"));

            cursor.getInt(cursor.getColumnIndex("users_sender_has_profile_user_type_banner"));

            // Selected when this message's id matches the one the long press stored in
            // receiverBinder.timestamp.
            boolean selected = messageViewHolder.messageId == binder.timestamp;
            messageViewHolder.messageText.setSelected(selected);

            SpannableStringBuilder builder = (SpannableStringBuilder) binder.textBuilder;
            SmileyManager loader = (SmileyManager) binder.imageLoader;
            MovementMethod movementMethod = LinkMovementMethod.getInstance();
            // Renders the message's rich content from the cursor into the text view, reusing the
            // binder's SpannableStringBuilder and smiley loader. LinkMovementMethod makes the
            // links in it tappable.
            RichContentSpans.bindRichContentFromCursor(
                    messageViewHolder.messageText,
                    builder,
                    cursor,
                    loader,
                    movementMethod,
                    null
            );

            long sentTime = cursor.getLong(cursor.getColumnIndex("messages_sent"));
            TimeFormatter timeFormatter = (TimeFormatter) binder.imageView;
            StringBuilder sharedBuilder = (StringBuilder) binder.source;
            // The binder's formatter writes the sent time into the shared builder, which is read
            // out on the next line.
            timeFormatter.format(sharedBuilder, sentTime);
            messageViewHolder.messageDateTime.setText(sharedBuilder.toString());

            // Copying the binder's base request keeps its settings; only the sender's avatar URL
            // and the target change.
            ImageRequest.Builder imageBuilder = new ImageRequest.Builder((ImageRequest) binder.imageRequest);
            imageBuilder.data(cursor.getString(cursor.getColumnIndex("users_sender_avatar")));
            imageBuilder.target(messageViewHolder.messageUserImage);
            ImageRequest request = imageBuilder.build();
            Coil.imageLoader(request.getContext()).enqueue(request);
        }
    }

    @Override
    public ViewHolder createItemViewHolder(RecyclerView recyclerView) {
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_message, recyclerView, false);
        return new MessageCompactViewHolder(view);
    }

    @Override
    public ViewHolder createViewHolder(RecyclerView recyclerView, int viewType) {
        if(viewType != R.id.view_type_message_from_other) {
            return super.createViewHolder(recyclerView, viewType);
        }
        RowState binder = receiverBinder;
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_message_from_other, recyclerView, false);
        MessageViewHolder viewHolder = new MessageViewHolder(view);
        View userImage = viewHolder.messageUserImage;
        // The avatar and the text are both tagged with the holder, so the
        // UserProfileClickListeners (built on receiverBinder with the arguments 0 and 1) can find
        // the row.
        userImage.setTag(viewHolder);
        userImage.setOnClickListener(new UserProfileClickListener(binder, 0));
        View messageText = viewHolder.messageText;
        messageText.setTag(viewHolder);
        messageText.setOnClickListener(new UserProfileClickListener(binder, 1));
        messageText.setOnLongClickListener(v -> {
            MessageViewHolder tag = (MessageViewHolder) v.getTag();
            // binder.callbacks has to be the ConversationFragment, or this cast throws
            // ClassCastException.
            ConversationFragment fragment = (ConversationFragment) (ConversationsHost) binder.callbacks;
            // The action mode starts only on the first long press; later presses only move the
            // selection.
            if (fragment.getActionMode() == null) {
                fragment.setActionMode(fragment.requireActivity().startActionMode(fragment));
            }
            MessagesAdapter adapter = fragment.recyclerAdapter;
            long messageId = tag.messageId;
            // Both binders get the same message id, so incoming and outgoing rows agree on which
            // one is selected.
            adapter.selectedPosition = tag.getBindingAdapterPosition();
            adapter.senderBinder.selectedId = messageId;
            adapter.receiverBinder.timestamp = messageId;
            // A full redraw also clears the highlight of the previously selected row.
            adapter.notifyDataSetChanged();
            return true;
        });
        return viewHolder;
    }

    @Override
    public AnchorInfo createTailState(ItemCallbacks callbacks) {
        // Tail row with the tail_end_conversation text; ConversationsAdapter passes true where
        // this passes false.
        return new AnchorInfo(callbacks, R.string.tail_end_conversation, false);
    }

    @Override
    public long getItemIdForPosition(int position) {
        Cursor cursor = this.cursor;
        if(cursor != null && cursor.moveToPosition(position)) {
            long id = cursor.getLong(cursor.getColumnIndex("messages_id"));
            // An id of -1 or lower means the message has no server id yet. It then gets an id from
            // its messages_buffer_id under bufferTypeId, so the row keeps one steady id while it
            // is sent.
            if(id <= -1) {
                long bufferId = cursor.getLong(cursor.getColumnIndex("messages_buffer_id"));
                return IdProvider.toItemId(bufferTypeId, bufferId);
            } else {
                return super.getItemIdForPosition(position);
            }
        } else {
            // -1 when the cursor is null or the position can't be reached.
            return -1;
        }
    }

    @Override
    public int getViewTypeForPosition(int position) {
        int viewType = super.getViewTypeForPosition(position);

        // Only plain cursor items are reclassified; the tail and other types from super stay as
        // they are.
        if (viewType == R.id.view_type_cursor_item) {
            Cursor cursor = this.cursor;
            if (cursor != null && cursor.moveToPosition(position)) {
                // Any value but 1, 0 included, marks a message from the other user.
                if (cursor.getInt(cursor.getColumnIndex("messages_sender_connected_user")) != 1) {
                    return R.id.view_type_message_from_other;
                }
            }
        }

        return viewType;
    }

    @Override
    public void bindItemViewHolder(ViewHolder holder, int position) {
        MessageCompactViewHolder messageViewHolder = (MessageCompactViewHolder)holder;

        Cursor cursor = this.cursor;
        RowContext binder = senderBinder;

        if (cursor.moveToPosition(position)) {
            // In the compact row messageTimestamp holds messages_id and messageId holds
            // messages_buffer_id. The selection check below compares messageTimestamp.
            messageViewHolder.messageTimestamp = cursor.getLong(cursor.getColumnIndex("messages_id"));
            cursor.getLong(cursor.getColumnIndex("messages_sender"));
            messageViewHolder.messageId = cursor.getLong(cursor.getColumnIndex("messages_buffer_id"));

            // Matches the id a long press stored in senderBinder.selectedId.
            boolean selected = messageViewHolder.messageTimestamp == binder.selectedId;
            messageViewHolder.messageText.setSelected(selected);

            SpannableStringBuilder builder = binder.textBuilder;
            SmileyManager loader = binder.menu;
            MovementMethod movementMethod = LinkMovementMethod.getInstance();
            RichContentSpans.bindRichContentFromCursor(
                    messageViewHolder.messageText,
                    builder,
                    cursor,
                    loader,
                    movementMethod,
                    null
            );

            int flag = cursor.getInt(cursor.getColumnIndex("messages_flag"));
            // Flags 0, 2 and 4 get the normal bubble, the sent time and listeners built with 0.
            // Flag 6 gets the conversation_sending text and listeners built with 1. Any other flag
            // gets the error bubble, the error text and listeners built with 2.
            switch(flag) {
                case 0:
                case 4:
                case 2:
                    messageViewHolder.messageText.setBackgroundResource(
                            R.drawable.message_bubble_background_sender);
                    long sentTime = cursor.getLong(cursor.getColumnIndex("messages_sent"));
                    TimeFormatter timeFormatter = binder.parent;
                    StringBuilder sharedBuilder = binder.buffer;
                    timeFormatter.format(sharedBuilder, sentTime);
                    messageViewHolder.messageDateTime.setText(sharedBuilder.toString());
                    // The date color comes from an int held in the binder; the error case uses a
                    // different one.
                    messageViewHolder.messageDateTime.setTextColor(binder.position);
                    messageViewHolder.messageText.setTag(messageViewHolder);
                    // Listeners are set again on every bind because a recycled row can move to
                    // another case, for example from sending to sent.
                    messageViewHolder.messageText.setOnClickListener(new RowClickListener(binder, 0));
                    messageViewHolder.messageText.setOnLongClickListener(new RowLongClickListener(binder, 0));
                    break;
                case 6:
                    messageViewHolder.messageText.setBackgroundResource(
                            R.drawable.message_bubble_background_sender);
                    messageViewHolder.messageDateTime.setText(R.string.conversation_sending);
                    messageViewHolder.messageDateTime.setTextColor(binder.position);
                    messageViewHolder.messageText.setTag(messageViewHolder);
                    messageViewHolder.messageText.setOnClickListener(new RowClickListener(binder, 1));
                    messageViewHolder.messageText.setOnLongClickListener(new RowLongClickListener(binder, 1));
                    break;
                default:
                    messageViewHolder.messageText.setBackgroundResource(
                            R.drawable.message_bubble_background_sender_error);
                    messageViewHolder.messageText.setTag(messageViewHolder);
                    messageViewHolder.messageText.setOnClickListener(new RowClickListener(binder, 2));
                    messageViewHolder.messageText.setOnLongClickListener(new RowLongClickListener(binder, 2));
                    String errorMessage = cursor.getString(cursor.getColumnIndex("messages_error"));
                    // Shows the stored error text when there is one, and the generic error string
                    // otherwise.
                    if(!TextUtils.isEmpty(errorMessage)) {
                        messageViewHolder.messageDateTime.setText(errorMessage);
                    } else {
                        messageViewHolder.messageDateTime.setText(R.string.conversation_error_occurred);
                    }
                    messageViewHolder.messageDateTime.setTextColor(binder.viewType);
                    break;
            }
        }
    }
}
