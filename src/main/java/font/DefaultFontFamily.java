/*
 * FontFamily subtype whose string form is the fixed label FontFamily.Default.
 */
package font;

public final class DefaultFontFamily extends BaseFontFamily {
    @Override // java.lang.Object
    public final String toString() {
        return "FontFamily.Default";
    }
}
