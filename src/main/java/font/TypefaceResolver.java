/*
 * Contract for producing a Typeface from a generic family or the default family, given a weight
 * and an int.
 */
package font;

import android.graphics.Typeface;
import androidx.compose.ui.text.font.FontWeight;

public interface TypefaceResolver {
    Typeface resolve(GenericFontFamily fontFamily, FontWeight fontWeight, int i);

    Typeface resolveDefault(FontWeight fontWeight, int i);
}
