package com.pelnono.apps.android.app.activity;

import common.BackPressHandler;

import app.fragment.DeleteAccountFragment;
import app.header.ToolbarActivity;

import android.os.Bundle;


import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class DeleteAccountActivity
        extends ToolbarActivity {

    public DeleteAccountFragment introFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction ft;
        // The fragment is created and added only on a first start; on recreation it is restored
        // and found again by its tag.
        if (savedInstanceState == null) {
            introFragment = new DeleteAccountFragment();

            // add the fragment to the content container
            ft = fm.beginTransaction();
            // This tag is the same string DeleteAccountIntroActivity uses; the restore lookup
            // below depends on it matching exactly.
            ft.add(com.tippingcanoe.hukd.R.id.content, introFragment, "DeleteAccountIntroFragment");
            ft.commit();
        } else {
            introFragment = (DeleteAccountFragment) fm.findFragmentByTag("DeleteAccountIntroFragment");
        }

        b().a(this, new BackPressHandler(this, 2));
    }
}
