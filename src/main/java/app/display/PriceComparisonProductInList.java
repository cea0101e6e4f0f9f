/*
 * Field-less ImageTransformation for product images in price comparison lists; all instances are
 * equal.
 */
package app.display;

import com.tippingcanoe.hukd.R;

import app.model.ImageTransformation;

public final class PriceComparisonProductInList extends ImageTransformation {

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof PriceComparisonProductInList)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the corner-radius dimension resource id, a constant, so every instance
        // shares it as equals requires.
        return R.dimen.price_comparison_product_image_corner_radius;
    }

    @Override
    public final String toString() {
        return "PriceComparisonProductInList(cornerRadius=2131166516)";
    }

}
