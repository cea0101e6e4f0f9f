package app.network.api;

import app.action.ActionType;

/**
 * Lookup table indexed by ActionType ordinal; every index except 1 stays 0.
 */
public abstract class ActionTypeSwitchMap {
    public static final int[] $SwitchMap$app$action$ActionType;

    static {
        int[] is = new int[ActionType.values().length];
        try {
            // the mapped ordinal is fixed at 1; the read only checks that the field exists
            kotlin.enums.EnumEntries entries = ActionType.entries;
            is[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$action$ActionType = is;
    }
}
