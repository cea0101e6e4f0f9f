/*
 * Forwards check-state changes to the listener held in chip.J.
 */
package chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final Chip chip;

  public ChipCheckedListener(Chip chip) {
    this.chip = chip;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // The listener is read on each event, so one set later is still reached; when it is null the
    // event is dropped.
    CompoundButton.OnCheckedChangeListener listener = chip.J;
    if (listener != null) {
      listener.onCheckedChanged(buttonView, isChecked);
    }
  }
}
