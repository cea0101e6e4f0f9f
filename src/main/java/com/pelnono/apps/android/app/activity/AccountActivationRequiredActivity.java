/*
 * Screen that shows the activation required fragment and passes it a string resource id taken from
 * the launch intent.
 */
package com.pelnono.apps.android.app.activity;

import androidx.fragment.app.Fragment;
import app.fragment.AccountActivationRequiredFragment;

import app.header.ToolbarActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;


import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tippingcanoe.hukd.R;

public class AccountActivationRequiredActivity extends ToolbarActivity {

    public static final int DEFAULT_FLAG = 0;

    /** Opens the screen with the explanation text [resId] (the extra onCreate reads). */
    public static Intent createIntent(Context context, int resId) {
        return new Intent(context, AccountActivationRequiredActivity.class).putExtra("com.tippingcanoe.hukd:arg:res_string_id", resId);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // On recreation nothing is added, because the fragment manager restores the fragment
        // itself; adding it again would stack a second copy.
        if (savedInstanceState == null) {
            // A missing extra gives 0, and the value is handed on under a different key,
            // arg:string_res_id.
            int resId = getIntent().getIntExtra("com.tippingcanoe.hukd:arg:res_string_id", 0);
            Bundle args = new Bundle(1);
            args.putInt("arg:string_res_id", resId);
            Fragment fragment = new AccountActivationRequiredFragment();
            fragment.setArguments(args);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.content, fragment, "AcctActvtionReqrdFrgt");
            ft.commit();
        }
    }
}
