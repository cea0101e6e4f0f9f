/*
 * Hosts the keyword-alerts list and owns the Dagger injector for the fragments it contains. It
 * injects itself before the base onCreate and adds the list fragment only on first creation.
 */
package com.pelnono.apps.android.app.activity;

import app.header.ToolbarActivity;

import app.fragment.KeywordAlertsFragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import dagger.android.DispatchingAndroidInjector;

import dagger.android.AndroidInjection;

import dagger.android.HasAndroidInjector;

public class KeywordsActivity
        extends ToolbarActivity implements HasAndroidInjector {

    /**
     * Returned by androidInjector, which dagger-android consults when a hosted fragment asks to be
     * injected.
     */
    public DispatchingAndroidInjector<Object> dispatchingInjector;

    @Override
    public final dagger.android.AndroidInjector<Object> androidInjector() {
        return dispatchingInjector;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);

        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the list fragment, so none is
        // added.
        if (savedInstanceState == null) {
            KeywordAlertsFragment keywordsFragment = new KeywordAlertsFragment();

            // add the fragment to the content container
            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
            ft.add(com.tippingcanoe.hukd.R.id.content, keywordsFragment, "KeywordsFragment");
            ft.commit();
        }
    }

}
