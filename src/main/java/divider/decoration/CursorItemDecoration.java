/*
 * A DrawerListDivider that draws a divider only when childPos equals the
 * R.id.view_type_cursor_item id; itemViewType is not consulted.
 */
package divider.decoration;

import android.content.Context;

import com.tippingcanoe.hukd.R;

import prisalor.DrawerListDivider;

public final class CursorItemDecoration extends DrawerListDivider {
  @Override public final boolean shouldDrawDivider(int childPos, int itemViewType) {
    return (childPos == R.id.view_type_cursor_item);
  }

  public CursorItemDecoration(Context context, Boolean isLightTheme) {
    super(context, isLightTheme);
  }
}
