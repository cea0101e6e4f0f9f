/*
 * An item decoration that adds space above rows whose view type is R.id.view_type_groups_header
 * and draws nothing itself. Every other row gets no offset from it. The padding comes from the
 * same dimension resource that KeywordsHeaderDivider uses.
 */
package divider.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tippingcanoe.hukd.R;


public final class TopPaddingDecoration extends RecyclerView.ItemDecoration {
  public final int topPadding;

  @Override public final void getItemOffsets(
      Rect outRect, View view, RecyclerView parent, RecyclerView.State state
  ) {
    // The view type is read from the child's ViewHolder, so the parent must already hold a holder
    // for this view.
    if (parent.getChildViewHolder(view).getItemViewType() == R.id.view_type_groups_header) {
      outRect.top = topPadding;
    }
  }

  /**
   * Left empty, so this decoration only adds spacing and never paints.
   */
  @Override public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

  }

  public TopPaddingDecoration(Context context) {
    TypedArray styledAttributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
    styledAttributes.getDrawable(0);
    // The TypedArray is recycled as soon as it has been read, which the Android API requires.
    styledAttributes.recycle();
    topPadding = context.getResources().getDimensionPixelSize(
        R.dimen.keywords_header_divider_padding_top
    );
  }
}
