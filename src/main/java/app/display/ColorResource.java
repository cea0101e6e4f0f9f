/*
 * ColorSpec variant referring to a color by resource id; equality and hash use only that id.
 */
package app.display;


public final class ColorResource extends ColorSpec {

    /**
     * Color resource id; equal ids make equal instances regardless of identity, and the id doubles
     * as the hash.
     */
    public final int resId;

    public ColorResource(final int resId) {
        this.resId = resId;
    }

    @Override
    public final boolean equals(final Object o) {
        boolean b = true;
        if (this != o) {
            if (!(o instanceof ColorResource)) {
                return false;
            }
            final ColorResource colorResource = (ColorResource)o;
            if (this.resId != colorResource.resId) {
                b = false;
            }
        }
        return b;
    }

    @Override
    public final int hashCode() {
        return this.resId;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ColorResource(resId=").append(this.resId).append(")").toString();
    }
}
