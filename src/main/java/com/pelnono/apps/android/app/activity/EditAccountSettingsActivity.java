/*
 * Opens the account-settings editor for a user id given in the launch extras. When the user backs
 * out, it hands the fragment's setting groups to the settings poster and then closes. System bar
 * colors are applied first, and injection runs only after super.onCreate, so accountSettings is
 * set from that point on. A missing extras bundle or a user id of -1 or less closes the screen
 * before any fragment is added.
 */
package com.pelnono.apps.android.app.activity;

import androidx.activity.OnBackPressedCallback;

import com.pelnono.apps.android.api.content.SettingGroupArray;

import java.util.Collections;

import app.fragment.EditAccountSettingsFragment;
import app.header.ToolbarActivity;

import settings.AccountSettingsPoster;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;


import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.display.ColorAttribute;
import app.display.ColorResource;

import dagger.android.AndroidInjection;

import app.window.SystemBars;

public class EditAccountSettingsActivity extends ToolbarActivity {

    public EditAccountSettingsFragment privacyFragment;

    public AccountSettingsPoster accountSettings;

    /**
     * The id travels under the user_id extra, and onCreate reads it back with -1 as the default.
     */
    public static Intent createIntent(Context ctx, long userId) {
        Intent i = new Intent(ctx, EditAccountSettingsActivity.class);
        i.putExtra("com.tippingcanoe.hukd.extra:user_id", userId);
        return i;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SystemBars.applySystemBarColors(getWindow(),
                this, false, !SystemBars.isNightMode(this),
                new ColorResource(com.tippingcanoe.hukd.R.color.default_background),
                new ColorAttribute(com.tippingcanoe.hukd.R.attr.colorPrimary),
                com.tippingcanoe.hukd.R.style.Theme_Pepper
        );

        AndroidInjection.inject(this);

        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras();
            if (args == null) {
                finish();
            } else {
                final long userId = args.getLong("com.tippingcanoe.hukd.extra:user_id", -1);

                // The id only gates the screen: an id of 0 passes, and a missing id reads as -1
                // and finishes. The id itself is not put into the fragment's arguments.
                if (userId > -1) {
                    privacyFragment = new EditAccountSettingsFragment();

                    FragmentManager fm = getSupportFragmentManager();
                    // add the fragment to the content container
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.add(
                            com.tippingcanoe.hukd.R.id.content,
                            privacyFragment,
                            "EditAccountPrivacyFrag"
                    );
                    ft.commit();
                } else {
                    finish();
                }
            }
        } else {
            // After recreation the fragment manager has already restored the fragment, so the
            // field is only re-bound by tag for the back handler to use.
            privacyFragment = (EditAccountSettingsFragment) getSupportFragmentManager()
                    .findFragmentByTag("EditAccountPrivacyFrag");
        }

        // Back presses go to the shared handler, which is built with mode 3: the setting groups are
        // posted on every exit (an empty list before they load), then the screen closes.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // settingGroups is read at the moment of the press, so whatever the fragment holds
                // then is what gets posted.
                SettingGroupArray array = privacyFragment.settingGroups;
                accountSettings.postSettings(array != null ? array.groups : Collections.emptyList());
                finish();
            }
        });
    }

}
