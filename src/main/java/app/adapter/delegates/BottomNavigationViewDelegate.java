package app.adapter.delegates;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import app.content.ToStringHelper;
import app.login.dialog.PreferenceHolder;
import app.logging.LogCategory;
import app.settings.SettingsDispatcher;
import app.threaddetail2.Logger;

import com.google.android.material.badge.BadgeState$State;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.pelnono.presentation.home.BottomItem;

import counters.BadgeStates;
import counters.CountBadge;

import navitems.ItemIdChecks;
import navitems.ItemStyle;

import navmenu.MenuItemsView;

import functions.Function1;

public final class BottomNavigationViewDelegate {
    public final boolean badgesEnabled;
    public final BottomItem.Home homeItem;
    public final Function1 navigationCallbacks;
    public final BottomNavigationView navigationView;
    public BottomItem selectedItem;

    public BottomNavigationViewDelegate(final BottomNavigationView bottomNavigationView, final MainActivityCallback mainActivityCallback, final MainActivityCallback mainActivityCallback2, BottomItem.Home home, BottomItem bottomItem, Bundle bundle) {
        this.navigationView = bottomNavigationView;
        this.navigationCallbacks = mainActivityCallback;
        this.homeItem = home;
        this.badgesEnabled = false;
        bottomNavigationView.setLabelVisibilityMode(2);
        if (bundle == null) {
            bottomNavigationView.setSelectedItemId(bottomItem.itemId);
        }
        bottomNavigationView.setOnNavigationItemSelectedListener(new PreferenceHolder(this, 6));
        bottomNavigationView.setOnNavigationItemReselectedListener(new SettingsDispatcher(18, mainActivityCallback2, this));
    }

    public final void setItemNotificationCount(BottomItem bottomItem, int i) {
        ItemStyle itemView = null;
        int itemId = bottomItem.itemId;
        boolean enabled = this.badgesEnabled;
        NavigationBarView navigationBar = this.navigationView;
        if (enabled && navigationBar.getSelectedItemId() == itemId) {
            String concat = ToStringHelper.surround(itemId, "setItemNotificationCount() itemId ", " is already selected. No badge will be created.");
            Logger.log(LogCategory.LEGACY_KT, "BottomNavigationViewDelegate", concat, null);
            return;
        }
        if (i <= 0) {
            navigationBar.a(itemId);
            return;
        }
        MenuItemsView menuView = navigationBar.b;
        menuView.getClass();
        ItemIdChecks.check(itemId);
        SparseArray sparseArray = menuView.badges;
        CountBadge notificationBadge = (CountBadge) sparseArray.get(itemId);
        if (notificationBadge == null) {
            Context context = menuView.getContext();
            notificationBadge = new CountBadge(context, null);
            sparseArray.put(itemId, notificationBadge);
        }
        ItemIdChecks.check(itemId);
        ItemStyle[] menuItemViews = menuView.itemViews;
        if (menuItemViews != null) {
            int length = menuItemViews.length;
            for (int i2 = 0; i2 < length; i2++) {
                if (menuItemViews[i2].getId() == itemId) {
                    itemView = menuItemViews[i2];
                    break;
                }
            }
        }
        if (itemView != null) {
            itemView.setBadge(notificationBadge);
        }
        Boolean bool = true;
        BadgeStates state = notificationBadge.state;
        state.overridden.U = bool;
        BadgeState$State state2 = state.current;
        state2.U = bool;
        notificationBadge.setVisible(bool, false);
        int max = Math.max(0, i);
        BadgeState$State state3 = state.overridden;
        if (state2.L != max) {
            state3.L = max;
            state2.L = max;
            if (!state.hasText()) {
                notificationBadge.textHelper.dirty = true;
                notificationBadge.refreshLayout();
                notificationBadge.refreshPosition();
                notificationBadge.invalidateSelf();
            }
        }
        int i3 = state2.M;
        if (i3 != 3) {
            state3.M = 3;
            state2.M = 3;
            notificationBadge.refreshMaxLength();
        }
    }
}
