/*
 * Opens the account-info editing form for the edit type given in the extras and closes if that
 * type is missing. finish is overridden to hide the soft keyboard before the screen goes.
 */
package com.pelnono.apps.android.app.activity;

import app.header.ToolbarActivity;

import app.fragment.EditAccountInfoFragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.keyboard.KeyboardUtils;

public class EditUserAccountInfoActivity
        extends ToolbarActivity {

    @Override
    public final void finish() {
        KeyboardUtils.hideKeyboard(this);

        super.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation nothing is done here, because the fragment manager restores the fragment
        // and no field holds it.
        if (savedInstanceState == null) {
            final Bundle args = getIntent().getExtras();

            // containsKey is needed because getInt returns 0 for an absent key, which could not be
            // told apart from a real type of 0.
            if (args == null || !args.containsKey("com.tippingcanoe.hukd.extra:edit_type")) {
                finish();
            } else {
                final int editType = args.getInt(
                        "com.tippingcanoe.hukd.extra:edit_type"
                );

                Fragment f = new EditAccountInfoFragment();

                Bundle fragArgs = new Bundle(1);
                fragArgs.putInt("arg:edit_type", editType);
                f.setArguments(fragArgs);

                FragmentManager fm = getSupportFragmentManager();
                // add the fragment to the content container
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(com.tippingcanoe.hukd.R.id.content, f, "PepperNotificationsPreferenceFragment");
                ft.commit();
            }
        }
    }
}
