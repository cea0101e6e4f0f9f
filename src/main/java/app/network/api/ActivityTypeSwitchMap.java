/*
 * Builds an int table once, when the class loads, sized to the values of ActivityType, for switch
 * statements to index by ordinal.
 */
package app.network.api;

import activity.ActivityType;

// Maps ActivityType ordinals to switch case indices.
public abstract class ActivityTypeSwitchMap {
    public static final int[] $SwitchMap$activity$ActivityType;

    static {
        int[] mapping = new int[ActivityType.values().length];
        try {
            kotlin.enums.EnumEntries entries = ActivityType.ENTRIES;
            // Only slot 1 is set, to case 1; every other slot stays 0.
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$activity$ActivityType = mapping;
    }
}
