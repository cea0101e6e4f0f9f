package com.pelnono.apps.android.app.activity;

import common.BackPressHandler;

import helpers.HashCombiner;

import app.header.ToolbarActivity;

import app.fragment.GroupSelectionFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import b2.P_2;
import b2.a_2;

public class GroupSelectionActivity
        extends ToolbarActivity {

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

        P_2 fm = F();

        // On recreation nothing is added, because the fragment manager restores the fragment
        // itself.
        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras();
            if (args == null) {
                finish();
            } else {
                final long threadTypeId = args.getLong("com.tippingcanoe.hukd.extra:thread_type_id", -1);

                // A missing thread type defaults to -1 and closes the screen. The selected group
                // id has no default of its own and falls back to 0.
                if (threadTypeId <= -1) {
                    finish();
                } else {
                    final long selectedMainGroupId = args.getLong("com.tippingcanoe.hukd.extra:selected_main_group_id");

                    Fragment f = new GroupSelectionFragment();

                    // The bundle is sized for 2 entries: the thread type plus the selected group
                    // id added on the next line.
                    Bundle fragArgs = HashCombiner.bundleWithLong(2, threadTypeId, "arg:thread_type_id");
                    fragArgs.putLong("arg:selected_main_group_id", selectedMainGroupId);
                    f.N0(fragArgs);

                    // add the fragment to the content container
                    a_2 ft = new a_2(fm);
                    ft.g(com.tippingcanoe.hukd.R.id.content, f, "GroupSelectionFragment", 1);
                    ft.e(false);
                }
            }
        }

        b().a(this, new BackPressHandler(this, 5));
    }

}
