/*
 * Gathers item-selection listening for a navigation bar under one type; it adds no members.
 */
package app.ui.style;

import com.google.android.material.navigation.NavigationBarView;

public interface BottomNavStyle extends NavigationBarView.OnItemSelectedListener {
}
