package app.data.cursor;

import app.account.session.PepperPreferences;
import app.content.ToStringHelper;
import app.core2.AppComponents;
import app.logging.LogCategory;
import app.prefs.AppPreferences;
import app.text.HashCombiner;
import app.threaddetail.ui.ThreadDisplayHelpers;
import app.threaddetail2.Logger;

import D2.c_2;

import w2.t_2;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import bg.B_2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Room open hook that records the schema version in preferences and starts a prefetch on every
 * open.
 */
public final class PepperDatabaseCallback extends t_2 {
    public final CoroutineScope scope;
    public final AppComponents tracker;
    public final AppPreferences preferences;
    public final PepperPreferences stateFlow;

    public PepperDatabaseCallback(CoroutineScope scope, AppComponents tracker, AppPreferences preferences, PepperPreferences pepperPreferences) {
        this.scope = scope;
        this.tracker = tracker;
        this.preferences = preferences;
        this.stateFlow = pepperPreferences;
    }

    @Override
    public final void a(c_2 db) {
        ThreadDisplayHelpers.clearSyncTimestamps(this.stateFlow, true);
    }

    @Override
    public final void b(c_2 db) {
        AppPreferences appSharedPreferences = this.preferences;
        SharedPreferences prefs = appSharedPreferences.prefs;
        // A missing key reads as 0, so the first open after install counts as an upgrade.
        int currentDatabaseVersion = prefs.getInt("room_database_version", 0);
        if (currentDatabaseVersion < ((SQLiteDatabase) db.a).getVersion()) {
            Logger.log(LogCategory.LEGACY_KT, "PepperDatabaseCallback",
                    HashCombiner.buildMessage(currentDatabaseVersion,
                            ((SQLiteDatabase) db.a).getVersion(),
                            "onOpen() database has been upgraded from version ",
                            " to version "),
                    null
            );
            // Sync timestamps are cleared only when the upgrade lands on version 44; other
            // upgrades pass false.
            boolean shouldClearSyncTimestamps = ((SQLiteDatabase) db.a).getVersion() == 44;
            ThreadDisplayHelpers.clearSyncTimestamps(stateFlow, shouldClearSyncTimestamps);
            SharedPreferences.Editor editor = appSharedPreferences.prefs.edit();
            // Saving the version stops the upgrade branch from running again on later opens of the
            // same schema.
            editor.putInt("room_database_version", ((SQLiteDatabase) db.a).getVersion());
            editor.apply();
            Logger.log(LogCategory.LEGACY_KT, "PepperDatabaseCallback",
                    ToStringHelper.buildMessage(((SQLiteDatabase) db.a).getVersion(),
                            "onOpen() Room database version ",
                            " has been saved in ApplicationSharedPreferencesWrapper"
                    ),
                    null
            );
        }
        // The prefetch is launched whether or not an upgrade happened.
        B_2.t(
                scope,
                null,
                null,
                new PrefetchCoroutine(this, null),
                3
        );
    }
}
