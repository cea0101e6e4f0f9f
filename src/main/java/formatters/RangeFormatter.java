/*
 * One-method contract that writes text for a pair of long bounds into a supplied StringBuilder,
 * using a FormatContext.
 */
package formatters;

import formatting.FormatContext;

public interface RangeFormatter {
  void format(FormatContext formatContext, StringBuilder outBuilder, long rangeStart, long rangeEnd);
}
