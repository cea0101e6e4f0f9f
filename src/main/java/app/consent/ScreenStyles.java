/*
 * Holds screenItems, a ScreenStyleList built once at class load by passing every ScreenStyle
 * constant to a_2.t.
 */
package app.consent;

import app.enums.ScreenStyleList;
import app.screen.ScreenStyle;

public abstract class ScreenStyles
{
    public static final ScreenStyleList screenItems;

    static {
        ScreenStyleList entries = android.support.v4.media.session.a_2.t(ScreenStyle.values());
        screenItems = entries;
    }
}
