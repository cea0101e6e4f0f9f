/*
 * Hosts the followed-users list in a FollowedUsersFragment and wires the toolbar to it. A toolbar
 * tap calls the fragment's collapse, and the refresh menu item calls onRefresh and is hidden while
 * the list is refreshing. onCreate must begin with initToolbar, which runs the superclass onCreate
 * before the toolbar is touched.
 */
package com.pelnono.apps.android.app.activity;

import app.display.ColorAttribute;
import app.fragment.FollowedUsersFragment;
import app.header.ToolbarActivity;

import app.window.SystemBars;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;


import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tippingcanoe.hukd.R;

public class SubscriptionsActivity extends ToolbarActivity {

	/**
	 * Found again by tag after recreation, so the toolbar and menu handlers reach the fragment
	 * that is actually showing.
	 */
	public FollowedUsersFragment subscriptionsFragment;


    /**
     * Calls super.onCreate itself, so onCreate calls this method in place of super.onCreate and
     * must not call both.
     */
    public final void initToolbar(Bundle savedInstanceState) {
        // The listener below reads subscriptionsFragment when the tap happens, so it sees the
        // fragment assigned later in onCreate.
        super.onCreate(savedInstanceState);
        // Tapping the toolbar is handled by ClickHandler with mode 2: the list scrolls back to its top.
        toolbar.setOnClickListener(v -> subscriptionsFragment.collapse());
    }


    @Override
	public final void onCreate(Bundle savedInstanceState) {
        initToolbar(savedInstanceState);

        Window window = getWindow();
        // Unlike the other screens, the first boolean is always false here, and the bars use
        // colorBackgroundOld and colorPrimary.
        SystemBars.applySystemBarColors(window, this, false, !SystemBars.isNightMode(this),
                new ColorAttribute(R.attr.colorBackgroundOld),
                new ColorAttribute(R.attr.colorPrimary), R.style.Theme_Pepper);

		if (savedInstanceState == null) {
			subscriptionsFragment = new FollowedUsersFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.content,
					subscriptionsFragment, "SubscriptionsFragment");
            transaction.commit();
		} else {
			subscriptionsFragment = (FollowedUsersFragment)
                    getSupportFragmentManager().findFragmentByTag("SubscriptionsFragment");
		}

	}



	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.activity_subscriptions, menu);
		return super.onCreateOptionsMenu(menu);
    }



	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_refresh:
				// Refresh is handled here but still passed on to the superclass, whose result is
				// returned.
				subscriptionsFragment.onRefresh();
				break;
		}
		return super.onOptionsItemSelected(item);
	}



	@Override
	public final boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem menuRefresh = menu.findItem(R.id.menu_refresh);
		if (menuRefresh != null) {
            // Hidden while a refresh is running or before the fragment exists, so the menu cannot
            // start a second refresh.
            boolean refreshVisible = subscriptionsFragment != null && !subscriptionsFragment.swipeRefreshLayout.isRefreshing();
            menuRefresh.setVisible(refreshVisible);
		}
		return super.onPrepareOptionsMenu(menu);
	}

}
