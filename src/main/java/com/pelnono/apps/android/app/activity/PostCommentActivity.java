/*
 * Opens the comment editor for a thread and returns its outcome to the caller under request code
 * 22136. Three static starters encode the mode in an action extra: 0 with no content, 1 with a
 * rich-content holder, 3 with a rich-content key, and 2 for quoting. Each also sends the thread,
 * type, parent and replied-to ids and a fixed oldest-first sort. onCreate decodes those extras,
 * builds the matching CommentFragment arguments, registers the fragment as the inherited editor
 * state, and picks one of four titles from the mode and the parent id.
 */
package com.pelnono.apps.android.app.activity;

import com.tippingcanoe.hukd.R;

import app.thread.UserListBaseActivity;

import app.header.RichContentEditorActivity;

import app.fragment.CommentFragment;

import app.ui.editor.ContentEditorFragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnono.apps.android.api.content.RichContentHolder;
import com.pelnono.presentation.comment.CommentSortBy;
import com.pelnono.richcontent.RichContentKey;

import androidx.core.os.BundleCompat;

import app.analytics.AnalyticsScreen;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

public class PostCommentActivity extends RichContentEditorActivity implements AnalyticsScreen {

    /**
     * Filled by AndroidInjection.inject in onCreate and handed out through androidInjector.
     */
    public DispatchingAndroidInjector<Object> injector;

    @Override
    public final AndroidInjector<Object> androidInjector() {
        return injector;
    }

    /**
     * A non-null holder is sent with action 1 as content for the editor; a null one sends action 0
     * and no holder. All ids pass through unchanged, and the result comes back to the given
     * activity under request code 22136.
     */
    public static void startPostComment(
      UserListBaseActivity activity,
      RichContentHolder richContent,
      long threadId,
      long typeThreadId,
      long parentCommentId,
      long replyingToCommentId
    ) {
        // The sort is fixed to oldest first whatever the caller is, and onCreate forwards it to
        // the fragment as the parent comment sort.
        CommentSortBy sortBy = CommentSortBy.OLDEST_FIRST;

        Intent startPostCommentIntent = new Intent(activity, PostCommentActivity.class);

        if (richContent != null) {
            startPostCommentIntent.putExtra("com.tippingcanoe.hukd.extra:action", 1);
            startPostCommentIntent.putExtra("com.tippingcanoe.hukd.extra:rich_content_holder", richContent);
        } else {
            startPostCommentIntent.putExtra("com.tippingcanoe.hukd.extra:action", 0);
        }

        startPostCommentIntent.putExtra("com.tippingcanoe.hukd.extra:thread_id", threadId);
        startPostCommentIntent.putExtra("com.tippingcanoe.hukd.extra:type_thread_id", typeThreadId);
        startPostCommentIntent.putExtra("com.tippingcanoe.hukd.extra:parent_comment_id", parentCommentId);
        startPostCommentIntent.putExtra("com.tippingcanoe.hukd.extra:replying_to_comment_id", replyingToCommentId);
        startPostCommentIntent.putExtra("com.tippingcanoe.hukd.extra:comment_sort_by", (Parcelable) sortBy);

        // CLEAR_TOP with SINGLE_TOP reuses an editor already in the task and clears anything above
        // it, instead of stacking a second editor.
        startPostCommentIntent
          .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
            | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        activity.startActivityForResult(startPostCommentIntent, 22136);
    }

    /**
     * Sends action 3 with a rich-content key instead of a holder. The replied-to id is always -1
     * because this starter takes none; in onCreate the parent id alone decides between the reply
     * and comment titles.
     */
    public static void startPostCommentFromKey(
      FragmentActivity activity,
      RichContentKey key,
      long threadId,
      long typeThreadId,
      long parentCommentId
    ) {
        CommentSortBy sortBy = CommentSortBy.OLDEST_FIRST;

        Intent startPostCommentIntent = new Intent(activity, PostCommentActivity.class);
        startPostCommentIntent.putExtra("com.tippingcanoe.hukd.extra:action", 3);

        startPostCommentIntent.putExtra("com.tippingcanoe.hukd.extra:rich_content_key", (Parcelable) key);

        startPostCommentIntent.putExtra("com.tippingcanoe.hukd.extra:thread_id", threadId);
        startPostCommentIntent.putExtra("com.tippingcanoe.hukd.extra:type_thread_id", typeThreadId);
        startPostCommentIntent.putExtra("com.tippingcanoe.hukd.extra:parent_comment_id", parentCommentId);
        startPostCommentIntent.putExtra("com.tippingcanoe.hukd.extra:replying_to_comment_id", -1L);
        startPostCommentIntent.putExtra("com.tippingcanoe.hukd.extra:comment_sort_by", (Parcelable) sortBy);

        startPostCommentIntent
          .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
            | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        activity.startActivityForResult(startPostCommentIntent, 22136);
    }

