/*
 * Formats how long ago a timestamp was by handing the clamped time, now and the elapsed
 * milliseconds to the wrapped renderer.
 */
package format.elapsed;

import android.content.res.Resources;


public final class RendererFormatter extends BaseTimeFormatter {
    public final formatter.TimeFormatter renderer;

    public RendererFormatter(
            Resources resources,
            formatter.TimeFormatter renderer2
    ) {
        super(resources);
        this.renderer = renderer2;
    }

    @Override // format.elapsed.TimeFormatter
    public final void format(StringBuilder builder, long timestamp) {
        long now = System.currentTimeMillis();
        // A future timestamp is treated as now, so elapsed is 0 instead of negative.
        if (timestamp > now) {
            timestamp = now;
        }
        long elapsed = now - timestamp;
        builder.setLength(0);

        this.renderer.format(this, builder, timestamp, now, elapsed);
    }
}
