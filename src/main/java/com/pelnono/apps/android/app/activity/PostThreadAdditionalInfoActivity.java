/*
 * Opens an editor for a thread's additional information and delivers its result to the launching
 * ThreadDetailFragment under request code 22144. The starter sends action 3 with a rich-content
 * key when one is given, else action 0, plus the thread and type ids. onCreate turns these into
 * PostAdditionalInfoFragment arguments, registers the fragment as the inherited editor state, and
 * uses the same insert check to choose an edit or post title.
 */
package com.pelnono.apps.android.app.activity;

import com.tippingcanoe.hukd.R;

import app.header.RichContentEditorActivity;

import app.fragment.ThreadDetailFragment;
import app.fragment.PostAdditionalInfoFragment;

import app.ui.editor.ContentEditorFragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;


import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnono.richcontent.RichContentKey;

public class PostThreadAdditionalInfoActivity extends RichContentEditorActivity {

    /**
     * A null key sends action 0 and no key; a non-null key is passed with action 3. The launch
     * goes through the fragment, so the fragment receives the result.
     */
    public static void start(ThreadDetailFragment fragment, RichContentKey richContentKey, long threadId, long threadTypeId) {
        Intent startPostThreadUpdateIntent = new Intent(fragment.getContext(), PostThreadAdditionalInfoActivity.class);

        if (richContentKey != null) {
            startPostThreadUpdateIntent.putExtra("com.tippingcanoe.hukd.extra:action", 3);
            startPostThreadUpdateIntent.putExtra("com.tippingcanoe.hukd.extra:rich_content_key", (Parcelable) richContentKey);
        } else {
            startPostThreadUpdateIntent.putExtra("com.tippingcanoe.hukd.extra:action", 0);
        }

        startPostThreadUpdateIntent.putExtra("com.tippingcanoe.hukd.extra:thread_id", threadId);
        startPostThreadUpdateIntent.putExtra("com.tippingcanoe.hukd.extra:thread_type_id", threadTypeId);
        // CLEAR_TOP with SINGLE_TOP reuses an editor already in the task instead of stacking
        // another one.
        startPostThreadUpdateIntent
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        fragment.startActivityForResult(startPostThreadUpdateIntent, 22144, null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        android.os.Bundle extras = getIntent().getExtras();
        if (extras != null) {
            long threadId = extras.getLong("com.tippingcanoe.hukd.extra:thread_id", -1);
            long threadTypeId = extras.getLong("com.tippingcanoe.hukd.extra:thread_type_id", -1);

            // A missing id stays at -1; for example, thread 15 with no type id fails the check.
            if (threadId <= -1 || threadTypeId <= -1) {
                finish();
            }

            FragmentManager fragmentManager = getSupportFragmentManager();
            if (savedInstanceState == null) {
                // Both branches build the same fragment with the thread and type ids. They differ
                // only in whether the base arguments come from the key or start empty, and both
                // pass 2 as the first argument.
                if (isInsertAction()) {
                    RichContentKey richContentKey = getRichContentKey();
                    setEditorState(new PostAdditionalInfoFragment());
                    Bundle arguments = ContentEditorFragment.createKeyArgs(2, richContentKey);
                    arguments.putLong("arg:thread_id", threadId);
                    arguments.putLong("arg:thread_type_id", threadTypeId);
                    getEditorState().setArguments(arguments);

                } else {
                    setEditorState(new PostAdditionalInfoFragment());
                    Bundle arguments = ContentEditorFragment.createEmptyArgs(2);
                    arguments.putLong("arg:thread_id", threadId);
                    arguments.putLong("arg:thread_type_id", threadTypeId);
                    getEditorState().setArguments(arguments);
                }

                // The fragment is added only on first creation, to avoid a duplicate editor;
                // recreation links the restored fragment again by its tag.
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.content, getEditorState(), "PostThreadAdditionalInfoFragment");
                fragmentTransaction.commit();
            } else {
                setEditorState((PostAdditionalInfoFragment) fragmentManager.findFragmentByTag("PostThreadAdditionalInfoFragment"));
            }

            // The title uses the same insert check as the arguments, so the title and the
            // arguments always describe the same mode.
            int activityTitle = isInsertAction() ? R.string.activity_title_edit_thread_additional_info : R.string.activity_title_post_thread_additional_info;

            setTitle(activityTitle);
        }
    }
}
