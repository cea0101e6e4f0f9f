/*
 * Abstract font family root with five shared constants: the default family and four generic
 * families. Each generic family pairs a platform family name with the label its toString returns.
 */
package font;

public abstract class FontFamily {
    public static final DefaultFontFamily defaultFamily = new DefaultFontFamily();
    public static final GenericFontFamily sansSerif = new GenericFontFamily("sans-serif", "FontFamily.SansSerif");
    public static final GenericFontFamily serif = new GenericFontFamily("serif", "FontFamily.Serif");
    public static final GenericFontFamily monospace = new GenericFontFamily("monospace", "FontFamily.Monospace");
    public static final GenericFontFamily cursive = new GenericFontFamily("cursive", "FontFamily.Cursive");
}
