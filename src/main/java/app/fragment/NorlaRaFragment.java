/*
 * Runs the discussion-thread editor, which adds a group choice to the fields of
 * PostThreadFragment. onActivityCreated creates an ActivityHolder for the group, either from the
 * arg:group argument or from saved state. When an existing thread is bound, the cursor overwrites
 * the group. Form validation needs both the base checks and the group selector to pass. Activity
 * results reach the selector before the superclass, and the group id is saved under arg:group_id.
 */
package app.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.database.query.ActivityHolder;
import java.util.Collections;
import org.json.JSONObject;
import app.follow.FollowMarker;
import app.ui.actions.PepperContentContract;
import com.tippingcanoe.hukd.R;

public class NorlaRaFragment extends PostThreadFragment implements FollowMarker {

    public ActivityHolder groupSelector;

    public NorlaRaFragment() {
    }

    @Override
    public final JSONObject getOcularEvents() {
        return new JSONObject(Collections.singletonMap("screen_name", "discussion_post"));
    }

    @Override
    public final String[] getThreadProjection() {
        return new String[] {
                "threads_id", "threads_title", "threads_main_group_id",
                "groups_title", "rich_content_object_id",
                "rich_content_object_type", "rich_content_content",
                "rich_content_tags_info"
        };
    }

    @Override
    public final Uri getThreadUri() {
        return PepperContentContract.threadMetadataUri;
    }

    @Override
    public final void bindThreadCursor(Cursor cursor) {
        super.bindThreadCursor(cursor);

        // Columns are looked up by name, so both must stay in getThreadProjection.
        long groupId = cursor.getLong(cursor.getColumnIndex("threads_main_group_id"));
        String groupTitle = cursor.getString(cursor.getColumnIndex("groups_title"));

        ActivityHolder selector = groupSelector;
        // The thread's group id and title go into the selector, and the title is also shown in its
        // label view.
        selector.groupId = groupId;
        selector.groupTitle = groupTitle;
        ((TextView) selector.groupView).setText(groupTitle);
    }

    @Override
    public final boolean prepareFormBundle(Bundle args) {
        // && short-circuits, so the group selector is consulted only after the title and
        // description checks pass.
        return super.prepareFormBundle(args)
            && groupSelector.validate(args);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        BaseBundle arguments = getArguments();

        if (savedInstanceState == null) {
            // Falls back to -1 when there are no arguments or the key is missing.
            long groupId = arguments != null ? arguments.getLong("arg:group", -1L) : -1L;
            groupSelector = new ActivityHolder(this, groupId);
        } else {
            groupSelector = new ActivityHolder(this, savedInstanceState);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The selector sees every result first; the superclass then passes it to the image picker.
        groupSelector.handleResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_post_discussion_thread, container, false);
    }

    @Override
    public final void onDestroyView() {
        // Drops the reference to the destroyed view so the selector does not keep it after
        // onDestroyView.
        groupSelector.groupView = null;
        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putLong("arg:group_id", groupSelector.groupId);
        super.onSaveInstanceState(outState);
    }
}
