/*
 * Formats an elapsed time with the renderer while it stays inside a window that depends on unit,
 * and with the fallback range formatter once it leaves it. Future timestamps are clamped to now
 * first.
 */
package format.elapsed;

import android.content.res.Resources;

import formatters.RangeFormatter;

public final class UnitFallbackFormatter extends BaseTimeFormatter {
    public final RangeFormatter fallback;
    public final formatter.TimeFormatter renderer;
    public final int unit;

    public UnitFallbackFormatter(
            Resources resources,
            formatter.TimeFormatter renderer2,
            RangeFormatter fallback2,
            int unit2
    ) {
        super(resources);
        this.renderer = renderer2;
        this.fallback = fallback2;
        this.unit = unit2;
    }

    @Override // format.elapsed.TimeFormatter
    public final void format(StringBuilder builder, long timestamp) {
        long now = System.currentTimeMillis();
        if (timestamp > now) {
            timestamp = now;
        }
        long elapsed = now - timestamp;
        builder.setLength(0);
	    long threshold;
        // The windows are one hour, one day and 31 days in milliseconds for units 1 to 3. Unit 0
        // and unknown units give a span equal to the threshold, so they always use the fallback.
        switch (this.unit) {
            case 0:
	            threshold = 0L;
	            break;
            case 1:
	            threshold = 3600000L;
	            break;
            case 2:
	            threshold = 86400000L;
	            break;
            case 3:
	            threshold = 2678400000L;
	            break;
            default:
	            threshold = Long.MAX_VALUE;
        }
	    // Time from the start of the timestamp's minute, hour or day until now
	    long span;
        switch (this.unit) {
            case 0:
                span = 0L;
                break;
            case 1:
                // Example for unit 1: a timestamp 30 s into its minute and 40 minutes ago gives
                // 30000 + 2400000 = 2430000, under 3600000, so the renderer is used. Remainders
                // are taken against epoch milliseconds, so the day boundary for unit 3 is UTC
                // midnight.
                span = timestamp % 60000L + elapsed;
                break;
            case 2:
                span = timestamp % 3600000L + elapsed;
                break;
            case 3:
                span = timestamp % 86400000L + elapsed;
                break;
            default:
                span = Long.MAX_VALUE;
        }
        if (span < threshold) {
            this.renderer.format(this, builder, timestamp, now, elapsed);
        } else {
            this.fallback.format(this, builder, timestamp, now);
        }
    }
}
