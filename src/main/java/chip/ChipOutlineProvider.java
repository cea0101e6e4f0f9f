/*
 * Supplies a chip's view outline from its drawable chip.F.
 */
package chip;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

import Y5.f_2;

public final class ChipOutlineProvider extends ViewOutlineProvider {
  public final Chip chip;

  public ChipOutlineProvider(Chip chip) {
    this.chip = chip;
  }

  @Override
  public final void getOutline(View view, Outline outline) {
    f_2 chipDrawable = chip.F;
    if (chipDrawable != null) {
      chipDrawable.getOutline(outline);
    } else {
      // Without a drawable the outline only gets alpha 0, not a shape.
      outline.setAlpha(0.0f);
    }
  }
}
