/*
 * ColorSpec variant naming a color by theme attribute resource id rather than by a concrete value.
 */
package app.display;


public final class ColorAttribute extends ColorSpec {

    /**
     * Attribute id; it alone decides equality and is returned as the hash.
     */
    public final int attrResId;

    public ColorAttribute(final int attrResId) {
        this.attrResId = attrResId;
    }

    @Override
    public final boolean equals(final Object o) {
        boolean b = true;
        // Identity returns true; any object that is not a ColorAttribute, null included, is
        // unequal.
        if (this != o) {
            if (!(o instanceof ColorAttribute)) {
                return false;
            }
            final ColorAttribute colorAttribute = (ColorAttribute)o;
            if (this.attrResId != colorAttribute.attrResId) {
                b = false;
            }
        }
        return b;
    }

    @Override
    public final int hashCode() {
        return this.attrResId;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ColorAttribute(attrResId=").append(this.attrResId).append(")").toString();
    }
}
