/*
 * Lookup table indexed by ShowAction ordinal, used to switch on that enum. Slot 1 holds 1 and slot
 * 0 holds 2; every other slot stays 0.
 */
package app.adapter.delegates;

import app.common.navigation.ShowAction;

public abstract class ShowActionSwitchMap {
    public static final int[] $SwitchMap$app$common$navigation$ShowAction;

    static {
        int[] iArr = new int[ShowAction.values().length];
        try {
            ShowAction showAction = ShowAction.SHOW;
            // NoSuchFieldError is caught so that an enum constant missing at run time leaves its
            // slot at 0 instead of failing class setup.
            iArr[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ShowAction showAction = ShowAction.SHOW;
            iArr[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$common$navigation$ShowAction = iArr;
    }
}
