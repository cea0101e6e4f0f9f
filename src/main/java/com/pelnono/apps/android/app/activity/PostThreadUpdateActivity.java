/*
 * Opens an editor for a thread update and returns its result to the launching fragment under
 * request code 22137. The starter sends action 3 with a rich-content key when one is given, else
 * action 0, along with the thread and type ids. onCreate builds PostThreadUpdateFragment arguments
 * from the key or empty, registers the fragment as the inherited editor state, and chooses an edit
 * or post title.
 */
package com.pelnono.apps.android.app.activity;

import com.tippingcanoe.hukd.R;

import app.header.RichContentEditorActivity;

import app.fragment.PostThreadUpdateFragment;

import app.ui.editor.ContentEditorFragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnono.richcontent.RichContentKey;

public class PostThreadUpdateActivity extends RichContentEditorActivity {

    public static void start(Fragment fragment, RichContentKey richContentKey, long threadId, long threadTypeId) {
        Intent startPostThreadUpdateIntent = new Intent(fragment.getContext(), PostThreadUpdateActivity.class);

        if (richContentKey != null) {
            startPostThreadUpdateIntent.putExtra("com.tippingcanoe.hukd.extra:action", 3);
            startPostThreadUpdateIntent.putExtra("com.tippingcanoe.hukd.extra:rich_content_key", (Parcelable) richContentKey);
        } else {
            startPostThreadUpdateIntent.putExtra("com.tippingcanoe.hukd.extra:action", 0);
        }

        startPostThreadUpdateIntent.putExtra("com.tippingcanoe.hukd.extra:thread_id", threadId);
        startPostThreadUpdateIntent.putExtra("com.tippingcanoe.hukd.extra:thread_type_id", threadTypeId);
        startPostThreadUpdateIntent
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        fragment.startActivityForResult(startPostThreadUpdateIntent, 22137, null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        android.os.Bundle extras = getIntent().getExtras();
        if (extras != null) {
            long threadId = extras.getLong("com.tippingcanoe.hukd.extra:thread_id", -1);
            long threadTypeId = extras.getLong("com.tippingcanoe.hukd.extra:thread_type_id", -1);

            // Only the thread id is checked here; a missing type id stays -1 and is passed to the
            // fragment as it is.
            if (threadId <= -1) {
                finish();
            }

            FragmentManager fragmentManager = getSupportFragmentManager();
            if (savedInstanceState == null) {
                // A key is used only when the insert check passes, so a key sent with a non-insert
                // action still yields empty arguments.
                RichContentKey richContentKey = isInsertAction() ? getRichContentKey() : null;
                setEditorState(new PostThreadUpdateFragment());
                Bundle arguments;
                if (richContentKey != null) {
                    arguments = ContentEditorFragment.createKeyArgs(2, richContentKey);
                } else {
                    arguments = ContentEditorFragment.createEmptyArgs(2);
                }

                // The ids are added after the base arguments in both cases, so they sit alongside
                // whatever createKeyArgs or createEmptyArgs put in.
                arguments.putLong("arg:thread_id", threadId);
                arguments.putLong("arg:thread_type_id", threadTypeId);
                getEditorState().setArguments(arguments);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.content, getEditorState(), "PostThreadUpdateFragment");
                fragmentTransaction.commit();
            } else {
                // Recreation points the editor state at the restored fragment, found by the tag
                // used when it was added.
                setEditorState((PostThreadUpdateFragment) fragmentManager.findFragmentByTag("PostThreadUpdateFragment"));
            }

            // For example, an insert action shows the edit-update title and any other action the
            // post-update title.
            int activityTitle = isInsertAction() ? R.string.activity_title_edit_thread_update : R.string.activity_title_post_thread_update;

            setTitle(activityTitle);
        }
    }
}
