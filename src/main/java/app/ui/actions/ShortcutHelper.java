/*
 * Manages the app's launcher shortcuts: it publishes two dynamic shortcuts for a known user and
 * reports shortcut use to the system. reportShortcutUsed and publishShortcuts both check for API
 * level 25, where ShortcutManager first appears, before calling shortcut APIs. publishShortcuts
 * first runs the dynamic-shortcut check, then builds each shortcut from a task stack so that
 * launching it restores the parent activities.
 */
package app.ui.actions;

import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;


import com.pelnono.apps.android.presentation.MainActivity;
import com.pelnono.presentation.home.BottomItem;
import com.tippingcanoe.hukd.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class ShortcutHelper {
    /**
     * Collects the ids of the current dynamic shortcuts and, only when there are some, walks the
     * required ids, returning at the first one absent; with no dynamic shortcuts the loop is
     * skipped.
     */
    public static final void requireDynamicShortcuts(ShortcutManager manager, String... requiredShortcuts) {
        List<ShortcutInfo> dynamicShortcuts = manager.getDynamicShortcuts();
        ArrayList arrayList = new ArrayList(dynamicShortcuts.size());
        Iterator<ShortcutInfo> it = dynamicShortcuts.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().getId());
        }
        if (arrayList.size() > 0) {
            for (String shortcutId : requiredShortcuts) {
                if (!arrayList.contains(shortcutId)) {
                    return;
                }
            }
        }
    }

    public static final void reportShortcutUsed(Context context, String shortcutId) {
        ShortcutManager shortcutManager;
        // "shortcut" is the Context.SHORTCUT_SERVICE name; below API 25, or without the service,
        // the call is skipped silently.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1 || (shortcutManager = (ShortcutManager) context.getSystemService("shortcut")) == null) {
            return;
        }
        shortcutManager.reportShortcutUsed(shortcutId);
    }

    public static final void publishShortcuts(ShortcutManager manager, Context context, long userId) {
        // An id of -1 publishes nothing.
        if (userId == -1) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            requireDynamicShortcuts(manager, "discussion", "keyword_alert");
            ShortcutInfo[] shortcutInfoArr = new ShortcutInfo[2];
            TaskStackBuilder create = TaskStackBuilder.create(context);
            Intent intent = MainActivity.createIntent(context, new BottomItem.Profile(1, null));
            // ShortcutInfo rejects intents without an action, so each main intent gets ACTION_VIEW
            // before it is added.
            intent.setAction("android.intent.action.VIEW");
            // Adding with the parent stack puts the activity's declared parents first, so Back
            // from the shortcut leads through them.
            create.addNextIntentWithParentStack(intent);
            ShortcutInfo.Builder idAsBuilder = new ShortcutInfo.Builder(context, "saved");
            idAsBuilder.setShortLabel(context.getString(R.string.shortcuts_saved_label));
            ShortcutInfo.Builder builderLongLabel = idAsBuilder.setLongLabel(context.getString(R.string.shortcuts_saved_long_label));
            ShortcutInfo.Builder builderIcon = builderLongLabel.setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_saved));
            ShortcutInfo.Builder builderIntents = builderIcon.setIntents(create.getIntents());
            shortcutInfoArr[0] = builderIntents.build();
            TaskStackBuilder create2 = TaskStackBuilder.create(context);
            Intent intent2 = MainActivity.createIntent(context, BottomItem.Notifications.INSTANCE);
            intent2.setAction("android.intent.action.VIEW");
            create2.addNextIntentWithParentStack(intent2);
            ShortcutInfo.Builder idAsBuilder2 = new ShortcutInfo.Builder(context, "notifications");
            idAsBuilder2.setShortLabel(context.getString(R.string.shortcuts_notifications_label));
            ShortcutInfo.Builder builderLongLabel2 = idAsBuilder2.setLongLabel(context.getString(R.string.shortcuts_notifications_long_label));
            ShortcutInfo.Builder builderIcon2 = builderLongLabel2.setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_notifications));
            ShortcutInfo.Builder builderIntents2 = builderIcon2.setIntents(create2.getIntents());
            shortcutInfoArr[1] = builderIntents2.build();
            // Existing dynamic shortcuts with the ids saved and notifications are updated in place
            // rather than duplicated.
            manager.addDynamicShortcuts(Arrays.asList(shortcutInfoArr));
        }
    }
}
