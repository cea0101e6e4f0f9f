/*
 * Ignores or stops ignoring a user through one of two injected stores by blocking on the chosen
 * suspend call. The status is returned together with the user id and the ignore flag that were
 * used.
 */
package app.loaders;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import app.usecase.UserRemoteStoreImpl;
import app.compose.widgets.ComposeSupport;
import app.paging2.AbstractTask;
import app.paging2.Failure;
import app.paging2.Success;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import loading.BundleLoader;

public final class IgnoreUserLoader extends BundleLoader {
    public final UserRemoteStoreImpl dataSource;
    /**
     * The field starts true, but readArguments overwrites it with getBoolean, which yields false
     * for a missing key. An absent "arg:ignore" therefore means unignore.
     */
    public boolean ignore;
    public final UserRemoteStoreImpl remoteSource;
    public long userId;

    public IgnoreUserLoader(Context context, Bundle args, UserRemoteStoreImpl dataSource, UserRemoteStoreImpl remoteSource) {
        super(context, args);
        this.ignore = true;
        this.userId = -1L;
        this.dataSource = dataSource;
        this.remoteSource = remoteSource;
    }

    @Override
    public final void readArguments(Bundle args) {
        // This is -1 when the id is absent and is sent to the store as is.
        this.userId = args.getLong("arg:user_id", -1L);
        this.ignore = args.getBoolean("arg:ignore");
    }

    @Override
    public final Object loadBundle() throws InterruptedException {
        int errorCode;
        AbstractTask result;
        // When ignore is set the request goes to dataSource.ignoreUser; otherwise it goes to
        // remoteSource.unignoreUser.
        if (this.ignore) {
            UserRemoteStoreImpl deactivateUser = this.dataSource;
            long muteUserRequest = this.userId;
            result = (AbstractTask) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> deactivateUser.ignoreUser(muteUserRequest, c));
        } else {
            UserRemoteStoreImpl listRemoveAction = this.remoteSource;
            long listRemoveRequest = this.userId;
            result = (AbstractTask) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> listRemoveAction.unignoreUser(listRemoveRequest, c));
        }
        // Success gives 1. Every other result is cast to Failure for its error code.
        if (result instanceof Success) {
            errorCode = 1;
        } else {
            errorCode = ComposeSupport.getErrorCode((Failure) result);
        }
        BaseBundle bundle = this.resultBundle;
        bundle.putInt("arg:status", errorCode);
        bundle.putLong("arg:user_id", this.userId);
        bundle.putBoolean("arg:ignore", this.ignore);
        return bundle;
    }
}
