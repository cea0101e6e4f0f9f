/*
 * List screen for the users who liked an additional info entry of a thread. It supplies the base
 * list activity with a fragment tag and with a fragment built from the intent extras that
 * getIntent sets.
 */
package com.pelnono.apps.android.app.activity;

import app.fragment.AdditionalInfoLikersFragment;

import app.fragment.BaseListFragment;

import app.thread.UserListBaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class AdditionalInfoLikersActivity extends UserListBaseActivity {

    public static final int DEFAULT_FLAG = 0;

    public AdditionalInfoLikersActivity() {
        super(0);
    }

    @Override
    public final String getFragmentTag() {
        return "AdditionalInfoLikersFragment";
    }

    @Override
    public final BaseListFragment createFragment(Intent intent) {
        Bundle params = intent.getExtras();
        AdditionalInfoLikersFragment fragment = null;
        if (params != null) {
            // Both ids default to -1 when absent, and a fragment is built only when both are 0 or
            // more. For example, thread 5 with additional info -1 returns null, which the caller
            // must handle.
            long threadInfoId = params.getLong("com.tippingcanoe.hukd.extra:thread_info_id", -1);
            long additionalInfoId = params.getLong("com.tippingcanoe.hukd.extra:additional_info_id", -1);
            if (threadInfoId > -1 && additionalInfoId > -1) {
                fragment = new AdditionalInfoLikersFragment();
                Bundle args = new Bundle(2);
                // The extra keys are renamed to argument keys here, so thread_info_id becomes
                // arg:thread_id.
                args.putLong("arg:thread_id", threadInfoId);
                args.putLong("arg:additional_info_id", additionalInfoId);
                fragment.setArguments(args);
            }
        }
        return fragment;
    }

    // The intent the thread screen's CommandHandler starts (AdditionalInfoLikersArgs): the extras createFragment reads.
    public static Intent getIntent(Context context, long threadId, long additionalInfoId) {
        return new Intent(context, AdditionalInfoLikersActivity.class)
                .putExtra("com.tippingcanoe.hukd.extra:thread_info_id", threadId)
                .putExtra("com.tippingcanoe.hukd.extra:additional_info_id", additionalInfoId);
    }
}
