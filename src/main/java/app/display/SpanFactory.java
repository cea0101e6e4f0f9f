/*
 * Creates a span object from a Context; each implementation chooses the span type.
 */
package app.display;

import android.content.Context;

public interface SpanFactory {
    Object createSpan(final Context p0);
}
