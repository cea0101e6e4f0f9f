/*
 * Adapter that gives editor code the comment detail activity as its context and as the owner of
 * its loader manager.
 */
package app.thread;

import android.content.Context;

import app.follow.EditorHost;
import app.tagged.LoaderManagerCompat;

import com.pelnono.apps.android.app.activity.MainCommentDetailActivity;

public final class MainCommentDetailHost implements EditorHost {
        public final MainCommentDetailActivity activity;

        public MainCommentDetailHost(MainCommentDetailActivity activity) {
                this.activity = activity;
        }

        @Override
        public final LoaderManagerCompat getEditorLoaderManager() {
                // The loader manager is fetched for the activity on each call rather than held in
                // a field.
                return LoaderManagerCompat.getInstance(activity);
        }

        @Override
        public final Context getContext() {
                return this.activity;
        }
}
