package com.pelnono.apps.android.app.activity;

import com.tippingcanoe.hukd.R;

import app.model.Authenticated;

import app.header.ToolbarActivity;

import app.fragment.MutedUsersFragment;

import app.home.AppInstanceInfoCache;

import ui.BadgeImageLoader;

import android.os.Bundle;

import androidx.lifecycle.FragmentTransactions;

import fragmenthost.FragmentManagerImpl;
import fragmenthost.FragmentTransaction;

import app.display.ColorAttribute;

import app.sync3.WrappedConnectionAdapter;

import injection.ActivityInjector;

import screen.AnalyticsScreen;

/**
 * Lists muted users. Only signed-in users can see it.
 */
public class MutedUsersActivity extends ToolbarActivity implements AnalyticsScreen {

    public static final int DEFAULT_ACTION = 0;

    public MutedUsersFragment fragment;

    public WrappedConnectionAdapter injector;

    public AppInstanceInfoCache session;

    @Override
    public final WrappedConnectionAdapter getAndroidInjector() {
        return injector;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection has to happen before super.onCreate, because session and injector are read
        // later in this method.
        ActivityInjector.injectActivity(this);
        super.onCreate(savedInstanceState);

        BadgeImageLoader.applySystemBarColors(getWindow(), this, false, !BadgeImageLoader.isDarkTheme(this), new ColorAttribute(R.attr.colorBackgroundOld), new ColorAttribute(R.attr.colorPrimary), R.style.Theme_Pepper);

        if (savedInstanceState == null) {
            // Guests are sent away without ever creating the fragment.
            if (session.getUserState() instanceof Authenticated) {
                fragment = new MutedUsersFragment();

                FragmentManagerImpl fragmentManager = getHostFragmentManager();
                FragmentTransaction fragmentTransaction = FragmentTransactions.begin(fragmentManager, fragmentManager);
                fragmentTransaction.addFragment(R.id.content, fragment, "MutedUsersFragment", 1);
                fragmentTransaction.commitInternal(false);
            } else {
                finish();
            }
        } else {
            // After recreation, the field is pointed back at the fragment that the manager
            // restored, using the same tag it was added with.
            fragment = (MutedUsersFragment) getHostFragmentManager().findFragmentByTag("MutedUsersFragment");
        }
    }
}
