/*
 * One loader class whose constructor-given type selects the work. Type 0 runs
 * ClearStateContinuation on an AuthUserRemoteStoreImpl payload, 1 loads countries through
 * SuspendLoadCountries, 2 runs a ThreadSyncTask in a SmileysSnapshot, and any other type counts
 * the rows of the users, threads and comments tables. For types 0 to 2, payload carries the
 * dependency. In the counting branch it holds the CancellationSignal of the running queries,
 * guarded by the loader's monitor so that cancelLoadInBackground can reach it.
 */
package app.loaders;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.core.os.OperationCanceledException;

import com.pelnono.apps.android.app.PepperApplication;

import java.util.ArrayList;
import java.util.List;

import account.cleanup.ClearStateContinuation;
import app.network.api.CountryConfigurationApiFactory;
import app.network.api.AuthUserRemoteStoreImpl;
import app.compose.widgets.ComposeSupport;
import app.configsync.ThreadSyncTask;
import app.content.contracts.ContentUris;
import app.country.SuspendLoadCountries;
import app.merge.OnboardingFlowUseCase;
import app.paging2.AbstractTask;
import app.paging2.Failure;
import app.paging2.Success;
import app.ui.actions.PepperContentContract;
import androidx.core.os.CancellationSignal;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import loading.BundleLoader;
import model.Source;
import androidx.sqlite.db.SupportSQLiteQueryBuilder;
import snapshot.SmileysSnapshot;

public final class TypedLoader extends BundleLoader {
    /**
     * In the counting branch this field is shared between threads, so it is read and written there
     * only under synchronized (this).
     */
    public Object payload;
    public final int type;

    public TypedLoader(Context context, Bundle args, int type) {
        super(context, args);
        this.type = type;
    }

    public TypedLoader(Context context, Bundle args, Object payload, int type) {
        super(context, args);
        this.type = type;
        this.payload = payload;
    }

    /**
     * Counts without cancellation. The result is 0 when no cursor or no row comes back.
     */
    public static int countRows(Uri uri) {
        return countRows(uri, null);
    }

    private static int countRows(Uri uri, CancellationSignal signal) {
        SupportSQLiteQueryBuilder queryBuilder = SupportSQLiteQueryBuilder.builder(PepperContentContract.getTableName(uri));
        queryBuilder.columns(new String[]{"COUNT(*)"});
        Cursor cursor = PepperApplication.databaseStatic.query(queryBuilder.create(),
                signal != null ? (android.os.CancellationSignal) signal.getCancellationSignalObject() : null);
        int column = 0;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                column = cursor.getInt(0);
            }
            cursor.close();
        }
        return column;
    }

    @Override
    public void cancelLoadInBackground() {
        // Only type 3 reacts to a cancel; every other type returns here without doing anything.
        switch (this.type) {
            case 3:
                // Cancels the row count queries that are still running
                synchronized (this) {
                    // payload is null before the signal is stored and after the finally clears it,
                    // so only a cancel during the counts reaches a live signal.
                    CancellationSignal absoluteTimeFormatter = (CancellationSignal) this.payload;
                    if (absoluteTimeFormatter != null) {
                        absoluteTimeFormatter.cancel();
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final Object loadBundle() throws InterruptedException {
        switch (this.type) {
            case 0: {
                int errorCode;
                AuthUserRemoteStoreImpl apiClient = (AuthUserRemoteStoreImpl) this.payload;
                // For type 0 the payload must be an AuthUserRemoteStoreImpl. The result becomes 1
                // or the Failure's error code.
                AbstractTask task = (AbstractTask) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ClearStateContinuation(apiClient, null));
                if (task instanceof Success) {
                    errorCode = 1;
                } else {
                    errorCode = ComposeSupport.getErrorCode((Failure) task);
                }
                BaseBundle bundle = this.resultBundle;
                bundle.putInt("arg:status", errorCode);
                return bundle;
            }
            case 1: {
                // The status starts at 1, drops to 2 when the loaded list is empty, or becomes the
                // error code of a Failure.
                int status = 1;
                CountryConfigurationApiFactory repository = (CountryConfigurationApiFactory) this.payload;
                AbstractTask task = (AbstractTask) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new SuspendLoadCountries(repository, null));
                if (task instanceof Success) {
                    if (((List) ((Success) task).value).isEmpty()) {
                        status = 2;
                    }
                } else {
                    status = ComposeSupport.getErrorCode((Failure) task);
                }
                BaseBundle bundle = this.resultBundle;
                bundle.putInt("arg:status", status);
                return bundle;
            }
            case 2: {
                ArrayList tasks = new ArrayList();
                Context context = this.context;
                // For type 2 the payload is the OnboardingFlowUseCase that ThreadSyncTask takes.
                tasks.add(new ThreadSyncTask(context, (OnboardingFlowUseCase) this.payload));
                Source[] sources = (Source[]) tasks.toArray(new Source[tasks.size()]);
                Bundle bundle = this.resultBundle;
                bundle.putInt("arg:status", new SmileysSnapshot(context, sources, bundle).execute());
                return bundle;
            }
            default:
                CancellationSignal signal;
                synchronized (this) {
                    // This check runs under the same lock that cancelLoadInBackground takes. A
                    // cancel either comes first and stops the load here, or it finds the stored
                    // signal.
                    if (isLoadInBackgroundCanceled()) {
                        throw new OperationCanceledException();
                    }
                    signal = new CancellationSignal();
                    this.payload = signal;
                }
                try {
                    // The three counts share one signal. A cancel makes the running query throw,
                    // which skips the remaining ones.
                    this.resultBundle.putInt("arg:member_count", countRows(ContentUris.usersUri, signal));
                    this.resultBundle.putInt("arg:thread_count", countRows(ContentUris.threadsUri, signal));
                    this.resultBundle.putInt("arg:comment_count", countRows(ContentUris.commentsUri, signal));
                    this.resultBundle.putInt("arg:status", 1);
                } catch (Exception e) {
                    this.resultBundle.putInt("arg:status", 0);
                } finally {
                    synchronized (this) {
                        // Clearing in finally means a later cancel never touches a finished
                        // signal.
                        this.payload = null;
                    }
                }
                return this.resultBundle;
        }
    }
}
