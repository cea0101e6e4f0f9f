/*
 * SpanFactory that builds a text appearance span from the style resource id held in appearance,
 * with value equality on that id.
 */
package app.display;


import android.content.Context;
import android.text.style.TextAppearanceSpan;

public final class TextAppearanceSpanFactory implements SpanFactory {

    /**
     * Style resource id passed to TextAppearanceSpan; it is also the sole equality key and the
     * hash.
     */
    public final int appearance;

    public TextAppearanceSpanFactory(final int appearance) {
        this.appearance = appearance;
    }

    @Override
    public final Object createSpan(final Context context) {
        // Builds a new span on each call because the span resolves the style against the given
        // Context, which can differ between calls.
        return new TextAppearanceSpan(context, this.appearance);
    }

    @Override
    public final boolean equals(final Object o) {
        boolean b = true;
        if (this != o) {
            if (!(o instanceof TextAppearanceSpanFactory)) {
                return false;
            }
            final TextAppearanceSpanFactory textAppearanceSpanFactory = (TextAppearanceSpanFactory)o;
            if (this.appearance != textAppearanceSpanFactory.appearance) {
                b = false;
            }
        }
        return b;
    }

    @Override
    public final int hashCode() {
        return this.appearance;
    }

    @Override
    public final String toString() {
        return new StringBuilder("TextAppearance(appearance=").append(this.appearance).append(")").toString();
    }
}
