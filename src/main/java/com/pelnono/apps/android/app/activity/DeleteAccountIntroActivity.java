/*
 * Shows the account-deletion intro fragment inside the toolbar screen. It adds a fresh fragment
 * only on first creation and otherwise re-fetches the restored instance by tag, so introFragment
 * stays usable after a configuration change.
 */
package com.pelnono.apps.android.app.activity;

import app.fragment.DeleteAccountIntroFragment;
import app.header.ToolbarActivity;

import android.os.Bundle;


import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class DeleteAccountIntroActivity
        extends ToolbarActivity {

    public DeleteAccountIntroFragment introFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction ft;
        if (savedInstanceState == null) {
            introFragment = new DeleteAccountIntroFragment();

            // add the fragment to the content container
            ft = fm.beginTransaction();
            ft.add(com.tippingcanoe.hukd.R.id.content, introFragment, "DeleteAccountIntroFragment");
            ft.commit();
        } else {
            // The tag must match the one used in the add above, or this lookup returns null.
            introFragment = (DeleteAccountIntroFragment) fm.findFragmentByTag("DeleteAccountIntroFragment");
        }

    }
}
