/*
 * Handles long presses on message rows by entering selection mode. It starts the fragment's action
 * mode if none is running, stores the pressed row's adapter position and message id in the
 * MessagesAdapter, and rebinds the whole list. Both action codes run the same steps.
 */
package app.ui.adapters;

import android.view.View;

import app.adapters.ConversationsHost;
import app.adapters.MessagesAdapter;
import app.feed.viewholder.MessageCompactViewHolder;
import app.fragment.ConversationFragment;

public final class RowLongClickListener implements View.OnLongClickListener {
    public final int action;
    public final RowContext row;

    public RowLongClickListener(RowContext row, int action) {
        this.action = action;
        this.row = row;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (action) {
            case 0: {
                ConversationsHost actions = row.actions;
                MessageCompactViewHolder tag = (MessageCompactViewHolder) view.getTag();
                ConversationFragment fragment = (ConversationFragment) actions;
                // Starting action mode only when none exists keeps a second long press from
                // opening a new mode on top of the current one.
                if (fragment.getActionMode() == null) {
                    fragment.setActionMode(fragment.requireActivity().startActionMode(fragment));
                }
                MessagesAdapter adapter = fragment.recyclerAdapter;
                long messageId = tag.messageId;
                adapter.selectedPosition = tag.getBindingAdapterPosition();
                // The same message id goes into both senderBinder.selectedId and
                // receiverBinder.timestamp, so both binders hold it before the rebind.
                adapter.senderBinder.selectedId = messageId;
                adapter.receiverBinder.timestamp = messageId;
                // notifyDataSetChanged rebinds every row, so the previously selected row is
                // redrawn too. Returning true consumes the long press, so no click follows it.
                adapter.notifyDataSetChanged();
                return true;
            }

            default: {
                ConversationsHost actions = row.actions;
                MessageCompactViewHolder tag = (MessageCompactViewHolder) view.getTag();
                ConversationFragment fragment = (ConversationFragment) actions;
                if (fragment.getActionMode() == null) {
                    fragment.setActionMode(fragment.requireActivity().startActionMode(fragment));
                }
                MessagesAdapter adapter = fragment.recyclerAdapter;
                long messageId = tag.messageId;
                adapter.selectedPosition = tag.getBindingAdapterPosition();
                adapter.senderBinder.selectedId = messageId;
                adapter.receiverBinder.timestamp = messageId;
                adapter.notifyDataSetChanged();
                return true;
            }
        }
    }
}
