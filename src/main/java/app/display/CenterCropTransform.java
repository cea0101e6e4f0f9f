/*
 * Stateless ImageTransformation singleton reached through INSTANCE; every instance equals every
 * other, and hashCode returns a fixed constant to match.
 */
package app.display;

import app.model.ImageTransformation;

public final class CenterCropTransform extends ImageTransformation {

    public static final CenterCropTransform INSTANCE;

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof CenterCropTransform)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1018852247;
    }

    @Override
    public final String toString() {
        return "CenterCrop";
    }

    static {
        INSTANCE = new CenterCropTransform();
    }
}
