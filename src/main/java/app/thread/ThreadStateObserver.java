/*
 * Observer with two roles chosen by its type code. Type 0 takes thread states and sets up the
 * comment composer. Any other type passes thread events to the owner's bindThreadData. A loaded
 * state shows the composer and then enables input or locks it, and an empty state hides the
 * container. Any other state leaves the views as they are.
 */
package app.thread;

import android.view.View;

import androidx.lifecycle.Observer;

import com.tippingcanoe.hukd.R;

import app.adapter.delegates.ThreadEmptyState;
import app.adapter.delegates.ThreadEvent;
import app.adapter.delegates.ThreadLoadedState;
import app.adapter.delegates.ThreadState;
import androidx.core.content.ContextCompat;
import drawables.DrawableUtils;

public final class ThreadStateObserver implements Observer {
        /**
         * Code 0 expects ThreadState values; any other code expects ThreadEvent values, and a
         * wrong type fails the cast.
         */
        public final int type;
        public final AbstractThreadActivity owner;

        public ThreadStateObserver(final AbstractThreadActivity owner, final int type) {
                this.type = type;
                this.owner = owner;
        }

        @Override
        public final void onChanged(final Object data) {
                switch (this.type) {
                        case 0: {
                                final ThreadState state = (ThreadState) data;
                                final AbstractThreadActivity activity = this.owner;
                                if (state instanceof ThreadLoadedState) {
                                        final ThreadLoadedState threadLoadedState = (ThreadLoadedState) state;
                                        final View postCommentContainer = activity.postCommentContainer;
                                        // Only the container is null-checked; the buttons and
                                        // input below are dereferenced directly.
                                        if (postCommentContainer != null) {
                                                postCommentContainer.setVisibility(View.VISIBLE);
                                        }

                                        if (threadLoadedState.canPostComment) {
                                                activity.expandButton.setVisibility(View.VISIBLE);
                                                activity.submitButton.setVisibility(View.VISIBLE);
                                                // Both branches set the hint, enabled flag, hint
                                                // color and drawables, so repeated states leave no
                                                // mix of the two setups.
                                                activity.commentInput.setHint(R.string.post_comment_hint);
                                                activity.commentInput.setEnabled(true);
                                                activity.commentInput.setHintTextColor(ContextCompat.getColor(activity, R.color.thread_hint_post_comment));
                                                // Clearing the compound drawables removes the lock
                                                // icon a previous disabled state may have set.
                                                activity.commentInput.setCompoundDrawables(null, null, null, null);
                                        }
                                        else {
                                                activity.expandButton.setVisibility(View.GONE);
                                                activity.submitButton.setVisibility(View.GONE);
                                                // Clearing the text drops any unsent draft once
                                                // posting is not allowed.
                                                activity.commentInput.setText(null);
                                                activity.commentInput.setHint(R.string.post_comment_disabled);
                                                activity.commentInput.setEnabled(false);
                                                activity.commentInput.setHintTextColor(ContextCompat.getColor(activity, R.color.thread_post_comment_disabled));
                                                // The lock icon is tinted with the same disabled
                                                // color as the hint.
                                                DrawableUtils.setTintedDrawable(activity, activity.commentInput, R.drawable.ic_lock, 0, R.color.thread_post_comment_disabled, true);
                                        }
                                }
                                else if (state instanceof ThreadEmptyState) {
                                        // An empty state hides only the container; the buttons and
                                        // input keep whatever a loaded state last set.
                                        final View postCommentContainer = activity.postCommentContainer;
                                        if (postCommentContainer != null) {
                                                postCommentContainer.setVisibility(View.GONE);
                                        }
                                }
                                break;
                        }
                        default: {
                                final ThreadEvent event = (ThreadEvent) data;
                                // Events go to the same activity that owns this observer.
                                this.owner.bindThreadData(event);
                                break;
                        }
                }
        }
}
