/*
 * Shows the maintenance fragment as the only screen in a fresh task. The static starter clears the
 * caller's task before launching, and onCreate colors the system bars and adds the fragment once.
 */
package com.pelnono.apps.android.app.activity;

import com.tippingcanoe.hukd.R;

import app.fragment.MaintenanceFragment;
import app.header.ToolbarActivity;
import app.display.ColorAttribute;
import app.display.ColorResource;

import app.window.SystemBars;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;


import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class MaintenanceActivity extends ToolbarActivity {

    public MaintenanceActivity ()
    {
    }

    public static void startMaintenance(Activity activity) {
        Intent startMaintenanceIntent = new Intent(activity, MaintenanceActivity.class);
        // NEW_TASK with CLEAR_TASK discards every activity already in the task, so back cannot
        // return to screens that were behind the maintenance screen.
        startMaintenanceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        activity.startActivity(startMaintenanceIntent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SystemBars.applySystemBarColors(getWindow(), this, false, !SystemBars.isNightMode(this), new ColorResource(R.color.default_background), new ColorAttribute(R.attr.colorPrimary), R.style.Theme_Pepper);

        // The fragment is added only on first creation; a recreated activity already holds the
        // restored fragment under the same tag.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.add(R.id.content, new MaintenanceFragment(), "MaintenanceFragment");
            fragmentTransaction.commit();
        }

    }

}
