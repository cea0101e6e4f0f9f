/*
 * Font family carrying a platform family name and a separate label, which toString returns instead
 * of the name.
 */
package font;

public final class GenericFontFamily extends BaseFontFamily {
    public final String name;
    public final String description;

    public GenericFontFamily(String str, String str2) {
        this.name = str;
        this.description = str2;
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.description;
    }
}
