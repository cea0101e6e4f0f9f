package app.network.api;

import app.action.ActionType;

/**
 * Ordinal table like the other ActionType maps, where only index 1 maps to case 1.
 */
public abstract class ActionTypeCaseMap {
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
