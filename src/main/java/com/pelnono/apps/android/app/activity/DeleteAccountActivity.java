package com.pelnono.apps.android.app.activity;

import common.BackPressHandler;

import app.fragment.DeleteAccountFragment;
import app.header.ToolbarActivity;

import android.os.Bundle;

import androidx.lifecycle.k_2;

import b2.P_2;
import b2.a_2;

public class DeleteAccountActivity
        extends ToolbarActivity {

    public DeleteAccountFragment introFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        P_2 fm = F();

        a_2 ft;
        // The fragment is created and added only on a first start; on recreation it is restored
        // and found again by its tag.
        if (savedInstanceState == null) {
            introFragment = new DeleteAccountFragment();

            // add the fragment to the content container
            ft = k_2.l(fm, fm);
            // This tag is the same string DeleteAccountIntroActivity uses; the restore lookup
            // below depends on it matching exactly.
            ft.g(com.tippingcanoe.hukd.R.id.content, introFragment, "DeleteAccountIntroFragment", 1);
            ft.e(false);
        } else {
            introFragment = (DeleteAccountFragment) fm.E("DeleteAccountIntroFragment");
        }

        b().a(this, new BackPressHandler(this, 2));
    }
}
