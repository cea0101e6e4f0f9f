/*
 * Opens the rich-content editor for a thread description as a tips fragment whose arguments depend
 * on the action type the base activity reports. Every variant also carries the thread id, thread
 * type and display-tips flag from the launch extras. The built fragment is stored as editor state
 * and then added to the content container. After recreation the restored fragment is looked up by
 * tag and stored as editor state again.
 */
package com.pelnono.apps.android.app.activity;

import app.header.RichContentEditorActivity;

import app.fragment.ShowTipsFragment;

import app.ui.editor.ContentEditorFragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import androidx.fragment.app.FragmentManager;

public class EditThreadDescriptionActivity
        extends RichContentEditorActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentManager fm = getSupportFragmentManager();

        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras();
            if (args == null) {
                finish();
            } else {
                // These extras use the bare "extra:" prefix; missing ids read as -1 and a missing
                // tips flag reads as false.
                final long threadId = args.getLong("extra:thread_id", -1);
                final long threadType = args.getLong("extra:thread_type", -1);
                final boolean displayTips = args.getBoolean("extra:display_tips", false);

                // Action 4 passes the base activity's rich-content holder as a parcelable, and
                // action 3 builds key-based arguments from getRichContentKey. Any other action
                // starts from empty arguments, still built with action 3.
                if (getActionType() == 4) {
                    ShowTipsFragment f = new ShowTipsFragment();
                    // A capacity of 5 covers the five entries put below.
                    Bundle fragArgs = new Bundle(5);
                    fragArgs.putInt("arg:action", 4);
                    fragArgs.putParcelable("arg:rich_content_holder", getRichContentHolder());
                    fragArgs.putLong("arg:thread_id", threadId);
                    fragArgs.putLong("arg:thread_type", threadType);
                    fragArgs.putBoolean("arg:display_tips", displayTips);
                    f.setArguments(fragArgs);

                    setEditorState(f);
                } else if (getActionType() == 3) {
                    ShowTipsFragment f = new ShowTipsFragment();
                    Bundle fragArgs = ContentEditorFragment.createKeyArgs(3, getRichContentKey());
                    fragArgs.putLong("arg:thread_id", threadId);
                    fragArgs.putLong("arg:thread_type", threadType);
                    fragArgs.putBoolean("arg:display_tips", displayTips);
                    f.setArguments(fragArgs);

                    setEditorState(f);
                } else {
                    ShowTipsFragment f = new ShowTipsFragment();
                    Bundle fragArgs = ContentEditorFragment.createEmptyArgs(3);
                    fragArgs.putLong("arg:thread_id", threadId);
                    fragArgs.putLong("arg:thread_type", threadType);
                    fragArgs.putBoolean("arg:display_tips", displayTips);
                    f.setArguments(fragArgs);

                    setEditorState(f);
                }

                // add the fragment to the content container
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(com.tippingcanoe.hukd.R.id.content, getEditorState(), "EditThreadDescriptionFragment");
                ft.commit();
            }
        } else {
            // Editor state is set again here because only the fragment itself, not the activity's
            // reference to it, is restored by the fragment manager.
            setEditorState((ShowTipsFragment) fm.findFragmentByTag("EditThreadDescriptionFragment"));
        }
    }
}
