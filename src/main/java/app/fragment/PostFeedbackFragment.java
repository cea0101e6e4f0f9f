/*
 * Runs the feedback-thread editor. It keeps all form behaviour of PostThreadFragment and supplies
 * only an analytics screen name, its own layout, and a cursor query without group columns.
 */
package app.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import org.json.JSONObject;
import app.ui.actions.PepperContentContract;
import com.tippingcanoe.hukd.R;

public class PostFeedbackFragment extends PostThreadFragment {

    public PostFeedbackFragment() {
    }

    @Override
    public final JSONObject getOcularEvents() {
        return new JSONObject(Collections.singletonMap("screen_name", "feedback_post"));
    }

    @Override
    public final String[] getThreadProjection() {
        // These columns cover what the superclass bindThreadCursor reads: the thread title plus
        // the rich-content fields used to rebuild the description.
        return new String[] {
            "threads_id", "threads_title", "rich_content_object_id",
            "rich_content_object_type", "rich_content_content",
            "rich_content_tags_info"
        };
    }

    @Override
    public final Uri getThreadUri() {
        return PepperContentContract.threadRichContentUri;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_post_feedback_thread, container, false);
    }
}
