/*
 * Screen that hosts the account activation fragment and gives it the hash code from its launch
 * intent. A later intent with a different hash code reuses the same fragment and restarts its
 * activation loader instead of building a new fragment.
 */
package com.pelnono.apps.android.app.activity;

import app.fragment.AccountActivationFragment;

import app.header.ToolbarActivity;

import app.tagged.LoaderManagerCompat;

import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;

import app.display.ColorAttribute;

import app.window.SystemBars;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;


import com.pelnono.apps.android.widget.EmptyView;
import com.tippingcanoe.hukd.R;

public class AccountActivationActivity extends ToolbarActivity {

    public static final int DEFAULT_FLAG = 0;

    public View contentView;
    public AccountActivationFragment activationFragment;

    @Override
    public final int getLayoutResource() {
        return R.layout.activity_changeable_background;
    }

    /**
     * Runs the superclass onCreate first, so the content view and the toolbar exist before they
     * are looked up and tinted. onCreate calls this before anything else.
     */
    public final void setupToolbar(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = findViewById(android.R.id.content);
        Drawable homeIcon = toolbar.getNavigationIcon();
        if (null != homeIcon) {
            // mutate gives this drawable its own state, so the tint does not spread to other users
            // of the same icon resource.
            homeIcon.mutate().setTint(ContextCompat.getColor(this, R.color.black_navigation_icon));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setupToolbar(savedInstanceState);
        SystemBars.applySystemBarColors(getWindow(), this, !SystemBars.isNightMode(this), !SystemBars.isNightMode(this), new ColorAttribute(R.attr.colorSurface), new ColorAttribute(R.attr.colorSurface), R.style.Theme_Pepper);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Only a fresh start builds the fragment. After recreation the fragment manager restores
        // it, and it is found again by the same tag.
        if (savedInstanceState == null) {
            String hashCode = getIntent().getStringExtra("com.tippingcanoe.hukd.extra:hash_code");
            AccountActivationFragment fragment = new AccountActivationFragment();
            Bundle args = new Bundle(1);
            args.putString("arg:hash_code", hashCode);
            fragment.setArguments(args);
            activationFragment = fragment;
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.content, activationFragment, "AccntActivationFrgt");
            ft.commit();
        } else {
            activationFragment = (AccountActivationFragment) fragmentManager.findFragmentByTag("AccntActivationFrgt");
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String hashCode = intent.getStringExtra("com.tippingcanoe.hukd.extra:hash_code");
        // Skips an empty code and a code equal to the one the fragment already holds, so repeating
        // the same intent does not restart activation. Relies on activationFragment having been
        // set in onCreate.
        if (!TextUtils.isEmpty(hashCode) && !hashCode.equals(activationFragment.hashCode)) {
            AccountActivationFragment fragment = activationFragment;
            fragment.hashCode = hashCode;
            LoaderManagerCompat loaderManager = LoaderManagerCompat.getInstance(fragment);
            Bundle args = new Bundle(1);
            args.putString("arg:hash_code", fragment.hashCode);
            // Restarting with the new args replaces any earlier run under the same loader id, and
            // the empty view is then switched to its loading state.
            loaderManager.restartLoader(R.id.loader_post_user_activate, args, fragment.getLoaderCallback());
            fragment.emptyView.setType(EmptyView.Type.LOADING);
            fragment.showEmptyView();
        }
    }

}
