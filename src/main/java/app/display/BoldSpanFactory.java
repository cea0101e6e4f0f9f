/*
 * Stateless SpanFactory singleton reached through INSTANCE that produces bold style spans; all
 * instances compare equal and share one fixed hash.
 */
package app.display;

import android.content.Context;
import android.text.style.StyleSpan;

public final class BoldSpanFactory implements SpanFactory {

    public static final BoldSpanFactory INSTANCE;

    @Override
    public final Object createSpan(final Context context) {
        // Style 1 is Typeface.BOLD; a new span is built per call so each text range gets its own
        // object.
        return new StyleSpan(1);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof BoldSpanFactory)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1344473237;
    }

    @Override
    public final String toString() {
        return "Bold";
    }

    static {
        INSTANCE = new BoldSpanFactory();
    }
}
