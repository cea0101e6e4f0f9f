/*
 * Hosts the muted-users fragment only for an authenticated session. Dependencies are injected
 * before super.onCreate, and the auth state from the injected cache decides whether the fragment
 * is added or the activity finishes. The fragment field is kept pointing at the live instance
 * across recreation.
 */
package com.pelnono.apps.android.app.activity;

import com.tippingcanoe.hukd.R;

import app.model.Authenticated;

import app.header.ToolbarActivity;

import app.fragment.MutedUsersFragment;

import app.home.AppInstanceInfoCache;

import app.window.SystemBars;

import android.os.Bundle;


import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.display.ColorAttribute;

import dagger.android.DispatchingAndroidInjector;

import dagger.android.AndroidInjection;

import dagger.android.HasAndroidInjector;

public class MutedUsersActivity extends ToolbarActivity implements HasAndroidInjector {

    public static final int DEFAULT_ACTION = 0;

    public MutedUsersFragment fragment;

    public DispatchingAndroidInjector<Object> injector;

    public AppInstanceInfoCache session;

    @Override
    public final DispatchingAndroidInjector<Object> androidInjector() {
        return injector;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection must run before the session field is read further down; without it that field
        // would be null there.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        SystemBars.applySystemBarColors(getWindow(), this, false, !SystemBars.isNightMode(this), new ColorAttribute(R.attr.colorBackgroundOld), new ColorAttribute(R.attr.colorPrimary), R.style.Theme_Pepper);

        if (savedInstanceState == null) {
            if (session.getAuthState() instanceof Authenticated) {
                fragment = new MutedUsersFragment();

                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.content, fragment, "MutedUsersFragment");
                fragmentTransaction.commit();
            } else {
                finish();
            }
        } else {
            // After recreation, the restored fragment is looked up by the tag used when it was
            // added, and the auth check is not repeated.
            fragment = (MutedUsersFragment) getSupportFragmentManager().findFragmentByTag("MutedUsersFragment");
        }
    }
}
