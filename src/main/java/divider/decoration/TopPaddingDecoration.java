package divider.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tippingcanoe.hukd.R;

import v2.Z_2;

/**
 * Adds top spacing above group header rows and draws nothing itself.
 */
public final class TopPaddingDecoration extends H4.c_2 {
  public final int topPadding;

  @Override public final void a(
      Rect outRect, View view, RecyclerView parent, Z_2 state
  ) {
    // Reads the view type from the view's holder; other rows keep the outRect they were given.
    if (parent.M(view).f == R.id.view_type_groups_header) {
      outRect.top = topPadding;
    }
  }

  @Override public final void b(Canvas c, RecyclerView parent, Z_2 state) {

  }

  public TopPaddingDecoration(Context context) {
    TypedArray styledAttributes = context.obtainStyledAttributes(H4.c_2.a);
    // The drawable is read and discarded; the array is still recycled right after.
    styledAttributes.getDrawable(0);
    styledAttributes.recycle();
    topPadding = context.getResources().getDimensionPixelSize(
        R.dimen.keywords_header_divider_padding_top
    );
  }
}
