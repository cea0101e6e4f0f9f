package app.loaders;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.pelnono.apps.android.api.object.PepperLocation;
import com.pelnono.apps.android.app.PepperApplication;

import app.configsync.BadgeConfigSync;
import app.configsync.CompetitionSettingsSync;
import model.Source;
import app.account.session.PepperPreferences;
import snapshot.SmileysSnapshot;

import coil.Coil;
import coil.ImageLoader;
import coil.disk.DiskCache;
import coil.memory.MemoryCache;

import app.ui.actions.AppInitRunnable;
import loading.BundleLoader;

/**
 * Written from its callers CacheSettingsFragment (modes 3, 4), LocationSelectionFragment (modes 0, 2) and
 * EditAccountSettingsFragment (mode 1: the account's setting
 * groups through CompetitionSettingsSync mode 1, "arg:status" its status): mode 0 fetches the locations (the configuration with locations,
 * BadgeConfigSync's second request, stored by it; status 1, or 2 when none came), mode 2 reads the
 * stored locations as one tree under "arg:location" (status 1, or 2 when none is stored: the
 * screen then fetches them). Mode 3 deletes the stored data (AppInitRunnable kind 0: all tables,
 * sync timestamps, shown notifications), mode 4 empties the image cache (Coil's memory and disk
 * caches): "arg:status" 1, 0 when the job failed.
 */
public final class TaskLoader extends BundleLoader {
    public final int mode;

    public TaskLoader(Context context, Bundle args, int mode) {
        super(context, args);
        this.mode = mode;
    }

    @Override
    public Object loadBundle() {
        if (mode == 0) {
            Source[] sources = {new BadgeConfigSync(context, new PepperPreferences(context), 1)};
            resultBundle.putInt("arg:status", new SmileysSnapshot(context, sources, resultBundle).execute());
            return resultBundle;
        }
        if (mode == 1) {
            // The account's setting groups (EditAccountSettingsFragment), under "res_setting_groups".
            CompetitionSettingsSync task = new CompetitionSettingsSync(context);
            resultBundle.putInt("arg:status", new SmileysSnapshot(context, new Source[]{task}, resultBundle).execute());
            resultBundle.putParcelable("res_setting_groups", task.result);
            return resultBundle;
        }
        if (mode == 2) {
            // Parents come before their children (by depth), so each row finds its place in the tree;
            // the first row (depth 0) is the root.
            PepperLocation root = null;
            Cursor cursor = PepperApplication.databaseStatic.query("SELECT * FROM locations ORDER BY locations_depth, locations_order", null);
            try {
                while (cursor.moveToNext()) {
                    PepperLocation location = new PepperLocation(cursor);
                    if (root == null) {
                        root = location;
                    } else {
                        root.addDescendant(location);
                    }
                }
            } finally {
                cursor.close();
            }
            resultBundle.putParcelable("arg:location", root);
            resultBundle.putInt("arg:status", root != null ? 1 : 2);
            return resultBundle;
        }
        int status = 1;
        try {
            if (mode == 3) {
                new AppInitRunnable(context, 0).run();
            } else if (mode == 4) {
                ImageLoader imageLoader = Coil.imageLoader(context);
                MemoryCache memoryCache = imageLoader.getMemoryCache();
                if (memoryCache != null) {
                    memoryCache.clear();
                }
                DiskCache diskCache = imageLoader.getDiskCache();
                if (diskCache != null) {
                    diskCache.clear();
                }
            }
        } catch (Exception e) {
            status = 0;
        }
        resultBundle.putInt("arg:status", status);
        return resultBundle;
    }
}
