package com.pelnono.apps.android.app.activity;

import app.fragment.DeleteAccountIntroFragment;
import app.header.ToolbarActivity;

import android.os.Bundle;

import androidx.lifecycle.k_2;

import b2.P_2;
import b2.a_2;

public class DeleteAccountIntroActivity
        extends ToolbarActivity {

    public DeleteAccountIntroFragment introFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        P_2 fm = F();

        a_2 ft;
        // The fragment is added only on a first start, so a recreated activity does not stack a
        // duplicate over the restored one.
        if (savedInstanceState == null) {
            introFragment = new DeleteAccountIntroFragment();

            // add the fragment to the content container
            ft = k_2.l(fm, fm);
            // The restore branch finds the fragment by this tag, so both strings must stay
            // identical.
            ft.g(com.tippingcanoe.hukd.R.id.content, introFragment, "DeleteAccountIntroFragment", 1);
            ft.e(false);
        } else {
            introFragment = (DeleteAccountIntroFragment) fm.E("DeleteAccountIntroFragment");
        }

    }
}
