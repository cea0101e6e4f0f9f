package com.pelnono.apps.android.app.activity;

import androidx.activity.OnBackPressedCallback;
import com.pelnono.apps.android.presentation.MainActivity;
import com.pelnono.apps.android.widget.EmptyView;

import app.fragment.DeleteAccountFragment;
import app.header.ToolbarActivity;

import android.os.Bundle;


import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class DeleteAccountActivity
        extends ToolbarActivity {

    public DeleteAccountFragment introFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction ft;
        // The fragment is created and added only on a first start; on recreation it is restored
        // and found again by its tag.
        if (savedInstanceState == null) {
            introFragment = new DeleteAccountFragment();

            // add the fragment to the content container
            ft = fm.beginTransaction();
            // This tag is the same string DeleteAccountIntroActivity uses; the restore lookup
            // below depends on it matching exactly.
            ft.add(com.tippingcanoe.hukd.R.id.content, introFragment, "DeleteAccountIntroFragment");
            ft.commit();
        } else {
            introFragment = (DeleteAccountFragment) fm.findFragmentByTag("DeleteAccountIntroFragment");
        }

        // The merged back callback's kind 2: once the account is deleted the screens behind it (the
        // gone account's settings) can't come back, so the app starts anew on its main screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (introFragment != null && introFragment.getEmptyView() != null && introFragment.getEmptyView().getType() == EmptyView.Type.ACCOUNT_DELETED) {
                    MainActivity.startMain(DeleteAccountActivity.this);
                }
                finish();
            }
        });
    }
}
