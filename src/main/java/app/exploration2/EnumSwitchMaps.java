/*
 * Builds two lookup tables, filled once when the class loads, that turn an enum value's ordinal
 * into the case number used by a switch over TwoWayChoice or FourWayChoice. Each entry is written
 * inside its own try block, which first reads the enum's companion field. If that read throws
 * NoSuchFieldError, the error is caught and the entry stays 0.
 */
package app.exploration2;

import app.notification.FourWayChoiceCompanion;

/**
 * Maps enum ordinals to the case numbers used by switches on those enums.
 */
public abstract class EnumSwitchMaps {

    public static final int[] $SwitchMap$Jc$TwoWayChoice;
    public static final int[] $SwitchMap$Jc$FourWayChoice;

    static {
        // The array is sized by the enum's value count, so any ordinal that never gets assigned
        // keeps 0, which no case here uses.
        int[] twoWayMap = new int[Jc.TwoWayChoice.values().length];
        try {
            app.common.format.TwoWayChoiceCompanion companion = Jc.TwoWayChoice.companion;
            twoWayMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            app.common.format.TwoWayChoiceCompanion companion = Jc.TwoWayChoice.companion;
            twoWayMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$Jc$TwoWayChoice = twoWayMap;
        int[] fourWayMap = new int[Jc.FourWayChoice.values().length];
        try {
            FourWayChoiceCompanion companion = Jc.FourWayChoice.companion;
            // Case numbers are assigned out of ordinal order: ordinal 2 gives 1, 3 gives 2, 1
            // gives 3 and 0 gives 4.
            fourWayMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FourWayChoiceCompanion companion = Jc.FourWayChoice.companion;
            fourWayMap[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FourWayChoiceCompanion companion = Jc.FourWayChoice.companion;
            fourWayMap[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            FourWayChoiceCompanion companion = Jc.FourWayChoice.companion;
            fourWayMap[0] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$Jc$FourWayChoice = fourWayMap;
    }
}
