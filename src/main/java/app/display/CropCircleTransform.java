/*
 * Stateless ImageTransformation singleton reached through INSTANCE; every instance equals every
 * other, and hashCode returns a fixed constant to match.
 */
package app.display;

import app.model.ImageTransformation;

public final class CropCircleTransform extends ImageTransformation {

    public static final CropCircleTransform INSTANCE;

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof CropCircleTransform)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1533478044;
    }

    @Override
    public final String toString() {
        return "CropCircle";
    }

    static {
        INSTANCE = new CropCircleTransform();
    }
}
