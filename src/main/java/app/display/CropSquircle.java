/*
 * ImageTransformation parameterised by an int radius; instances with the same radius are equal and
 * hash to that radius.
 */
package app.display;


import app.model.ImageTransformation;

public final class CropSquircle extends ImageTransformation {

    /**
     * Used as-is for both equality and the hash, so two CropSquircle(8) instances collapse to a
     * single key in a hash map.
     */
    public final int radius;

    public CropSquircle(final int radius) {
        this.radius = radius;
    }

    @Override
    public final boolean equals(final Object o) {
        boolean b = true;
        if (this != o) {
            if (!(o instanceof CropSquircle)) {
                return false;
            }
            final CropSquircle cropSquircle = (CropSquircle)o;
            if (this.radius != cropSquircle.radius) {
                b = false;
            }
        }
        return b;
    }

    @Override
    public final int hashCode() {
        return this.radius;
    }

    @Override
    public final String toString() {
        return new StringBuilder("CropSquircle(radius=").append(this.radius).append(")").toString();
    }

}
