/*
 * Shows a location picker built from an array of location ids passed in the launch extras, reusing
 * the group-selection layout. On first creation it adds the fragment with those ids. After
 * recreation it re-binds locationFragment to the restored instance by tag.
 */
package com.pelnono.apps.android.app.activity;

import app.header.ToolbarActivity;

import app.fragment.LocationSelectionFragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class LocationSelectionActivity
        extends ToolbarActivity {

    public LocationSelectionFragment locationFragment;

    @Override
    public final int getLayoutResource() {
        return com.tippingcanoe.hukd.R.layout.activity_group_selection;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction ft;
        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras();
            // With no extras the screen closes before any fragment is added, which leaves
            // locationFragment null.
            if (args == null) {
                finish();
            } else {
                // getLongArray returns null when the extra is absent, and that null is passed to
                // the fragment unchanged.
                final long[] locationIds = args.getLongArray("com.tippingcanoe.hukd.extra:location_ids");

                locationFragment = new LocationSelectionFragment();

                Bundle fragArgs = new Bundle(1);
                fragArgs.putLongArray("arg:location_ids", locationIds);
                locationFragment.setArguments(fragArgs);

                // add the fragment to the content container
                ft = fm.beginTransaction();
                ft.add(com.tippingcanoe.hukd.R.id.content, locationFragment, "LocationSelectionFragme");
                ft.commit();
            }
        } else {
            locationFragment = (LocationSelectionFragment) fm.findFragmentByTag("LocationSelectionFragme");
        }

    }

}
