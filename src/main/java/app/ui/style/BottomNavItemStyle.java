/*
 * Gives a Material navigation bar item the bottom-navigation item layout and default margin
 * dimension. The base class reads these resource ids when it builds each item view.
 */
package app.ui.style;

import android.content.Context;

import com.tippingcanoe.hukd.R;

import com.google.android.material.navigation.NavigationBarItemView;

public final class BottomNavItemStyle extends NavigationBarItemView {

  public BottomNavItemStyle(final Context context) {
    super(context);
  }

  @Override
  public int getItemDefaultMarginResId() {
    return R.dimen.design_bottom_navigation_margin;
  }

  @Override
  public int getItemLayoutResId() {
    return R.layout.design_bottom_navigation_item;
  }
}
