package com.pelnono.apps.android.app.activity;

import app.header.ToolbarActivity;

import app.fragment.KeywordAlertsFragment;

import android.os.Bundle;

import b2.P_2;

import app.sync3.a_2;

import app.presentation.loading.i;

import tf.d_2;

public class KeywordsActivity
        extends ToolbarActivity implements d_2 {

    public a_2 dispatchingInjector;

    @Override
    public final a_2 d() {
        return dispatchingInjector;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate, so the superclass has it during creation.
        i.k(this);

        super.onCreate(savedInstanceState);

        P_2 fm = F();
        // The fragment is added only on a first start; on recreation the restored fragment is
        // kept.
        if (savedInstanceState == null) {
            KeywordAlertsFragment keywordsFragment = new KeywordAlertsFragment();

            // add the fragment to the content container
            b2.a_2 ft = new b2.a_2(fm);
            ft.g(com.tippingcanoe.hukd.R.id.content, keywordsFragment, "KeywordsFragment", 1);
            ft.e(false);
        }
    }

}
