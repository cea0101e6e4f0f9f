/*
 * Reads the address from the arguments and, when one is present, blocks on
 * RemoteCallRunner.performRequest with the API's resetPassword call. The AbstractTask result is
 * then mapped to "arg:status".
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

/**
 * Asks for a password reset of the account of the given email address or username (POST user/reset) and reports
 * the outcome as a status code.
 */
public final class EmailAddressLoader extends BundleLoader {
    public String emailAddress;
    public final AuthUserRemoteStoreImpl repository;

    public EmailAddressLoader(Context context, Bundle args, AuthUserRemoteStoreImpl repository) {
        super(context, args);
        this.repository = repository;
    }

    @Override
    public final void readArguments(Bundle args) {
        // The default is null, which makes loadBundle skip the request and return the result
        // Bundle without setting "arg:status".
        this.emailAddress = args.getString("arg:email_address", null);
    }

    @Override
    public final Object loadBundle() throws InterruptedException {
        int errorCode;
        BaseBundle bundle;
        if (this.emailAddress != null) {
            AuthUserRemoteStoreImpl accountRepository = this.repository;
            String str = this.emailAddress;
            // runBlocking on EmptyCoroutineContext runs the request on the loader's own thread.
            // The store's toApiErrorFailure method, the store and a name string are passed along
            // to the runner. An InterruptedException is not caught; loadBundle declares it
            // instead.
            AbstractTask task = (AbstractTask) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> RemoteCallRunner.INSTANCE.performRequest(accountRepository.getApi().resetPassword(str), accountRepository::toApiErrorFailure, accountRepository, "AuthUserRemoteStoreImpl", continuation));
            // Success gives 1. Any other result is cast to Failure and mapped by
            // ComposeSupport.getErrorCode.
            if (task instanceof Success) {
                errorCode = 1;
            } else {
                errorCode = ComposeSupport.getErrorCode((Failure) task);
            }
            bundle = this.resultBundle;
            bundle.putInt("arg:status", errorCode);
        } else {
            bundle = this.resultBundle;
        }
        return bundle;
    }
}
