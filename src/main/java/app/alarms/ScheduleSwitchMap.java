/*
 * Builds once, when the class loads, an int table with one slot per PermissionType constant; slot
 * 0 gets 1 and every other slot stays 0.
 */
package app.alarms;

import permissions.PermissionType;

public abstract class ScheduleSwitchMap {
    public static final int[] $SwitchMap$permissions$PermissionType;

    static {
        int[] map = new int[PermissionType.values().length];
        try {
            PermissionType permission = PermissionType.SCHEDULE_EXACT_ALARM;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$permissions$PermissionType = map;
    }
}
