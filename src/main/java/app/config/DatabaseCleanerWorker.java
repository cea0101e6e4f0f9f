/*
 * Runs a database cleanup at most once per 24 hours, gated by a start date kept in preferences. If
 * no date is stored, count() records the current time and does nothing else. If the stored date is
 * more than a day old, it blocks on a coroutine to get a user flag and hands a DatabaseCleanupTask
 * to the database's query executor. Otherwise it only logs. The cleanup runs on the executor, so
 * count() returns before the cleanup finishes.
 */
package app.config;

import android.content.Context;

import app.account.session.PepperPreferences;
import app.logging.LogCategory;
import app.paging2.AbstractTask;
import app.prefs.ConfigTokenEditor;
import app.prefs.DealsPreferences;
import app.threaddetail2.Logger;
import app.ui.actions.DatabaseCleanupTask;

import com.pelnono.apps.android.app.PepperApplication;
import com.pelnono.database.PepperDatabase;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

import model.Source;

import reporting.ErrorReporter;

import result.GetOrDefaultKt;

import usecase.IsUserAuthenticatedUseCase;
import usecase.UserRepositoryContinuation;

public final class DatabaseCleanerWorker extends Source {
    public final Context context;
    public final IsUserAuthenticatedUseCase cleaner;
    public final PepperPreferences preferences;

    public DatabaseCleanerWorker(Context context, IsUserAuthenticatedUseCase isUserAuthenticatedUseCase) {
        this.context = context;
        // The same preferences object is read in count() and handed to each cleanup task.
        this.preferences = new PepperPreferences(context);
        this.cleaner = isUserAuthenticatedUseCase;
    }

    @Override // model.Source
    public final int count() {
        PepperPreferences pepperPreferences = this.preferences;
        // A missing value reads as 0, so the very first call only stores the current time, and the
        // first cleanup comes on a later call made more than a day after that.
        long lastStartDate = pepperPreferences.preferences.getLong("clean_database_last_start_date", 0L);
        // For example, with a date stored at T and now at T plus 25 hours, the date is older than
        // now minus 86400000 ms (24 hours), so the cleanup runs; at T plus 23 hours only the log
        // line is written.
        if (lastStartDate <= 0) {
            ConfigTokenEditor createPepperStore = pepperPreferences.createPepperStore();
            long currentTimeMillis = System.currentTimeMillis();
            createPepperStore.editor.putLong("clean_database_last_start_date", currentTimeMillis);
            createPepperStore.apply();
        } else if (lastStartDate < System.currentTimeMillis() - 86400000) {
            // the cleanup runs at most once a day
            try {
                // runBlocking holds the calling thread until the user-repository coroutine
                // completes; a failed result falls back to false, and the flag is passed to the
                // cleanup task.
                boolean booleanValue = GetOrDefaultKt.getOrDefault(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new UserRepositoryContinuation(this.cleaner, null)), Boolean.FALSE).booleanValue();
                PepperDatabase pepperDatabase = PepperApplication.databaseStatic;
                pepperDatabase.getQueryExecutor().execute(new DatabaseCleanupTask(pepperDatabase, this.context, new DealsPreferences(this.context), this.preferences, booleanValue));
            } catch (Exception e) {
                // Any exception from the blocking call or from the execute call is reported, not
                // rethrown, so count() still returns 1.
                ErrorReporter.report(e);
            }
        } else {
            Logger.log(LogCategory.LEGACY_JAVA, "CleanerWorker", "Last run() is younger than one day", null);
        }
        return 1;
    }
}
