/*
 * Wraps an int synthesis code named by nameOf: 0 None, 1 All, 2 Weight, 3 Style, and anything else
 * Invalid. Equality and hashing use the raw code, and toString returns the name, so new
 * FontSynthesis(2) prints Weight.
 */
package font;

public final class FontSynthesis {
    public final int value;

    public FontSynthesis(int i) {
        this.value = i;
    }

    public static final boolean isEqual(int i, int i2) {
        return i == i2;
    }

    public static String nameOf(int i) {
        if (isEqual(i, 0)) {
            return "None";
        }
        if (isEqual(i, 1)) {
            return "All";
        }
        if (isEqual(i, 2)) {
            return "Weight";
        }
        return isEqual(i, 3) ? "Style" : "Invalid";
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof FontSynthesis)) {
            return false;
        }
        return this.value == ((FontSynthesis) obj).value;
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
