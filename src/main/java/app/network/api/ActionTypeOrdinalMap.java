package app.network.api;

import app.action.ActionType;

/**
 * Ordinal table in which index 1 maps to 1 and every other entry is 0.
 */
public abstract class ActionTypeOrdinalMap {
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
