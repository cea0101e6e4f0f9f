package com.pelnono.apps.android.app.activity;

import app.display.ColorAttribute;
import app.fragment.NewsletterSubscribeFragment;
import app.header.ToolbarActivity;

import app.window.BadgeImageLoader;

import app.drawable.DrawableUtils;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;

import b2.P_2;
import b2.a_2;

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
        BadgeImageLoader.configureWindow(window, this, !BadgeImageLoader.isNightMode(this), !BadgeImageLoader.isNightMode(this),
                new ColorAttribute(R.attr.colorSurface), new ColorAttribute(R.attr.colorSurface), R.style.Theme_Pepper);
        P_2 fm = F();
		// Only added on first creation; the fragment manager restores it after recreation, and no
		// field keeps a reference.
		if (savedInstanceState == null) {
			NewsletterSubscribeFragment subscribeFragment = new NewsletterSubscribeFragment();

			a_2 ft = new a_2(fm);
			ft.g(R.id.content, subscribeFragment, "RegisterToNewsletterF", 1);
			ft.e(false);
		}

		Drawable navIcon = toolbar.getNavigationIcon();
		// Tinting is skipped when the toolbar has no navigation icon.
		if (navIcon != null) {
            DrawableUtils.tintDrawable(getBaseContext(), navIcon, R.color.black_navigation_icon , true);
		}

	}

}
