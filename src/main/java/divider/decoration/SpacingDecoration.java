/*
 * A DrawerListDivider that reserves dividerHeight below every item and decides row by row whether
 * to draw the divider there; hasGap indents the divider's start by 72 dp.
 */
package divider.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import prisalor.DrawerListDivider;

import androidx.recyclerview.widget.RecyclerView.State;

public final class SpacingDecoration extends DrawerListDivider {
  public final boolean includeAll;
  public final boolean hasGap;

  @Override public final void getItemOffsets(
      Rect outRect, View view, RecyclerView parent, State state
  ) {
    // The bottom offset is reserved even on rows where shouldDrawDivider is false.
    outRect.set(0, 0, 0, dividerHeight);
  }

  @Override public final int getStartInset(View view) {
    if (hasGap) {
      // The dp value is scaled by density, so at density 2.0 the inset is 144 px, and the int cast
      // truncates any fraction.
      return (int)(72 * view.getContext().getResources().getDisplayMetrics().density);
    } else {
      return 0;
    }
  }

  @Override public final boolean shouldDrawDivider(int index, int viewType) {
    // With includeAll false, index 0 and view type 0 are skipped, so index 3 with type 0 draws
    // nothing.
    return includeAll || (index != 0 && viewType != 0);
  }

  public SpacingDecoration(Context context, boolean includeAll, boolean hasGap) {
    super(context, false);
    this.includeAll = includeAll;
    this.hasGap = hasGap;
  }
}
