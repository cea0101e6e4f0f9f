/*
 * Profile editing screen that hosts the edit fragment and guards leaving it. Back presses and the
 * toolbar home button both go through onBackPressedImpl, which asks for a type 3 confirmation when
 * the fragment reports changes. onConfirmed finishes the screen for that type.
 */
package com.pelnono.apps.android.app.activity;

import app.dialog.ConfirmationDialogFragment;

import app.dialog.ConfirmationListener;

import app.fragment.EditUserProfileFragment;

import app.header.ToolbarActivity;

import androidx.activity.OnBackPressedCallback;

import app.ui.keyboard.KeyboardUtils;

import android.os.Bundle;
import android.view.MenuItem;


import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tippingcanoe.hukd.R;

public class AdvancedUserProfileEditionActivity extends ToolbarActivity implements ConfirmationListener {

    public static final int DEFAULT_FLAG = 0;

    public EditUserProfileFragment editionFragment;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            Bundle params = getIntent().getExtras();
            if (params != null) {
                // A user id of 0 or more is required. Without extras, or with a negative or
                // missing id, the screen finishes at once.
                if (params.getLong("com.tippingcanoe.hukd.extra:user_id", -1) > -1) {
                    editionFragment = new EditUserProfileFragment();
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.add(R.id.content, editionFragment, "AdvancedUserProfileEditionFragment");
                    ft.commit();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            // After recreation the fragment is recovered by the same tag it was added with.
            editionFragment = (EditUserProfileFragment) getSupportFragmentManager().findFragmentByTag("AdvancedUserProfileEditionFragment");
        }

        // Registered with this activity as lifecycle owner and enabled from the start, so the
        // system back press always reaches onBackPressedImpl.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) { @Override public void handleOnBackPressed() { onBackPressedImpl(); } });

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressedImpl();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The discard dialog (type 3, shown by onBackPressedImpl) confirmed: leave without saving.
     */
    @Override
    public final void onConfirmed(int dialogType) {
        if (dialogType == 3) {
            finish();
        }
    }

    private void onBackPressedImpl() {
        if (editionFragment.hasChanges()) {
            // Hides the keyboard and then shows the confirmation; the screen stays open until
            // onConfirmed receives type 3.
            KeyboardUtils.hideKeyboard(this);
            ConfirmationDialogFragment dialog = ConfirmationDialogFragment.newInstance(3);
            dialog.show(getSupportFragmentManager(), "ConfirmationDialogFragment");
        } else {
            finish();
        }
    }

}
