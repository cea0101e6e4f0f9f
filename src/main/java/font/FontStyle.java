/*
 * Wraps an int font style code: 0 is named Normal, 1 Italic, and any other value Invalid.
 * Equality, hashing and toString all use the raw code.
 */
package font;

public final class FontStyle {
    public final int value;

    public FontStyle(int i) {
        this.value = i;
    }

    /**
     * Plain int comparison, used by nameOf to match each named code.
     */
    public static final boolean isEqual(int i, int i2) {
        return i == i2;
    }

    public static String nameOf(int i) {
        if (isEqual(i, 0)) {
            return "Normal";
        }
        return isEqual(i, 1) ? "Italic" : "Invalid";
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof FontStyle)) {
            return false;
        }
        return this.value == ((FontStyle) obj).value;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.value;
    }

    @Override // java.lang.Object
    public final String toString() {
        return nameOf(this.value);
    }
}
