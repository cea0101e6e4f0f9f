package app.adapters;

import app.feed.viewholder.ThreadUpdateViewHolder;

/**
 * Receives clicks on thread update rows and their content.
 */
public interface ThreadUpdateListener {
    /** A tap on an update's content that hit no link (RichContentLinkMovementMethod). */
    void onThreadUpdateClicked(ThreadUpdateViewHolder holder);
}
