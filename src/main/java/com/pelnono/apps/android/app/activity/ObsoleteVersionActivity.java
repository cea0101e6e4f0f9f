/*
 * Shows the ObsoleteVersionFragment as the only screen in a fresh task. The static starter clears
 * the caller's task, and onCreate colors the system bars and adds the fragment on first creation.
 */
package com.pelnono.apps.android.app.activity;

import com.tippingcanoe.hukd.R;

import app.fragment.ObsoleteVersionFragment;
import app.header.ToolbarActivity;

import app.window.SystemBars;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;


import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.display.ColorAttribute;
import app.display.ColorResource;

public class ObsoleteVersionActivity extends ToolbarActivity {

    public ObsoleteVersionActivity ()
    {
    }

    public static void startObsoleteVersion(Activity activity) {
        Intent intent = new Intent(activity, ObsoleteVersionActivity.class);
        // CLEAR_TASK with NEW_TASK removes the existing activities and leaves this one as the
        // task's root, so back closes this screen instead of revealing earlier ones.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        activity.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SystemBars.applySystemBarColors(getWindow(), this, false, !SystemBars.isNightMode(this), new ColorResource(R.color.default_background), new ColorAttribute(R.attr.colorPrimary), R.style.Theme_Pepper);

        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // The fragment goes into the platform content view, android.R.id.content, rather than
            // into a container from the app's own layout.
            fragmentTransaction.add(android.R.id.content, new ObsoleteVersionFragment(), "ObsoleteVersionFragment");
            fragmentTransaction.commit();
        }

    }

}
