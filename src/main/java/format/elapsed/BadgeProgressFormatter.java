/*
 * Formats a time into a cleared StringBuilder by delegating to the wrapped object, whose type
 * depends on variant: a RangeFormatter for 0, a BoundedRangeFormatter otherwise. It passes itself
 * as the FormatContext.
 */
package format.elapsed;

import android.content.res.Resources;

import formatting.FormatContext;
import formatters.BoundedRangeFormatter;
import formatters.RangeFormatter;

public final class BadgeProgressFormatter extends FormatContext implements TimeFormatter {
    public final int variant;
    public final Object formatter;

    public BadgeProgressFormatter(Resources res, Object wrapped, int i) {
        super(res);
        this.variant = i;
        this.formatter = wrapped;
    }

    @Override
    public final void format(StringBuilder sb, long j) {
        switch (this.variant) {
            case 0: {
                long currentTimeMillis = System.currentTimeMillis();
                sb.setLength(0);
                ((RangeFormatter) this.formatter).format(this, sb, j, currentTimeMillis);
                return;
            }
            default: {
                long currentTimeMillis2 = System.currentTimeMillis();
                // Times in the past are raised to now, so the remaining span is never negative: a
                // target 90000 ms ahead gives 90000, and one already passed gives 0.
                if (j < currentTimeMillis2) {
                    j = currentTimeMillis2;
                }
                long j2 = j - currentTimeMillis2;
                sb.setLength(0);
                ((BoundedRangeFormatter) this.formatter).format(this, sb, j, currentTimeMillis2, j2);
                return;
            }
        }
    }
}
