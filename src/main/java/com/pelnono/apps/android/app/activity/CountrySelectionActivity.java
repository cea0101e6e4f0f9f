package com.pelnono.apps.android.app.activity;

import app.fragment.CountrySelectionFragment;
import app.header.ToolbarActivity;

import android.os.Bundle;

import androidx.lifecycle.k_2;

import b2.P_2;
import b2.a_2;

public class CountrySelectionActivity
        extends ToolbarActivity {


    public CountrySelectionFragment countryFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        P_2 fm = F();

        // Only a fresh start adds the fragment; after recreation the fragment manager restores it,
        // so the field is looked up by tag instead of adding a second copy.
        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras();
            a_2 ft;
            if (args == null) {
                finish();
            } else {
                // A missing ISO extra yields null, which is passed on to the fragment unchanged.
                final String countryIso = args.getString("com.tippingcanoe.hukd.extra:selected_country_iso");

                countryFragment = new CountrySelectionFragment();

                Bundle fragArgs = new Bundle(1);
                fragArgs.putString("arg:iso", countryIso);
                countryFragment.N0(fragArgs);

                // add the fragment to the content container
                ft = k_2.l(fm, fm);
                // The tag must match the lookup in the restore branch below, or the field stays
                // null after recreation.
                ft.g(com.tippingcanoe.hukd.R.id.content, countryFragment, "CountrySelectionFragmen", 1);
                ft.e(false);
            }
        } else {
            countryFragment = (CountrySelectionFragment) fm.E("CountrySelectionFragmen");
        }

    }

}
