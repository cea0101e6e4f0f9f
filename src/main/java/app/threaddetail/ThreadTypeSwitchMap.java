/*
 * Lookup table with one slot per ThreadKind constant, read by switch statements. Slot 0 is set to
 * 1 and every other slot stays 0, meaning no case.
 */
package app.threaddetail;

import app.model.ThreadKind;

public abstract class ThreadTypeSwitchMap {
    // Switch case index for each ThreadKind ordinal.
    public static final int[] $SwitchMap$app$model$ThreadKind;

    static {
        int[] is = new int[ThreadKind.values().length];
        try {
            Object primary = ThreadKind.PRIMARY;
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model$ThreadKind = is;
    }
}
