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

import v2.d0_2;
import app.dispatch.CompoundDrawableSpan;
import app.drawables.DrawableSide;
import app.feed.viewholder.ConversationViewHolder;
import app.images.DefaultImageTransformation;
import app.ui.adapters.AnchorInfo;
import app.ui.adapters.ConversationRowClickListener;
import app.ui.adapters.ConversationRowContext;
import app.ui.cursor.CursorRecyclerAdapter2;
import app.ui.cursor.ItemCallbacks;
import app.ui.time.AbsoluteTimeFormatter;
import app.ui.time.RelativeTimeFormatter;
import format.elapsed.ElapsedTimeFormatter;
import format.elapsed.TimeFormatter;
import kotlin.collections.ArraysKt;

/**
 * Conversation list adapter. Each row shows the other user, an optional user-type icon, the latest
 * message and the update time.
 */
public final class ConversationsAdapter extends CursorRecyclerAdapter2 {

    public final ConversationRowContext conversationBinder;

    public ConversationsAdapter(Context context, MessageListHost callbacks) {
        super(callbacks);

        Resources res = context.getResources();
        RelativeTimeFormatter relativeTimeFormatter = new RelativeTimeFormatter(1);
        AbsoluteTimeFormatter absoluteTimeFormatter = new AbsoluteTimeFormatter(true, false, true);
        ElapsedTimeFormatter fmt2 = new ElapsedTimeFormatter(res, relativeTimeFormatter, absoluteTimeFormatter, 3);

        // The binder is shared by every row and by both click listeners on a row.
        final ConversationRowContext binder = new ConversationRowContext();
        binder.context = context;
        binder.host = callbacks;
        binder.formatter = fmt2;
        binder.builder = new StringBuilder();
        binder.readBackground = r1.h_2.getColor(
                context,
                R.color.conversations_item_background_read);
        binder.unreadBackground = r1.h_2.getColor(
                context,
                R.color.conversations_item_background_unread);

        // Base avatar request with placeholder images. Each bind copies it and adds only the URL
        // and the target view.
        p3.i builder = new p3.i(context);
        builder.m = o0.a_2.y(
                ArraysKt.toList(new s3.c_2[] { new DefaultImageTransformation() }));
        builder.d(R.drawable.placeholder_user_image_40dp);
        builder.c(R.drawable.placeholder_user_image_40dp);
        binder.imageRequest = builder.a();
        this.conversationBinder = binder;
    }

    @Override
    public d0_2 createItemViewHolder(RecyclerView recyclerView) {
        ConversationRowContext binder = conversationBinder;
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_conversation, recyclerView, false);
        ConversationViewHolder viewHolder = new ConversationViewHolder(view);
        // The tag lets the shared listeners find the holder; action 0 is a tap on the row and
        // action 1 is a tap on the avatar.
        view.setTag(viewHolder);
        view.setOnClickListener(new ConversationRowClickListener(binder, 0));
        View userImage = viewHolder.userImage;
        userImage.setTag(viewHolder);
        userImage.setOnClickListener(new ConversationRowClickListener(binder, 1));

        return viewHolder;
    }

    @Override
    public AnchorInfo createTailEndHolder(ItemCallbacks callbacks) {
        return new AnchorInfo(callbacks, R.string.tail_end_conversations, true);
    }

    @Override
    public void bindItemViewHolder(d0_2 holder, int position) {
        ConversationViewHolder conversationViewHolder = (ConversationViewHolder)holder;

        Cursor cursor = this.cursor;
        ConversationRowContext binder = conversationBinder;

        if (cursor.moveToPosition(position)) {
            // Only a value of exactly 1 counts as read; 0 or null use the unread colour.
            boolean readPostsLocated = 1 == cursor.getInt(cursor.getColumnIndex("conversations_read"));
            int backgroundColor;
            if (readPostsLocated) {
                backgroundColor = binder.readBackground;
            } else {
                backgroundColor = binder.unreadBackground;
            }
            View itemView = conversationViewHolder.a;
            itemView.setBackgroundColor(backgroundColor);

            conversationViewHolder.conversationId = cursor.getLong(cursor.getColumnIndex("users_id"));
            // The value read here is discarded.
            cursor.getInt(cursor.getColumnIndex("users_has_profile_user_type_banner"));
            String username = cursor.getString(cursor.getColumnIndex("users_username"));
            String userTypeIconUrl = cursor.getString(cursor.getColumnIndex("users_user_type_icon_url"));

            TextView usernameView = conversationViewHolder.username;
            usernameView.setText(username);

            // When there is no icon URL the end drawable is cleared, so a recycled row never keeps
            // another user's icon.
            if (!TextUtils.isEmpty(userTypeIconUrl)) {
                Resources res = itemView.getContext().getResources();
                int size = res.getDimensionPixelSize(R.dimen.conversation_user_type_icon_size);

                p3.i builder = new p3.i((Context) binder.context);
                builder.c = userTypeIconUrl;
                builder.f(size, size);
                // The loaded icon is placed at the end side of the username text.
                builder.d = new CompoundDrawableSpan(usernameView, DrawableSide.END);
                builder.e();
                p3.k_2 request = builder.a();
                e3.a_2.a(request.a).b(request);
            } else {
                usernameView.setCompoundDrawablesRelative(null, null, null, null);
            }

            String mostRecentMessage = cursor.getString(cursor.getColumnIndex("rich_content_content"));
            conversationViewHolder.mostRecentMessage.setText(mostRecentMessage);

            long updated = cursor.getLong(cursor.getColumnIndex("conversations_updated"));
            TimeFormatter timeFormatter = (TimeFormatter) binder.formatter;
            StringBuilder formatBuilder = (StringBuilder) binder.builder;
            // The shared builder's text is copied out before the next row reuses it.
            timeFormatter.format(formatBuilder, updated);
            conversationViewHolder.dateTime.setText(formatBuilder.toString());

            p3.i imageBuilder = new p3.i((p3.k_2) binder.imageRequest);
            imageBuilder.c = cursor.getString(cursor.getColumnIndex("users_icon_list_url"));
            imageBuilder.g(conversationViewHolder.userImage);

            p3.k_2 imageRequest = imageBuilder.a();
            e3.a_2.a(imageRequest.a).b(imageRequest);
        }
    }
}
