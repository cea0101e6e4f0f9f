/*
 * One-method contract that writes text into a supplied StringBuilder, using a FormatContext and
 * three long values.
 */
package formatters;

import formatting.FormatContext;

public interface DurationFormatter {
  void format(FormatContext formatContext, StringBuilder outBuilder, long singleValue, long intervalStart, long intervalEnd);
}
