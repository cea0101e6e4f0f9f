/*
 * A DrawerListDivider that singles out rows whose view type is R.id.view_type_groups_header: only
 * those rows get a divider, and only they get extra offset equal to topPadding. The divider's
 * start and end are inset by the left and right paddings on every row.
 */
package divider.decoration;

import android.content.Context;
import android.view.View;

import com.tippingcanoe.hukd.R;

import prisalor.DrawerListDivider;

public final class KeywordsHeaderDivider extends DrawerListDivider {
  public final int topPadding, leftPadding, rightPadding;

  /**
   * i is compared against the header view type id, so every other type gets an extra offset of 0.
   */
  @Override public final int getExtraOffset(Context context, int i) {
    if (i == R.id.view_type_groups_header) {
      return topPadding;
    } else {
      return 0;
    }
  }

  @Override public final int getStartInset(View view) {
    return leftPadding;
  }

  @Override public final int getEndInset(View view) {
    return rightPadding;
  }

  @Override public final boolean shouldDrawDivider(int childPos, int itemViewType) {
    return (itemViewType == R.id.view_type_groups_header);
  }

  /**
   * All three paddings are read once, as pixel sizes from dimension resources, and false goes to
   * the base class as its second argument.
   */
  public KeywordsHeaderDivider(Context context) {
    super(context, false);
    topPadding = context.getResources().getDimensionPixelSize(
        R.dimen.keywords_header_divider_padding_top
    );
    leftPadding = context.getResources().getDimensionPixelSize(
        R.dimen.keywords_header_divider_padding_left
    );
    rightPadding = context.getResources().getDimensionPixelSize(
        R.dimen.keywords_header_divider_padding_right
    );
  }
}
