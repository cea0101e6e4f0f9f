/*
 * When the class is initialised, builds a table sized to LoadStatus's constant count that maps
 * ordinal 1 to case 1 and ordinal 0 to case 2; other slots stay 0.
 */
package app.threaddetail;

import app.paging2.LoadStatus;

// Ordinal lookup table used by switch statements over LoadStatus.
public abstract class LoadStateSwitchMap {
    public static final int[] $SwitchMap$app$paging2$LoadStatus;

    static {
        int[] statusOrdinals = new int[LoadStatus.values().length];
        try {
            LoadStatus status = LoadStatus.LOADING;
            statusOrdinals[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LoadStatus status = LoadStatus.LOADING;
            statusOrdinals[0] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$paging2$LoadStatus = statusOrdinals;
    }
}
