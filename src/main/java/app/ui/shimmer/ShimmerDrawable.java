/*
 * Placeholder drawable that paints one or more bars in a single current color. onBoundsChange
 * turns the bounds into segments using the config's insets, maximum width and optional line
 * splitting, and draw fills each segment as a plain or rounded rectangle. ShimmerViewHolder's
 * animator writes color and invalidates the view held in viewRef, which repaints the bars.
 */
package app.ui.shimmer;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ShimmerDrawable extends Drawable {
  public final Paint paint;
  public final ArrayList segments;
  public final ShimmerConfig config;
  /**
   * These defaults apply only with a null config; otherwise color takes baseColor and startColor
   * takes highlightColor.
   */
  public int startColor = Color.WHITE;
  public int color = Color.BLACK;
  public boolean animating = false;
  public ValueAnimator animator;

  public WeakReference viewRef;

  public ShimmerDrawable(ShimmerConfig config) {
    this.config = config;
    paint = new Paint();
    segments = new ArrayList();
    if (config != null) {
      color = config.baseColor;
      startColor = config.highlightColor;
    }
  }

  @Override
  public final void draw(Canvas canvas) {
    Paint paint = this.paint;
    paint.setColor(color);

    Iterator iterator = segments.iterator();
    while (iterator.hasNext()) {
      RectF rect = (RectF) iterator.next();
      // When lineHeight is positive, cornerRadius is ignored: fullyRounded uses half the bar
      // height as the radius and rounded uses a quarter, so a 16px bar gets 8px or 4px.
      if (config != null && config.lineHeight > 0.0F) {
        if (config.fullyRounded) {
          canvas.drawRoundRect(rect, (rect.bottom - rect.top) / 2.0F, (rect.bottom - rect.top) / 2.0F, paint);
        } else if (config.rounded) {
          canvas.drawRoundRect(rect, (rect.bottom - rect.top) / 4.0F, (rect.bottom - rect.top) / 4.0F, paint);
        } else {
          canvas.drawRect(rect, paint);
        }
      } else if (config != null && config.cornerRadius > 0.0F) {
        // Reached only when lineHeight is not positive.
        canvas.drawRoundRect(rect, config.cornerRadius, config.cornerRadius, paint);
      } else {
        canvas.drawRect(rect, paint);
      }
    }
  }

  @Override
  public final void setAlpha(int alpha) {

  }

  @Override
  public final void setColorFilter(ColorFilter colorFilter) {

  }

  @Override
  public final int getOpacity() {
    // Reported as translucent and ignores alpha and colour filters.
    return PixelFormat.TRANSLUCENT;
  }

  // Splits the bounds into one bar per text line when the config asks for it.
  @Override
  public final void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);
    RectF rect = new RectF(bounds);
    ArrayList segments = this.segments;
    // Segments are rebuilt on each bounds change; with a null config the list stays empty and
    // nothing is drawn.
    segments.clear();

    if (config != null) {
      float left = rect.left + config.insetStart;
      rect.left = left;
      // right is taken after the start inset, so maxWidth is checked against the inset width.
      float right = rect.right -= (float) config.insetEnd;
      int maxWidth = config.maxWidth;
      // The cap keeps the left edge: left 10, right 310 and maxWidth 200 give right 210.
      if (maxWidth > 0 && (int) (right - left) > maxWidth) {
        rect.right = left + maxWidth;
      }
      if (config.splitLines) {
        float lineHeight = config.lineHeight;
        if (lineHeight > 0.0F) {
          // If this height does not exceed lineHeight, no segment is added and nothing is drawn.
          int extraHeight = (int) (rect.bottom - rect.top);
          if ((float) extraHeight > lineHeight) {
            // Counts whole lines that fit: height 100 with lineHeight 30 gives 3.
            int div = (int) ((float) extraHeight / lineHeight);
            if (div > 1) {
              for (int i = 1; i <= div; ++i) {
                // Each bar sits at the bottom of its slot, measured from 0 rather than from the
                // bounds' top. Slots are extraHeight / div in integer division, so 100/3 gives 33,
                // and tops are 3, 36 and 69 for lineHeight 30.
                rect.top = (int) ((float) (extraHeight / div) * i - config.lineHeight);
                rect.bottom = (int) (rect.top + config.lineHeight);
                segments.add(new RectF(rect));
              }
              return;
            }
            // Only one line fits, so it is centred: height 50 with lineHeight 30 gives top 10 and
            // bottom 40.
            rect.top = (int) (((float) extraHeight - lineHeight) / 2.0F);
            rect.bottom = (int) (rect.top + lineHeight);
            segments.add(rect);
          }
          return;
        }
      }
      // No splitting, or splitting with a lineHeight that is not positive: one segment covering
      // the inset bounds.
      segments.add(rect);
    }
  }
}
