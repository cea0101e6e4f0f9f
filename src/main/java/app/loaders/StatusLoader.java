/*
 * Calls the API's resendActivation request by blocking on RemoteCallRunner.performRequest and
 * stores 1 or the Failure's error code as "arg:status".
 */
package app.loaders;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import app.compose.widgets.ComposeSupport;
import app.paging2.AbstractTask;
import app.paging2.Failure;
import app.paging2.Success;
import app.network.api.AuthUserRemoteStoreImpl;
import app.network.api.RemoteCallRunner;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import loading.BundleLoader;

public final class StatusLoader extends BundleLoader {
    public final AuthUserRemoteStoreImpl source;

    /**
     * readArguments is not overridden and the request takes no parameters, so the arguments Bundle
     * is never read here.
     */
    public StatusLoader(Context context, Bundle args, AuthUserRemoteStoreImpl source) {
        super(context, args);
        this.source = source;
    }

    @Override
    public final Object loadBundle() throws InterruptedException {
        int errorCode;
        AuthUserRemoteStoreImpl loadStatusAll = this.source;
        // toPostResendActivationEmailError is passed where EmailAddressLoader passes
        // toApiErrorFailure. An InterruptedException propagates to the caller.
        AbstractTask task = (AbstractTask) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> RemoteCallRunner.INSTANCE.performRequest(loadStatusAll.getApi().resendActivation(), loadStatusAll::toPostResendActivationEmailError, loadStatusAll, "AuthUserRemoteStoreImpl", continuation));
        if (task instanceof Success) {
            errorCode = 1;
        } else {
            errorCode = ComposeSupport.getErrorCode((Failure) task);
        }
        BaseBundle bundle = this.resultBundle;
        bundle.putInt("arg:status", errorCode);
        return bundle;
    }
}
