/*
 * ColorSpec variant carrying a color directly as an int value, compared and hashed by that value
 * alone.
 */
package app.display;


public final class ColorInteger extends ColorSpec {

    /**
     * Raw color int; two instances are equal exactly when these ints match, and the hash is the
     * int itself.
     */
    public final int value;

    public ColorInteger(final int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(final Object o) {
        boolean b = true;
        if (this != o) {
            if (!(o instanceof ColorInteger)) {
                return false;
            }
            final ColorInteger colorInteger = (ColorInteger)o;
            if (this.value != colorInteger.value) {
                b = false;
            }
        }
        return b;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ColorInteger(value=").append(this.value).append(")").toString();
    }
}
