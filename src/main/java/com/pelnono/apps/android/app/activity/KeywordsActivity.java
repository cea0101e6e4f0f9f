package com.pelnono.apps.android.app.activity;

import app.header.ToolbarActivity;

import app.fragment.KeywordAlertsFragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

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

        FragmentManager fm = getSupportFragmentManager();
        // The fragment is added only on a first start; on recreation the restored fragment is
        // kept.
        if (savedInstanceState == null) {
            KeywordAlertsFragment keywordsFragment = new KeywordAlertsFragment();

            // add the fragment to the content container
            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
            ft.add(com.tippingcanoe.hukd.R.id.content, keywordsFragment, "KeywordsFragment");
            ft.commit();
        }
    }

}
