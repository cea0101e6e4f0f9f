/*
 * Formats the start of a time range as day and month name, adding the year when abbreviated is set
 * or when start and end fall in different years. The end time is read only for its year. When
 * includeTime is set, the time of day is appended through the context after a space.
 */
package app.ui.time;

import android.content.res.Resources;
import android.text.format.Time;

import com.tippingcanoe.hukd.R;

import formatting.FormatContext;
import formatters.RangeFormatter;

public final class AbsoluteTimeFormatter implements RangeFormatter {
  public Object monthNames;
  public boolean abbreviated;
  public boolean includeTime;

  public AbsoluteTimeFormatter(boolean shortDay, boolean abbreviated, boolean includeTime) {
    // shortDay selects the short month names. The array is indexed by Time.month, 0 for January
    // through 11 for December.
    monthNames = shortDay ? new int[] {
        R.string.time_january_short, R.string.time_february_short, R.string.time_march_short,
        R.string.time_april_short, R.string.time_may_short,
        R.string.time_june_short, R.string.time_july_short, R.string.time_august_short,
        R.string.time_september_short, R.string.time_october_short, R.string.time_november_short,
        R.string.time_december_short }
        : new int[] {
            R.string.time_january, R.string.time_february, R.string.time_march, R.string.time_april,
            R.string.time_may, R.string.time_june,
            R.string.time_july, R.string.time_august, R.string.time_september,
            R.string.time_october, R.string.time_november, R.string.time_december };
    this.abbreviated = abbreviated;
    this.includeTime = includeTime;
  }

  @Override
  public void format(FormatContext context, StringBuilder out, long start, long end) {
    Time time = context.getTime();
    // The context's single Time object is set to end first, only to read its year, and then reset
    // to start, so this order must be kept.
    time.set(end);
    int cy = time.year;
    time.set(start);
    int day = time.monthDay;
    int month = time.month;
    int year = time.year;
    int monthResId = ((int[]) monthNames)[month];
    Resources resources = context.resources;
    String monthName = resources.getString(monthResId);
    // Start and end in the same year print only day and month unless abbreviated is set; in
    // different years the year is added.
    if (abbreviated || year != cy) {
      out.append(resources.getString(
          R.string.time_absolute_date_year, day, monthName, year)
      );
    } else {
      out.append(resources.getString(
          R.string.time_absolute_date, day, monthName
      ));
    }

    if (includeTime) {
      out.append(" ");
      // appendTime receives the whole range, not only the start.
      context.appendTime(out, start, end);
    }
  }
}
