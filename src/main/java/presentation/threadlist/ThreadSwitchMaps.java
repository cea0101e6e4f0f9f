/*
 * Builds two ordinal-to-case tables when the class loads, one for ItemKind and one for ItemStatus,
 * and fills only a few ordinals in each. All other slots stay 0 and match no case.
 */
package presentation.threadlist;

import app.model.ItemKind;
import app.model.ItemStatus;

// Ordinal lookup tables for switches over these enums.
public abstract class ThreadSwitchMaps {
    public static final int[] $SwitchMap$app$model$ItemKind;
    public static final int[] $SwitchMap$app$model$ItemStatus;

    static {
        int[] kindMap = new int[ItemKind.values().length];
        try {
            kindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Case numbers follow insertion order, not ordinal: ordinal 15 maps to 2, so ItemKind
            // needs at least 16 values.
            kindMap[15] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model$ItemKind = kindMap;
        int[] statusMap = new int[ItemStatus.values().length];
        try {
            // In the same way, ordinal 9 maps to 1 and ordinal 3 maps to 5.
            statusMap[9] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[10] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[7] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[11] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[3] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model$ItemStatus = statusMap;
    }
}
