/*
 * Font resolution hook whose family, style and weight-int methods return their input unchanged.
 * Only adjustWeight acts, shifting a FontWeight by a fixed adjustment. Equality, hashing and the
 * string form depend only on that adjustment.
 */
package font;

import androidx.compose.ui.text.font.FontWeight;
import kotlin.ranges.RangesKt;

public final class FontResolveInterceptor {
    public final int fontWeightAdjustment;

    public FontResolveInterceptor(int i) {
        this.fontWeightAdjustment = i;
    }

    public final FontFamily interceptFamily(FontFamily fontFamily) {
        return fontFamily;
    }

    public final int interceptStyle(int i) {
        return i;
    }

    public final int interceptWeight(int i) {
        return i;
    }

    public final FontWeight adjustWeight(FontWeight fontWeight) {
        int i = this.fontWeightAdjustment;
        // Zero and Integer.MAX_VALUE both mean no adjustment, so the given FontWeight object is
        // returned as is.
        if (i == 0 || i == Integer.MAX_VALUE) {
            return fontWeight;
        }
        // The sum is clamped to 1..1000. For example, weight 400 with adjustment 300 gives 700,
        // and weight 900 with adjustment 300 gives 1000.
        return new FontWeight(RangesKt.coerceIn(fontWeight.getWeight() + i, 1, 1000));
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FontResolveInterceptor)) {
            return false;
        }
        return this.fontWeightAdjustment == ((FontResolveInterceptor) obj).fontWeightAdjustment;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.fontWeightAdjustment;
    }

    @Override // java.lang.Object
    public final String toString() {
        return new StringBuilder("AndroidFontResolveInterceptor(fontWeightAdjustment=").append(this.fontWeightAdjustment).append(')').toString();
    }
}
