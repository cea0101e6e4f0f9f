/*
 * Static helpers for Android ColorStateList objects. One helper builds a selector list whose
 * colours have their alpha doubled, one replaces a null list with a single transparent colour, and
 * one tests whether a state set is both enabled and interacted with. The int arrays below are the
 * state specs these helpers pass to getColorForState and to the ColorStateList constructor.
 */
package app.colors;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.StateSet;

import app.graphics.AlphaColors;

public abstract class ColorStateLists {
    public static final int[] statePressed = { android.R.attr.state_pressed };
    public static final int[] stateFocused = { android.R.attr.state_focused };
    public static final int[] stateSelectedPressed = { android.R.attr.state_selected, android.R.attr.state_pressed };
    public static final int[] stateSelected = { android.R.attr.state_selected };
    public static final int[] stateEnabledPressed = { android.R.attr.state_enabled, android.R.attr.state_pressed };

    /**
     * Builds a three-entry selector from the source list. ColorStateList uses the first spec that
     * matches, so the StateSet.NOTHING wildcard must stay last or it would hide the selected and
     * focused entries.
     */
    public static ColorStateList createSelectorColorStateList(final ColorStateList list) {
        // The colour for each spec is looked up in the source list under a different state set:
        // selected uses selected+pressed, focused uses focused, and the fallback uses pressed.
        return new ColorStateList(new int[][] { ColorStateLists.stateSelected, ColorStateLists.stateFocused, StateSet.NOTHING }, new int[] {
                getDoubledAlphaColor(list, ColorStateLists.stateSelectedPressed),
                getDoubledAlphaColor(list, ColorStateLists.stateFocused),
                getDoubledAlphaColor(list, ColorStateLists.statePressed)
        });
    }

    /**
     * Looks up the colour for the given state set, falling back to the list's default colour. A
     * null list yields colour 0, whose alpha is 0 and stays 0 after doubling.
     */
    public static int getDoubledAlphaColor(final ColorStateList list, final int[] array) {
        int color = 0;
        if (list != null) {
            color = list.getColorForState(array, list.getDefaultColor());
        }
        // Doubles the alpha and caps it at 255. For example, alpha 64 becomes 128, while alpha 200
        // would become 400 and is capped to 255.
        return AlphaColors.withAlpha(color, Math.min(Color.alpha(color) * 2, 255));
    }

    /**
     * Returns the list itself when non-null, so callers can always use the result without a null
     * check.
     */
    public static ColorStateList ensureNonNullColorList(final ColorStateList list) {
        if (list != null) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 && Color.alpha(list.getDefaultColor()) == 0) {
                Color.alpha(list.getColorForState(ColorStateLists.stateEnabledPressed, 0));
            }
            return list;
        }
        // A null input becomes a one-colour list of colour 0, which is fully transparent for every
        // state.
        return ColorStateList.valueOf(0);
    }

    /**
     * Returns true only when the array contains state_enabled together with at least one of
     * focused, pressed or hovered. For example, {enabled, pressed} gives true, while {pressed}
     * alone or {enabled} alone gives false. An empty array gives false.
     */
    public static boolean isInteractiveState(int[] states) {
        int hasEnabled = 0;
        int hasInteraction = 0;
        for (int length = states.length, j = 0; j < length; ++j) {
            final int state = states[j];

            int enabledFlag = 0;
            int interactionFlag = 0;

            if (state == android.R.attr.state_enabled) {
                enabledFlag = 1;

                hasEnabled |= enabledFlag;
            }
            else if (state == android.R.attr.state_focused || state == android.R.attr.state_pressed || state == android.R.attr.state_hovered) {
                interactionFlag = 1;
            }

            hasInteraction |= interactionFlag;
        }
        // Uses the non-short-circuit & on two booleans. Both flags are already computed, so the
        // result is the same as with &&.
        return (hasEnabled != 0) & (hasInteraction != 0);
    }
}
