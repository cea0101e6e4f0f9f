/*
 * Hosts a single country-picker fragment in the toolbar screen's content area and hands it the ISO
 * code the caller passed as an extra. On first creation it builds and adds the fragment. After
 * recreation it only looks the fragment up by the same tag, because the fragment manager has
 * already restored it.
 */
package com.pelnono.apps.android.app.activity;

import app.fragment.CountrySelectionFragment;
import app.header.ToolbarActivity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class CountrySelectionActivity
        extends ToolbarActivity {


    public CountrySelectionFragment countryFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentManager fm = getSupportFragmentManager();

        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras();
            FragmentTransaction ft;
            // With no extras there is nothing to preselect, so the screen closes at once; a bundle
            // that lacks the ISO key still proceeds and passes null to the fragment.
            if (args == null) {
                finish();
            } else {
                final String countryIso = args.getString("com.tippingcanoe.hukd.extra:selected_country_iso");

                countryFragment = new CountrySelectionFragment();

                Bundle fragArgs = new Bundle(1);
                fragArgs.putString("arg:iso", countryIso);
                countryFragment.setArguments(fragArgs);

                // add the fragment to the content container
                ft = fm.beginTransaction();
                ft.add(com.tippingcanoe.hukd.R.id.content, countryFragment, "CountrySelectionFragmen");
                ft.commit();
            }
        } else {
            countryFragment = (CountrySelectionFragment) fm.findFragmentByTag("CountrySelectionFragmen");
        }

    }

}
