package app.loaders;

import android.content.Context;
import android.os.Bundle;

import coil.Coil;
import coil.ImageLoader;
import coil.disk.DiskCache;
import coil.memory.MemoryCache;

import app.ui.actions.AppInitRunnable;
import loading.BundleLoader;

/**
 * Draft (prefs-23; written from CacheSettingsFragment, its one caller): the application data
 * screen's clearing jobs. Mode 3 deletes the stored data (AppInitRunnable kind 0: all tables,
 * sync timestamps, shown notifications), mode 4 empties the image cache (Coil's memory and disk
 * caches). Result "arg:status" 1, 0 when the job failed. Waits on AppInitRunnable (mainact's,
 * out with PepperApplication).
 */
public final class TaskLoader extends BundleLoader {
    public final int mode;

    public TaskLoader(Context context, Bundle args, int mode) {
        super(context, args);
        this.mode = mode;
    }

    @Override
    public Object loadBundle() {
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
