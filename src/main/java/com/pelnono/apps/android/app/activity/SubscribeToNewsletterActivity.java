/*
 * Shows a NewsletterSubscribeFragment on a surface-coloured screen with a tinted navigation icon.
 * The fragment is added only on first creation and is not kept in a field; after recreation the
 * FragmentManager restores it under its tag.
 */
package com.pelnono.apps.android.app.activity;

import app.display.ColorAttribute;
import app.fragment.NewsletterSubscribeFragment;
import app.header.ToolbarActivity;

import app.window.SystemBars;

import androidx.core.content.ContextCompat;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tippingcanoe.hukd.R;

public class SubscribeToNewsletterActivity extends ToolbarActivity {

	@Override
	public final int getLayoutResource() {
		return R.layout.activity_subscribe_to_newsletter;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Both boolean arguments are true only in day mode, and both bars use colorSurface.
        SystemBars.applySystemBarColors(window, this, !SystemBars.isNightMode(this), !SystemBars.isNightMode(this),
                new ColorAttribute(R.attr.colorSurface), new ColorAttribute(R.attr.colorSurface), R.style.Theme_Pepper);
        FragmentManager fm = getSupportFragmentManager();
		// Adding on recreation too would lay a second fragment over the restored one.
		if (savedInstanceState == null) {
			NewsletterSubscribeFragment subscribeFragment = new NewsletterSubscribeFragment();

			FragmentTransaction ft = fm.beginTransaction();
			ft.add(R.id.content, subscribeFragment, "RegisterToNewsletterF");
			ft.commit();
		}

		Drawable navIcon = toolbar.getNavigationIcon();
		// mutate confines the tint to this toolbar's copy of the icon.
		if (navIcon != null) {
            navIcon.mutate().setTint(ContextCompat.getColor(getBaseContext(), R.color.black_navigation_icon));
		}

	}

}
