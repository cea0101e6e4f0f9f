/*
 * Abstract thread screen that supplies a fixed layout and reacts to thread events. Sort-order
 * updates only record the chosen comment sort. Discussion data updates recolor the title, the
 * toolbar and the system bars by expiry, and set the title text. onCreate looks up the title view
 * and app bar that setPosting, getNavigationButton and bindThreadData read, so those fields stay
 * null until it has run.
 */
package app.thread;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.tippingcanoe.hukd.R;

import app.window.SystemBars;
import app.adapter.delegates.CommentSortByUpdate;
import app.adapter.delegates.DiscussionFeedbackThreadDataUpdate;
import app.adapter.delegates.ThreadEvent;
import app.common.navigation.DiscussionFeedbackThreadData;
import app.display.ColorAttribute;

public abstract class DiscussionThreadBaseActivity extends AbstractThreadActivity {

        public TextView titleView;
        public AppBarLayout appBarLayout;

        @Override
        public final int getLayoutResource() {
                return R.layout.activity_discussion_feedback_thread;
        }

        @Override
        public final void setPosting(boolean posting) {
                // Posting shows the title and anything else hides it; a later data update can
                // still hide an empty title.
                titleView.setVisibility(posting ? View.VISIBLE : View.GONE);
        }

        @Override
        public final View getNavigationButton() {
                // The whole app bar is returned as the navigation button view.
                return appBarLayout;
        }

        @Override
        public final void bindThreadData(ThreadEvent data) {
                if (data instanceof CommentSortByUpdate) {
                        if (data instanceof CommentSortByUpdate) {
                                CommentSortByUpdate sortByUpdate = (CommentSortByUpdate) data;
                                // Only the field changes here; no view is redrawn for a sort
                                // update.
                                this.commentSortBy = sortByUpdate.getCommentSortBy();
                        }
                }
                else if (data instanceof DiscussionFeedbackThreadDataUpdate) {
                        DiscussionFeedbackThreadDataUpdate detailEvent = (DiscussionFeedbackThreadDataUpdate) data;
                        DiscussionFeedbackThreadData thread = detailEvent.getDiscussionFeedbackThreadData();
                        // One expiry flag drives the title background, the toolbar and the status
                        // bar color, so all three switch together.
                        final boolean isExpired = thread.isExpired();
                        titleView.setBackgroundResource(isExpired ? R.color.discussion_thread_detail_title_prefix_expired_toolbar : R.color.colorPrimary);
                        this.toolbar.setBackgroundResource(isExpired ? R.color.discussion_thread_detail_title_prefix_expired_toolbar : R.color.colorPrimary);
                        // Light system bars are requested only outside night mode, and the bar
                        // color follows the same expiry choice.
                        SystemBars.applySystemBarColors(this.getWindow(), this, false, !SystemBars.isNightMode(this), new ColorAttribute(R.attr.colorSurface), isExpired ? new ColorAttribute(R.attr.colorExpired) : new ColorAttribute(R.attr.colorPrimary), R.style.Theme_Pepper);
                        SpannableStringBuilder title = new SpannableStringBuilder(thread.getTitle());
                        titleView.setText(title, TextView.BufferType.SPANNABLE);
                        // An empty title hides the view whatever setPosting chose: a thread titled
                        // "" ends with the title GONE.
                        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
                }
        }

        @Override
        public void onCreate(final Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // These lookups follow super.onCreate, and every other method here dereferences
                // their results.
                this.titleView = (TextView) findViewById(R.id.thread_title);
                this.appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
                // The starting colors assume a thread that has not expired; the first data update
                // switches them if it has.
                SystemBars.applySystemBarColors(this.getWindow(), this, false, !SystemBars.isNightMode(this), new ColorAttribute(R.attr.colorSurface), new ColorAttribute(R.attr.colorPrimary), R.style.Theme_Pepper);
        }
}
