/*
 * Exposes a chip to accessibility services as one or two virtual views. getVisibleVirtualViewIds
 * decides which ids exist. onPopulateNodeForVirtualView then fills each node, and only the close
 * icon gets real bounds, a description, a primary action and the enabled state.
 */
package chip;

import accessibility.ActivationActionListener;
import accessibility.BuildType;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;
import com.tippingcanoe.hukd.R;

import Y5.f_2;

import java.util.ArrayList;

public final class ChipAccessibilityHelper extends widget.TouchExplorationHelper {
  public final Chip chip;

  /**
   * The superclass receives chip2, while every node detail below is read from the first chip kept
   * in the field.
   */
  public ChipAccessibilityHelper(Chip chip, Chip chip2) {
    super(chip2);
    this.chip = chip;
  }

  // Virtual view 0 is the chip body, 1 is the close icon.
  @Override
  public final void getVisibleVirtualViewIds(ArrayList arrayList) {
    arrayList.add(0);
    Rect rect = Chip.a0;
    Chip chip = this.chip;
    if (chip.c()) {
      f_2 chipDrawable = chip.F;
      // Id 1 is left out unless chip.F is non-null with m0 set and chip.I is non-null; when
      // chip.c() is false the list holds only 0.
      if (!(chipDrawable != null && chipDrawable.m0) || chip.I == null) {
        return;
      }
      arrayList.add(1);
    }
  }

  @Override
  public final void onPopulateNodeForVirtualView(int i, ActivationActionListener nodeInfo) {
    AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
    if (i != 1) {
      // Any id other than 1 gets an empty description and the static Chip.a0 bounds.
      nodeInfo.setContentDescription("");
      accessibilityNodeInfo.setBoundsInParent(Chip.a0);
      return;
    }
    Chip chip = this.chip;
    CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
    if (closeIconContentDescription != null) {
      nodeInfo.setContentDescription(closeIconContentDescription);
    } else {
      CharSequence text = chip.getText();
      Context context = chip.getContext();
      if (TextUtils.isEmpty(text)) {
        // Null text also becomes an empty format argument here, and the trim below removes any
        // whitespace left at the ends.
        text = "";
      }
      Object[] formatArgs = new Object[1];
      formatArgs[0] = text;
      nodeInfo.setContentDescription(context.getString(R.string.mtrl_chip_close_icon_content_description, formatArgs).trim());
    }
    accessibilityNodeInfo.setBoundsInParent(Chip.a(chip));
    nodeInfo.addAction(BuildType.PRIMARY_ACTION);
    accessibilityNodeInfo.setEnabled(chip.isEnabled());
  }
}
