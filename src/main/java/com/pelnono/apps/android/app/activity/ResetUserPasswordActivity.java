/*
 * Shows a single ResetPasswordFragment with surface-coloured system bars and a tinted navigation
 * icon. Both Back and the toolbar home button end the activity with RESULT_OK only when the
 * fragment's empty view is in the email-sent state, and with RESULT_CANCELED otherwise, so the
 * caller learns whether a reset email went out.
 */
package com.pelnono.apps.android.app.activity;

import app.fragment.ResetPasswordFragment;
import app.header.ToolbarActivity;
import app.display.ColorAttribute;
import androidx.activity.OnBackPressedCallback;

import app.window.SystemBars;

import androidx.core.content.ContextCompat;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;


import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnono.apps.android.widget.EmptyView;
import com.tippingcanoe.hukd.R;

public class ResetUserPasswordActivity extends ToolbarActivity {

	/**
	 * Kept so the Back and home handlers can read its empty view; after recreation it is found
	 * again by tag.
	 */
	public ResetPasswordFragment resetPasswordFragment;

	@Override
	public final int getLayoutResource() {
		return R.layout.activity_reset_user_password;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Both boolean arguments are true only outside night mode, and both colours are
        // colorSurface.
        SystemBars.applySystemBarColors(window, this, !SystemBars.isNightMode(this), !SystemBars.isNightMode(this),
                new ColorAttribute(R.attr.colorSurface), new ColorAttribute(R.attr.colorSurface), R.style.Theme_Pepper);



        FragmentManager fm = getSupportFragmentManager();
		if (savedInstanceState == null) {
			resetPasswordFragment = new ResetPasswordFragment();

			FragmentTransaction ft = fm.beginTransaction();
			ft.add(R.id.content, resetPasswordFragment,
					"ResetUserPasswordFragment");
			ft.commit();
		} else {
			// On recreation the restored fragment is reused instead of adding a second one.
			resetPasswordFragment = (ResetPasswordFragment) fm
                    .findFragmentByTag("ResetUserPasswordFragment");
		}

		Drawable navIcon = toolbar.getNavigationIcon();
		// mutate keeps this tint from reaching other users of the same drawable.
		if (navIcon != null)
            navIcon.mutate().setTint(ContextCompat.getColor(getBaseContext(), R.color.black_navigation_icon));

        // Same result rule as the home item below; a null fragment gives RESULT_CANCELED.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) { @Override public void handleOnBackPressed() { setResult(resetPasswordFragment != null && resetPasswordFragment.emptyView.getType() == EmptyView.Type.RESET_USER_PASSWORD_EMAIL_SENT ? RESULT_OK : RESULT_CANCELED, null); finish(); } });
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			setResult(
					resetPasswordFragment != null
							&& resetPasswordFragment.emptyView.getType() == EmptyView.Type.RESET_USER_PASSWORD_EMAIL_SENT ? RESULT_OK
							: RESULT_CANCELED, null);
			finish();
			return true;
		default:
			// Any other item goes to the superclass.
			return super.onOptionsItemSelected(item);
		}
	}

}
