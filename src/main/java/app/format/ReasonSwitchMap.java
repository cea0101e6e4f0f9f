/*
 * Builds once, when the class loads, an int table with one slot per Reason constant: 1 in slot 0
 * and 2 in slot 1. Each write is skipped if reading Reason.companion throws NoSuchFieldError.
 */
package app.format;

import companions.ReasonCompanion;

import reasons.Reason;

public abstract class ReasonSwitchMap {
    public static final int[] $SwitchMap$reasons$Reason;

    static {
        int[] map = new int[Reason.values().length];
        try {
            ReasonCompanion companion = Reason.companion;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ReasonCompanion companion = Reason.companion;
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$reasons$Reason = map;
    }
}
