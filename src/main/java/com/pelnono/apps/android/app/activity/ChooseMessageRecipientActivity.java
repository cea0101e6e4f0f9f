/*
 * Screen that hosts the recipient chooser fragment and adds it only on the first creation.
 */
package com.pelnono.apps.android.app.activity;

import app.fragment.ChooseRecipientFragment;

import app.header.ToolbarActivity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;

import androidx.fragment.app.FragmentManager;

import com.tippingcanoe.hukd.R;

public class ChooseMessageRecipientActivity extends ToolbarActivity {

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // With adjustResize the window shrinks when the soft keyboard opens, which keeps the
            // content above the keyboard visible.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // Recreation skips this, because the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            ChooseRecipientFragment fragment = new ChooseRecipientFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.content, fragment, "ChooseMessageRecipientFragment");
            ft.commit();
        }
    }

}
