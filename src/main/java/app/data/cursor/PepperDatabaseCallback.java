/*
 * Room database callback that resets sync timestamps when the database is first created and, on
 * every open, compares the version saved in shared preferences with the actual database version.
 * When the database is newer, it logs the upgrade, clears sync timestamps, saves the new version
 * and logs the save. After that check, every open launches a PrefetchCoroutine on the injected
 * scope. The SyncTimestamps state and the saved version key are shared between onCreate and
 * onOpen.
 */
package app.data.cursor;

import app.account.session.PepperPreferences;
import app.content.ToStringHelper;
import app.core2.AppComponents;
import app.logging.LogCategory;
import app.prefs.AppPreferences;
import app.text.HashCombiner;
import app.account.session.SyncTimestamps;
import app.threaddetail2.Logger;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import android.content.SharedPreferences;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class PepperDatabaseCallback extends RoomDatabase.Callback {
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
    public final void onCreate(SupportSQLiteDatabase db) {
        // Calls clear with the flag set to true. onOpen passes the same value only when upgrading
        // to version 44.
        SyncTimestamps.clear(this.stateFlow, true);
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        AppPreferences appSharedPreferences = this.preferences;
        SharedPreferences prefs = appSharedPreferences.prefs;
        // Defaults to 0 when nothing has been saved, so the first open of any database whose
        // version is above 0 takes the upgrade branch.
        int currentDatabaseVersion = prefs.getInt("room_database_version", 0);
        if (currentDatabaseVersion < db.getVersion()) {
            Logger.log(LogCategory.LEGACY_KT, "PepperDatabaseCallback",
                    HashCombiner.buildMessage(currentDatabaseVersion,
                            db.getVersion(),
                            "onOpen() database has been upgraded from version ",
                            " to version "),
                    null
            );
            // Example: saved 43 and opening 44 gives true. Saved 44 and opening 45 gives false,
            // though timestamps are still cleared with that flag.
            boolean shouldClearSyncTimestamps = db.getVersion() == 44;
            SyncTimestamps.clear(stateFlow, shouldClearSyncTimestamps);
            // Saving the version makes the upgrade branch run once per version change. apply
            // writes the value asynchronously.
            SharedPreferences.Editor editor = appSharedPreferences.prefs.edit();
            editor.putInt("room_database_version", db.getVersion());
            editor.apply();
            Logger.log(LogCategory.LEGACY_KT, "PepperDatabaseCallback",
                    ToStringHelper.buildMessage(db.getVersion(),
                            "onOpen() Room database version ",
                            " has been saved in ApplicationSharedPreferencesWrapper"
                    ),
                    null
            );
        }
        // Runs on every open, not only after an upgrade. It passes this callback and a null
        // continuation to the coroutine.
        BuildersKt.launch(
                scope,
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new PrefetchCoroutine(this, null)
        );
    }
}
