/*
 * Shared stateless helper that forwards to Typeface.create with a base typeface, an int style
 * value and an italic flag.
 */
package font;

import android.graphics.Typeface;

public final class TypefaceFactory {
    public static final TypefaceFactory instance = new TypefaceFactory();

    public final Typeface createStyled(Typeface typeface, int style, boolean italic) {
        return Typeface.create(typeface, style, italic);
    }
}
