/*
 * Bundles the state shared by one set of message rows and their click listeners: a time formatter,
 * a text buffer, the conversation host, the smiley manager, the position and view type fixed at
 * construction, a reusable SpannableStringBuilder and a selectedId. Only menu and selectedId can
 * change after construction, and selectedId starts at -1.
 */
package app.ui.adapters;

import android.text.SpannableStringBuilder;

import app.adapters.ConversationsHost;
import app.richcontent.SmileyManager;
import format.elapsed.UnitFallbackFormatter;
import format.elapsed.TimeFormatter;

public final class RowContext {
    public final StringBuilder buffer;
    public final ConversationsHost actions;
    public final int position;
    public final int viewType;
    public final SpannableStringBuilder textBuilder = new SpannableStringBuilder();
    public SmileyManager menu;
    public long selectedId = -1;
    public final TimeFormatter parent;

    public RowContext(UnitFallbackFormatter timeFormatter, StringBuilder builder, ConversationsHost conversationsHost, SmileyManager messageConverters, int position, int viewType) {
        this.parent = timeFormatter;
        this.buffer = builder;
        this.actions = conversationsHost;
        this.position = position;
        this.viewType = viewType;
        this.menu = messageConverters;
    }
}
