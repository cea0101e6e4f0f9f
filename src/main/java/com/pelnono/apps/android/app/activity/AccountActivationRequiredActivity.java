package com.pelnono.apps.android.app.activity;

import app.fragment.AccountActivationRequiredFragment;

import app.header.ToolbarActivity;

import android.os.Bundle;

import androidx.fragment.app.b_2;

import b2.P_2;
import b2.a_2;

import com.tippingcanoe.hukd.R;

public class AccountActivationRequiredActivity extends ToolbarActivity {

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        P_2 fragmentManager = F();
        // Added only on first launch, since the framework restores the fragment after recreation.
        if (savedInstanceState == null) {
            // 0 is passed on when the extra is missing.
            int resId = getIntent().getIntExtra("com.tippingcanoe.hukd:arg:res_string_id", 0);
            Bundle args = new Bundle(1);
            args.putInt("arg:string_res_id", resId);
            b_2 fragment = new AccountActivationRequiredFragment();
            fragment.N0(args);
            a_2 ft = new a_2(fragmentManager);
            ft.g(R.id.content, fragment, "AcctActvtionReqrdFrgt", 1);
            ft.e(false);
        }
    }
}
