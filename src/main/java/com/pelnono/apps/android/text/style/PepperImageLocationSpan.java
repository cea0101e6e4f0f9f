package com.pelnono.apps.android.text.style;

import android.os.Parcel;

import com.pelnono.apps.android.api.object.PepperImage;

/**
 * Image span that keeps its scaled size, worked out once when it is built.
 */
public abstract class PepperImageLocationSpan extends ParcelableImageLocationSpan implements LoadableImageLocationSpan {
    public final PepperImage image;
    public final String sourceUrl;
    public final int scaledWidth;
    public final int scaledHeight;

    /**
     * Maps the image size to the given constraints, tries to find the optimal dimension based on the given available space.
     * Images larger than the target constraints are scaled down to fit them, images smaller than the constraints in
     * both dimensions are scaled up to fit them, all other images keep their size.
     *
     * @param image the image to resize
     * @param sourceUrl the source Url of the image
     * @param widthConstraint the width that smaller images are scaled up to
     * @param heightConstraint the height that smaller images are scaled up to
     * @param widthTargetConstraint the maximum width
     * @param heightTargetConstraint the maximum height
     */
    public PepperImageLocationSpan(
            PepperImage image,
            String sourceUrl,
            int widthConstraint,
            int heightConstraint,
            int widthTargetConstraint,
            int heightTargetConstraint) {
        this.image = image;
        this.sourceUrl = sourceUrl;

        // Width and height are worked out separately, but with the same three cases. Too large on
        // either side means scaling down to the target bounds. Smaller on both sides means scaling
        // up to the constraints. Anything else keeps its size. A zero height makes the ratio
        // infinite or NaN.
        int imageWidth = image.width;
        int imageHeight = image.height;
        // resize the image to fit in layout height and width
        if (imageWidth > widthTargetConstraint || imageHeight > heightTargetConstraint) {
            // calculate image aspect ratio
            float imageRatio = (float) imageWidth / (float) imageHeight;
            // calculate available ratio
            float layoutRatio = (float) widthTargetConstraint / (float) heightTargetConstraint;
            // check if image has the same ratio as the layout
            boolean hasSquareRatio = imageRatio == layoutRatio;
            // check if image ratio is larger than available ratio > image will be constrained by available width
            boolean maxHeightIsPassedFirst = imageRatio > layoutRatio;
            // calculate new image height and width to fit within body
            this.scaledWidth = hasSquareRatio || maxHeightIsPassedFirst ? widthTargetConstraint
                    : Math.max((int) ((float) imageWidth * heightTargetConstraint / (float) imageHeight), 1);
        } else if (imageWidth < widthConstraint && imageHeight < heightConstraint) {
            // scale small images up to fit the constraints
            float imageRatio = (float) imageWidth / (float) imageHeight;
            float layoutRatio = (float) widthConstraint / (float) heightConstraint;
            boolean hasSquareRatio = imageRatio == layoutRatio;
            boolean maxHeightIsPassedFirst = imageRatio > layoutRatio;
            this.scaledWidth = hasSquareRatio || maxHeightIsPassedFirst ? widthConstraint
                    : Math.max((int) ((float) imageWidth * heightConstraint / (float) imageHeight), 1);
        } else {
            this.scaledWidth = imageWidth;
        }

        // The mirror of the width rule. In the width-bound case the height becomes h*target/w, so
        // the 1000x200 image above becomes 400x80. Otherwise the height is the target height.
        if (imageWidth > widthTargetConstraint || imageHeight > heightTargetConstraint) {
            // calculate image aspect ratio
            float imageRatio = (float) imageWidth / (float) imageHeight;
            // calculate available ratio
            float layoutRatio = (float) widthTargetConstraint / (float) heightTargetConstraint;
            // check if image has the same ratio as the layout
            boolean hasSquareRatio = imageRatio == layoutRatio;
            // check if image ratio is larger than available ratio > image will be constrained by available width
            boolean maxHeightIsPassedFirst = imageRatio > layoutRatio;
            // calculate new image height and width to fit within body
            this.scaledHeight = hasSquareRatio || !maxHeightIsPassedFirst ? heightTargetConstraint
                    : Math.max((int) ((float) imageHeight * widthTargetConstraint / (float) imageWidth), 1);
        } else if (imageWidth < widthConstraint && imageHeight < heightConstraint) {
            // scale small images up to fit the constraints
            float imageRatio = (float) imageWidth / (float) imageHeight;
            float layoutRatio = (float) widthConstraint / (float) heightConstraint;
            boolean hasSquareRatio = imageRatio == layoutRatio;
            boolean maxHeightIsPassedFirst = imageRatio > layoutRatio;
            this.scaledHeight = hasSquareRatio || !maxHeightIsPassedFirst ? heightConstraint
                    : Math.max((int) ((float) imageHeight * widthConstraint / (float) imageWidth), 1);
        } else {
            this.scaledHeight = imageHeight;
        }
    }

    /**
     * Read order must match writeToParcel: image, sourceUrl, scaledWidth, scaledHeight. The sizes
     * are read back as they were stored, not worked out again.
     */
    public PepperImageLocationSpan(Parcel source) {
        this.image = source.readParcelable(PepperImage.class.getClassLoader());
        this.sourceUrl = source.readString();
        this.scaledWidth = source.readInt();
        this.scaledHeight = source.readInt();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(image, flags);
        dest.writeString(sourceUrl);
        dest.writeInt(scaledWidth);
        dest.writeInt(scaledHeight);
    }

}
