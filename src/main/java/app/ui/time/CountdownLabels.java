/*
 * Supplies string resource ids for countdown day, hour and minute labels: style 0 selects the
 * detail variants and any other value the list variants.
 */
package app.ui.time;

import com.tippingcanoe.hukd.R;

import countdown.CountdownLabelSource;

public final class CountdownLabels extends CountdownLabelSource {
  /**
   * Not validated; any value other than 0 behaves as the list style.
   */
  public final int style;

  public CountdownLabels(int style) {
    this.style = style;
  }

  @Override
  public final int getHoursLabel() {
    switch (style) {
      case 0:
        return R.string.time_event_countdown_detail_hours;
      default:
        return R.string.time_event_countdown_list_hours;
    }
  }

  @Override
  public final int getMinutesLabel() {
    switch (style) {
      case 0:
        return R.string.time_event_countdown_detail_minutes;
      default:
        return R.string.time_event_countdown_list_minutes;
    }
  }

  @Override
  public final int getDaysLabel() {
    switch (style) {
      case 0:
        return R.string.time_event_countdown_detail_days;
      default:
        return R.string.time_event_countdown_list_days;
    }
  }
}
