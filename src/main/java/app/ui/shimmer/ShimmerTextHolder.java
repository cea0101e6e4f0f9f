/*
 * Shimmer holder for a TextView. start hides the text by setting a transparent colour and may
 * force a placeholder line count. restore puts back the colours captured in apply and applies the
 * line counts taken from config.
 */
package app.ui.shimmer;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

public final class ShimmerTextHolder extends ShimmerViewHolder {
  public ColorStateList textColors;
  public int lines;
  public int maxLines;

  public ShimmerTextHolder(View view, ShimmerConfig config) {
    super(view, config);
    apply();
  }

  @Override
  public final void apply() {
    background = view.getBackground();
    textColors = ((TextView) view).getTextColors();
  }

  @Override
  public final void restore() {
    super.restore();
    ((TextView) view).setTextColor(textColors);
    // Zero means the config gave no value, so the view's current line settings are left unchanged.
    if (lines > 0) {
      ((TextView) view).setLines(lines);
    }
    if (maxLines > 0) {
      ((TextView) view).setMaxLines(maxLines);
    }
  }

  @Override
  public final void start() {
    super.start();
    TextView textView = (TextView) view;
    // Colour 0 is transparent, so the text keeps its layout but cannot be seen over the shimmer.
    textView.setTextColor(0);

    if (config != null) {
      // These config values are read here and applied later in restore.
      lines = config.restoreLines;
      maxLines = config.restoreMaxLines;
      if (config.placeholderLines > 0) {
        textView.setLines(config.placeholderLines);
      }
    }
  }
}
