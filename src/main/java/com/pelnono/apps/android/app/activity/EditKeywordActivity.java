/*
 * Shows a keyword-alert form that either adds a new keyword (no launch extras) or edits an
 * existing one (extras carry the hash, keyword, temperature and instant-email flag). The edit-mode
 * flag decides the result code set on cancel and whether the delete button is shown, and it
 * survives recreation through saved state. The save and delete buttons in the activity layout are
 * wired to listeners that act on the fragment. Every close goes through finish, which hides the
 * soft keyboard first.
 */
package com.pelnono.apps.android.app.activity;

import androidx.activity.OnBackPressedCallback;
import app.thread.KeywordClickListener;

import app.header.ToolbarActivity;

import app.fragment.EditKeywordFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import androidx.fragment.app.FragmentManager;

import app.display.ColorAttribute;
import app.display.ColorResource;

import app.window.SystemBars;

import app.ui.keyboard.KeyboardUtils;

public class EditKeywordActivity
        extends ToolbarActivity {

    public boolean editMode;

    /**
     * Hiding the keyboard before super.finish covers the outside tap, the back press and any other
     * caller of finish in one place.
     */
    @Override
    public final void finish() {
        KeyboardUtils.hideKeyboard(this);

        super.finish();
    }

    public Button deleteButton;
    public Button saveButton;

    @Override
    public final int getLayoutResource() {
        return com.tippingcanoe.hukd.R.layout.activity_edit_keyword;
    }

    /**
     * Launches for a result from the given fragment with request code 49752. Because the extras
     * are always set here, a form started this way always opens in edit mode.
     */
    public static void startEditKeyword(
            Fragment f,
            String keywordHash, String keyword, int temperature, boolean instantEmail
    ) {
        Intent i = new Intent(f.getContext(), EditKeywordActivity.class);
        i.putExtra("com.tippingcanoe.hukd.extra:keyword_hash", keywordHash);
        i.putExtra("com.tippingcanoe.hukd.extra:keyword", keyword);
        i.putExtra("com.tippingcanoe.hukd.extra:temperature", temperature);
        i.putExtra("com.tippingcanoe.hukd.extra:instant_email", instantEmail);
        f.startActivityForResult(i, 49752, null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SystemBars.applySystemBarColors(getWindow(),
                this, false, !SystemBars.isNightMode(this),
                new ColorAttribute(com.tippingcanoe.hukd.R.attr.colorPrimary),
                new ColorResource(android.R.color.black),
                com.tippingcanoe.hukd.R.style.Theme_Pepper
        );

        FragmentManager fm = getSupportFragmentManager();

        EditKeywordFragment f;
        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras();
            // No extras means a blank form for adding a keyword; this is the only way editMode
            // becomes false on first creation.
            if (args == null) {
                editMode = false;
                f = new EditKeywordFragment();
            } else {
                editMode = true;
                final String keywordHash = args.getString("com.tippingcanoe.hukd.extra:keyword_hash");
                final String keyword = args.getString("com.tippingcanoe.hukd.extra:keyword");
                final int temperature = args.getInt("com.tippingcanoe.hukd.extra:temperature");
                final boolean instantEmail = args.getBoolean("com.tippingcanoe.hukd.extra:instant_email");

                f = new EditKeywordFragment();

                // Extras are re-keyed under the fragment's ".arg:" names; the capacity of 4
                // matches the four entries put below.
                Bundle editArgs = new Bundle(4);
                editArgs.putString(".arg:keyword_hash", keywordHash);
                editArgs.putString(".arg:keyword", keyword);
                editArgs.putInt(".arg:temperature", temperature);
                editArgs.putBoolean(".arg:instant_email", instantEmail);
                f.setArguments(editArgs);
            }

            // add the fragment to the content container
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(com.tippingcanoe.hukd.R.id.content, f, "EditKeywordFragment");
            ft.commit();
        } else {
            f = (EditKeywordFragment) fm.findFragmentByTag("EditKeywordFragment");

            // Without this restore, a recreated edit form would report 4 instead of 5 on cancel
            // and would hide its delete button.
            editMode = savedInstanceState.getBoolean(STATE_KEY_EDIT_MODE, false);
        }

        View root = findViewById(com.tippingcanoe.hukd.R.id.root);
        // A tap outside the form closes it: 4 = adding canceled, 5 = editing canceled (the keyword list's popover).
        root.setOnClickListener(v -> {
            setResult(!editMode ? 4 : 5);
            finish();
        });

        deleteButton = findViewById(com.tippingcanoe.hukd.R.id.edit_keyword_delete);
        saveButton = findViewById(com.tippingcanoe.hukd.R.id.edit_keyword_save);

        EditKeywordFragment editKeywordFragment = f;
        saveButton.setOnClickListener(new KeywordClickListener(editKeywordFragment, 0));
        // Only edit mode wires the delete button, with listener mode 1 against save's 0; add mode
        // removes it with GONE, so it takes no layout space.
        if (editMode) {
            deleteButton.setOnClickListener(new KeywordClickListener(editKeywordFragment, 1));
        } else {
            deleteButton.setVisibility(View.GONE);
        }

        // Uses the same cancel codes as the outside tap, so back and tap-out report the same
        // result.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) { @Override public void handleOnBackPressed() { setResult(editMode ? 5 : 4); finish(); } });
    }

    /**
     * Up navigation records the cancel code first and leaves the actual navigation to the
     * superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            setResult(editMode ? 5 : 4);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pairs with the restore in onCreate under STATE_KEY_EDIT_MODE.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_KEY_EDIT_MODE, editMode);
    }

    private static final String STATE_KEY_EDIT_MODE = "state:edit_mode";
}
