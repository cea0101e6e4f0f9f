/*
 * Reads a prize id, campaign id and campaign URL from the launching intent. When at least one
 * identifier is usable, it hosts a single BririNiaFragment that receives them as arguments under
 * its own "arg:" keys; otherwise the activity finishes without content. The fragment is added only
 * on first creation, so a recreated activity relies on the fragment the FragmentManager restores.
 */
package com.pelnono.apps.android.app.activity;

import com.tippingcanoe.hukd.R;

import app.fragment.BririNiaFragment;
import app.header.ToolbarActivity;
import app.display.ColorResource;

import app.window.SystemBars;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.core.os.BundleKt;

/**
 * Shows a BririNiaFragment for a prize or a campaign. The activity closes itself when it is
 * given neither.
 */
public class BririniaActivity extends ToolbarActivity {
    public static final int DEFAULT_ACTION = 0;

    @Override
    public final int getLayoutResource() {
        return R.layout.activity_bririnia_layout;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBars.applySystemBarColors(getWindow(), this, !SystemBars.isNightMode(this), !SystemBars.isNightMode(this), new ColorResource(R.color.default_background), new ColorResource(R.color.default_background), R.style.Theme_Pepper);
        //Hiding Title
        setTitle("");
        // On recreation the FragmentManager restores the fragment together with its arguments, so
        // adding it again here would stack a second copy.
        if (savedInstanceState == null) {

            android.os.Bundle extras = getIntent().getExtras();

            if (extras != null) {
                long prizeId = extras.getLong("com.tippingcanoe.hukd.extra:prize_id", -1);
                String campaignId = extras.getString("com.tippingcanoe.hukd.extra:campaign_id", null);
                String campaignUrl = extras.getString("com.tippingcanoe.hukd.extra:campaign_url", null);

                // A prize id of -1 (the default when the extra is absent) together with a null or
                // empty campaign id leaves nothing to show. For example, prize id 12 with no
                // campaign still opens the fragment, with null campaign arguments.
                if (prizeId <= -1 && TextUtils.isEmpty(campaignId)) {
                    finish();
                } else {

                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    Fragment fragment = new BririNiaFragment();
                    Bundle arguments = BundleKt.bundleOf(new kotlin.Pair<>("arg:prize_id", prizeId));
                    arguments.putString("arg:campaign_id", campaignId);
                    arguments.putString("arg:campaign_url", campaignUrl);
                    fragment.setArguments(arguments);
                    fragmentTransaction.add(R.id.content, fragment, "BririniaFragment");
                    fragmentTransaction.commit();
                }
            } else {
                finish();
            }
        }
    }
}
