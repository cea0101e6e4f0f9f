/*
 * Receives typeface and state notifications and routes them by kind. Kind 0 treats the input as a
 * chip and re-applies its text. Any other kind treats it as a TypefaceRequest, marks it as needing
 * an update and notifies its callback if the reference still yields one.
 */
package chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import Y5.f_2;

import text.TypefaceCallback;
import text.TypefaceRequest;

public final class ChipCallback extends common.ErrorReporter {

  public final int kind;
  public final Object input;

  public ChipCallback(Object obj, int i) {
    this.kind = i;
    this.input = obj;
  }

  private final void ignore(int value) {}

  // Kind 0 refreshes the chip text; any other kind flags the typeface request and notifies its callback.
  @Override
  public final void onTypefaceChanged(Typeface typeface, boolean z) {
    int kind = this.kind;
    if (kind == 0) {
      Chip chip = (Chip) input;
      f_2 chipDrawable = chip.F;
      // Re-sets the text from chip.F.g0 when f1 is set, otherwise the chip's own text, then forces
      // relayout and redraw.
      chip.setText(chipDrawable.f1 ? chipDrawable.g0 : chip.getText());
      chip.requestLayout();
      chip.invalidate();
    } else if (!z) {
      TypefaceRequest typefaceRequest = (TypefaceRequest) input;
      typefaceRequest.needsUpdate = true;
      TypefaceCallback typefaceCallback = (TypefaceCallback) typefaceRequest.callbackReference.get();
      if (typefaceCallback != null) {
        typefaceCallback.onTypefaceUpdated();
      }
    }
  }

  @Override
  public final void onStateChanged(int i) {
    int kind = this.kind;
    // Kind 0 ignores state changes.
    if (kind != 0) {
      TypefaceRequest typefaceRequest = (TypefaceRequest) this.input;
      typefaceRequest.needsUpdate = true;
      TypefaceCallback typefaceCallback = (TypefaceCallback) typefaceRequest.callbackReference.get();
      if (typefaceCallback != null) {
        typefaceCallback.onTypefaceUpdated();
      }
    }
  }
}
