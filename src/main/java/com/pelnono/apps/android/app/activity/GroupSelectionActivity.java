/*
 * Shows a group picker for a thread type and passes the type and the currently selected main group
 * from the launch extras into the fragment's arguments. The screen closes when the extras are
 * missing or the type is -1 or less. A back press simply finishes it.
 */
package com.pelnono.apps.android.app.activity;

import app.header.ToolbarActivity;

import app.fragment.GroupSelectionFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class GroupSelectionActivity
        extends ToolbarActivity {

    /**
     * Both values travel as long extras; onCreate gives only the thread type a -1 default.
     */
    public static Intent createIntent(
            Context ctx, long threadTypeId, long selectedGroupId
    ) {
        Intent i = new Intent(ctx, GroupSelectionActivity.class);
        i.putExtra("com.tippingcanoe.hukd.extra:thread_type_id", threadTypeId);
        i.putExtra("com.tippingcanoe.hukd.extra:selected_main_group_id", selectedGroupId);

        return i;
    }

    @Override
    public final int getLayoutResource() {
        return com.tippingcanoe.hukd.R.layout.activity_group_selection;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentManager fm = getSupportFragmentManager();

        // Recreation needs nothing here, because no field keeps the fragment and the fragment
        // manager restores it on its own.
        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras();
            if (args == null) {
                finish();
            } else {
                // A missing type reads as -1 and so closes the screen, the same as an explicit
                // negative value.
                final long threadTypeId = args.getLong("com.tippingcanoe.hukd.extra:thread_type_id", -1);

                if (threadTypeId <= -1) {
                    finish();
                } else {
                    // Without a default, a missing group id reads as 0 rather than failing.
                    final long selectedMainGroupId = args.getLong("com.tippingcanoe.hukd.extra:selected_main_group_id");

                    Fragment f = new GroupSelectionFragment();

                    Bundle fragArgs = new Bundle(2);
                    fragArgs.putLong("arg:thread_type_id", threadTypeId);
                    fragArgs.putLong("arg:selected_main_group_id", selectedMainGroupId);
                    f.setArguments(fragArgs);

                    // add the fragment to the content container
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.add(com.tippingcanoe.hukd.R.id.content, f, "GroupSelectionFragment");
                    ft.commit();
                }
            }
        }

        // Back leaves the selection without choosing a group.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

}
