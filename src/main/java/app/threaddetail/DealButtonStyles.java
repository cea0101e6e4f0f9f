/*
 * Base for deal button styling: subclasses supply the button, label, overlay, badge and text
 * styles plus the selected, expanded, padding, enabled and visible flags. This class builds the
 * two backgrounds once per instance in the constructor and picks the icon from isLocal. The icon
 * getters build a new ImageResource on each call, and getTransparentIconStyle() depends on the
 * subclass answer to needsIconPadding().
 */
package app.threaddetail;

import com.tippingcanoe.hukd.R;

import app.display.ColorAttribute;
import app.display.ColorResource;
import app.display.ImageResource;
import app.display.ResourceReference;
import app.display.TextModel;

/**
 * Styles for deal buttons.
 */
public abstract class DealButtonStyles {
    public final boolean isLocal;
    public final ImageResource backgroundWithIcon;
    public final ImageResource background;

    public DealButtonStyles(boolean isLocal) {
        this.isLocal = isLocal;
        // Both backgrounds are paired with a ColorAttribute for colorSecondary; only the drawable
        // differs.
        backgroundWithIcon = new ImageResource(R.drawable.background_get_deal_button_with_icon, null,
                new ColorAttribute(R.attr.colorSecondary), null);
        background = new ImageResource(R.drawable.background_get_deal_button, null,
                new ColorAttribute(R.attr.colorSecondary), null);
    }

    public final ImageResource getIconStyle() {
        // Local deals get the local icon, others the get-deal icon; both pair it with the platform
        // white color resource.
        return isLocal ? new ImageResource(R.drawable.ic_local_40dp, null, new ColorResource(android.R.color.white), null)
                : new ImageResource(R.drawable.ic_get_deal_40dp, null, new ColorResource(android.R.color.white), null);
    }

    /**
     * Invisible icon that pads the space when {@link #needsIconPadding()} is true.
     */
    public final ImageResource getTransparentIconStyle() {
        // Returns null when no padding is needed, so callers must cope with a missing icon.
        return needsIconPadding() ? new ImageResource(R.drawable.ic_transparent_40dp, null, null, null) : null;
    }

    public abstract ImageResource getButtonStyle();

    public abstract TextModel getLabelStyle();

    public abstract ImageResource getOverlayStyle();

    public abstract ThreadButtonState getAction();

    public abstract ResourceReference getTextStyle();

    public abstract boolean isSelected();

    public abstract boolean isExpanded();

    public abstract boolean needsIconPadding();

    public abstract boolean isEnabled();

    public abstract boolean isVisible();

    public abstract ImageResource getBadgeStyle();
}