    /**
     * Quotes a comment (action 2): the editor opens on the comment's content under its author's name, and what is
     * sent is a new comment on the thread, so the result comes back as a posted comment's (request code 22136).
     */
    public static void startPostCommentQuote(
      FragmentActivity activity,
      RichContentKey key,
      String username,
      long threadId,
      long typeThreadId
    ) {
        activity.startActivityForResult(new Intent(activity, PostCommentActivity.class)
          .putExtra("com.tippingcanoe.hukd.extra:action", 2)
          .putExtra("com.tippingcanoe.hukd.extra:rich_content_key", (Parcelable) key)
          .putExtra("com.tippingcanoe.hukd.extra:quote_username", username)
          .putExtra("com.tippingcanoe.hukd.extra:thread_id", threadId)
          .putExtra("com.tippingcanoe.hukd.extra:type_thread_id", typeThreadId)
          .putExtra("com.tippingcanoe.hukd.extra:parent_comment_id", -1L)
          .putExtra("com.tippingcanoe.hukd.extra:replying_to_comment_id", -1L)
          .putExtra("com.tippingcanoe.hukd.extra:comment_sort_by", (Parcelable) CommentSortBy.OLDEST_FIRST)
          .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP), 22136);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Fields are injected before the base class runs its own creation steps.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            long threadId = extras.getLong("com.tippingcanoe.hukd.extra:thread_id", -1);
            long threadTypeId = extras.getLong("com.tippingcanoe.hukd.extra:type_thread_id", -1);
            long parentCommentId = extras.getLong("com.tippingcanoe.hukd.extra:parent_comment_id", -1);
            long replyingToCommentId = extras.getLong("com.tippingcanoe.hukd.extra:replying_to_comment_id", -1);
            // BundleCompat reads the parcelable with its class the same way on old and new
            // platform versions. A missing value gives null, which is passed on to the fragment as
            // it is.
            CommentSortBy parentCommentSortBy = BundleCompat.getParcelable(extras, "com.tippingcanoe.hukd.extra:comment_sort_by", CommentSortBy.class);

            // Both ids default to -1 when absent; for example, thread 10 with no type id fails
            // this check.
            if (threadId <= -1 || threadTypeId <= -1) {
                finish();
            }

            FragmentManager fragmentManager = getSupportFragmentManager();
            if (savedInstanceState == null) {
                // The quoted content's key goes in arg:rich_content_key and the author's name in
                // arg:rich_content_string. No replied-to id is passed in this mode.
                if (getActionType() == 2) {
                    RichContentKey richContentKey = getRichContentKey();
                    String target = getQuoteUsername();
                    setEditorState(new CommentFragment());
                    Bundle arguments = new Bundle(7);
                    arguments.putInt("arg:action", 2);
                    arguments.putParcelable("arg:rich_content_key", richContentKey);
                    arguments.putString("arg:rich_content_string", target);
                    arguments.putLong("arg:thread_id", threadId);
                    arguments.putLong("arg:thread_type_id", threadTypeId);
                    arguments.putLong("arg:parent_comment_id", parentCommentId);
                    arguments.putParcelable("arg:parent_comment_sort_by", parentCommentSortBy);
                    getEditorState().setArguments(arguments);
                } else if (isInsertAction()) {
                    RichContentKey richContentKey = getRichContentKey();
                    setEditorState(new CommentFragment());
                    Bundle arguments = ContentEditorFragment.createKeyArgs(5, richContentKey);
                    arguments.putLong("arg:thread_id", threadId);
                    arguments.putLong("arg:thread_type_id", threadTypeId);
                    arguments.putLong("arg:parent_comment_id", parentCommentId);
                    arguments.putLong("arg:replying_to_comment_id", replyingToCommentId);
                    arguments.putParcelable("arg:parent_comment_sort_by", parentCommentSortBy);
                    getEditorState().setArguments(arguments);
                } else {
                    // A holder found in the extras becomes action 1 arguments; without one, the
                    // editor starts from createEmptyArgs(5).
                    RichContentHolder richContentHolder = getRichContentHolder();
                    setEditorState(new CommentFragment());
                    Bundle arguments;
                    if (richContentHolder != null) {
                        arguments = new Bundle(7);
                        arguments.putInt("arg:action", 1);
                        arguments.putParcelable("arg:rich_content_holder", richContentHolder);
                    } else {
                        arguments = ContentEditorFragment.createEmptyArgs(5);
                    }
                    arguments.putLong("arg:thread_id", threadId);
                    arguments.putLong("arg:thread_type_id", threadTypeId);
                    arguments.putLong("arg:parent_comment_id", parentCommentId);
                    arguments.putLong("arg:replying_to_comment_id", replyingToCommentId);
                    arguments.putParcelable("arg:parent_comment_sort_by", parentCommentSortBy);
                    getEditorState().setArguments(arguments);
                }

                // The fragment is added only on first creation, and its tag is what the recreation
                // branch below looks up.
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.content, getEditorState(), "PostCommentFragment");
                fragmentTransaction.commit();
            } else {
                // Recreation restores the fragment with its arguments, so only the editor-state
                // reference is pointed at it again.
                setEditorState((CommentFragment) fragmentManager.findFragmentByTag("PostCommentFragment"));
            }

            // Insert with parent 7 gives the edit-reply title, insert with parent -1 edit comment,
            // non-insert with parent 7 post reply, and non-insert with parent -1 post comment. The
            // replied-to id plays no part here.
            int activityTitle = (isInsertAction() || parentCommentId != -1) ?
              (isInsertAction() ?
                (parentCommentId != -1 ? R.string.activity_title_edit_reply : R.string.activity_title_edit_comment) :
                R.string.activity_title_post_reply) :
              R.string.activity_title_post_comment;

            setTitle(activityTitle);
        }
    }

}
