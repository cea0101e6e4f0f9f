/*
 * Handles taps on message rows in a conversation. The action code fixed at construction picks what
 * a tap does, and the host fragment is reached through the shared RowContext. Codes 0 and 1 only
 * end the fragment's action mode. Any other code ends it and then opens a context menu sheet for
 * an unsent message, whose item handling goes to a ConversationMenuListener bound to the tapped
 * holder.
 */
package app.ui.adapters;

import android.view.View;

import app.adapters.ConversationsHost;
import app.common.navigation.MenuSheetContent;
import app.feed.viewholder.MessageCompactViewHolder;
import app.fragment.ConversationFragment;
import app.fragment.ConversationMenuListener;
import app.common.navigation.ShowMenuSheet;
import command.GlobalCommandHandler;

import com.tippingcanoe.hukd.R;

public final class RowClickListener implements View.OnClickListener {
    public final int action;
    public final RowContext row;

    public RowClickListener(RowContext row, int action) {
        this.action = action;
        this.row = row;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ConversationsHost actions = row.actions;
                MessageCompactViewHolder tag = (MessageCompactViewHolder) view.getTag();
                ((ConversationFragment) actions).finishActionMode();
                return;
            }

            case 1: {
                ConversationsHost actions = row.actions;
                MessageCompactViewHolder tag = (MessageCompactViewHolder) view.getTag();
                ((ConversationFragment) actions).finishActionMode();
                return;
            }

            default: {
                ConversationsHost actions = row.actions;
                MessageCompactViewHolder tag = (MessageCompactViewHolder) view.getTag();
                // The host must be a ConversationFragment and the view's tag a
                // MessageCompactViewHolder, or these casts throw ClassCastException.
                ConversationFragment fragment = (ConversationFragment) actions;
                fragment.finishActionMode();
                MenuSheetContent content = new MenuSheetContent(R.string.bottom_sheet_context_menu_title_message_not_sent,
                        R.menu.fragment_conversation_context_menu_unsent_message, null,
                        new ConversationMenuListener(fragment, tag), null, null, null, null);
                // A new GlobalCommandHandler is built per tap from the fragment's activity, child
                // fragment manager and view, so the fragment must be attached or requireActivity
                // throws.
                new GlobalCommandHandler(fragment.requireActivity(), fragment.getChildFragmentManager(), fragment.getView(), fragment).handleCommand(new ShowMenuSheet(content));
                return;
            }
        }
    }
}
