/*
 * Connects a Material bottom navigation bar to two callbacks and keeps badge counts on its
 * entries. The constructor sets the first selection and then attaches listeners: a select passes
 * the chosen BottomItem to the first callback, and a reselect passes it to the second. Both
 * listeners resolve the item through itemFor, which reads and updates selectedItem. That field
 * therefore tracks the item of the entry last chosen, so an entry can keep its own data across
 * repeated taps. setItemNotificationCount works apart from this and only shows, updates or removes
 * a badge.
 */
package app.adapter.delegates;

import android.os.Bundle;

import app.logging.LogCategory;
import app.threaddetail2.Logger;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.pelnono.presentation.home.BottomItem;
import com.tippingcanoe.hukd.R;

import kotlin.jvm.functions.Function1;

public final class BottomNavigationViewDelegate {
    public final boolean badgesEnabled;
    public final BottomItem.Home homeItem;
    public final Function1 navigationCallbacks;
    public final BottomNavigationView navigationView;
    /**
     * Starts as the item passed to the constructor; itemFor replaces it on each select and
     * reselect.
     */
    public BottomItem selectedItem;

    public BottomNavigationViewDelegate(final BottomNavigationView bottomNavigationView, final Function1 mainActivityCallback, final Function1 mainActivityCallback2, BottomItem.Home home, BottomItem bottomItem, Bundle bundle) {
        this.navigationView = bottomNavigationView;
        this.navigationCallbacks = mainActivityCallback;
        this.homeItem = home;
        this.badgesEnabled = false;
        this.selectedItem = bottomItem;
        bottomNavigationView.setLabelVisibilityMode(2);
        // A null bundle means the screen is not being restored, so the starting entry is chosen
        // here; with a bundle the bar's selection is left as it is.
        if (bundle == null) {
            // This runs before the listeners are attached, so this first selection reaches neither
            // callback.
            bottomNavigationView.setSelectedItemId(bottomItem.getItemId());
        }
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            mainActivityCallback.invoke(itemFor(item.getItemId()));
            // Returning true tells the bar to show the tapped entry as selected.
            return true;
        });
        bottomNavigationView.setOnNavigationItemReselectedListener(item -> mainActivityCallback2.invoke(itemFor(item.getItemId())));
    }

    /**
     * The item of a bar entry: the selected item when it is this entry's (it may carry a tab or
     * tracking information), else the entry's default item. It becomes the selected item.
     */
    private BottomItem itemFor(int itemId) {
        BottomItem item = this.selectedItem;
        // The stored item is reused only when it belongs to the tapped entry. For example, with an
        // Inbox item selected, a second tap on the inbox entry returns that same object, while a
        // tap on search gives Search.INSTANCE.
        if (item == null || item.getItemId() != itemId) {
            if (itemId == R.id.bottom_item_notifications) {
                item = BottomItem.Notifications.INSTANCE;
            } else if (itemId == R.id.bottom_item_search) {
                item = BottomItem.Search.INSTANCE;
            } else if (itemId == R.id.bottom_item_inbox) {
                // Inbox and Profile get a fresh item built with 0 and null each time they are
                // reached from another entry.
                item = new BottomItem.Inbox(0, null);
            } else if (itemId == R.id.bottom_item_profile) {
                item = new BottomItem.Profile(0, null);
            } else {
                // Any id not matched above, including the home entry, resolves to the home item
                // given to the constructor.
                item = this.homeItem;
            }
        }
        this.selectedItem = item;
        return item;
    }

    public final void setItemNotificationCount(BottomItem bottomItem, int i) {
        int itemId = bottomItem.getItemId();
        boolean enabled = this.badgesEnabled;
        NavigationBarView navigationBar = this.navigationView;
        // badgesEnabled is final and set false, so this branch is never taken, and a badge is
        // handled even on the selected entry.
        if (enabled && navigationBar.getSelectedItemId() == itemId) {
            String concat = "setItemNotificationCount() itemId " + itemId + " is already selected. No badge will be created.";
            Logger.log(LogCategory.LEGACY_KT, "BottomNavigationViewDelegate", concat, null);
            return;
        }
        // A count of zero or below removes the badge instead of showing a number.
        if (i <= 0) {
            navigationBar.removeBadge(itemId);
            return;
        }
        // An existing badge on the entry is reused, so repeated calls update one badge.
        BadgeDrawable notificationBadge = navigationBar.getOrCreateBadge(itemId);
        notificationBadge.setVisible(true);
        notificationBadge.setNumber(Math.max(0, i));
        // At most three characters are shown, so larger counts read "99+".
        notificationBadge.setMaxCharacterCount(3);
    }
}
