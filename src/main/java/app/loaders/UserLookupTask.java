/*
 * Loader that sends a hash code to the user-activation use case in a blocking coroutine on the IO
 * dispatcher and, on success, returns the authenticated user's id, username, photo URL and type
 * icon URL. An empty or missing hash code skips the call and returns the arguments without
 * arg:status.
 */
package app.loaders;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import account.cleanup.ListSyncUseCase;
import account.cleanup.ParamsContinuation;
import account.cleanup.PostUserActivateParams;

import app.compose.widgets.ComposeSupport;
import app.model.Authenticated;
import app.paging2.AbstractTask;
import app.paging2.Failure;
import app.paging2.Success;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.BuildersKt;

import app.loaders.base.Loader;

public final class UserLookupTask extends Loader {
    public String hashCode;
    public final ListSyncUseCase repository;

    @Override
    public final Object compute() {
        boolean sucess = !TextUtils.isEmpty(this.hashCode);

        if (sucess) {
            AbstractTask result;
            try {
                result = (AbstractTask) BuildersKt.runBlocking(
                        Dispatchers.getIO(),
                        new ParamsContinuation(this.repository, new PostUserActivateParams(this.hashCode), null));
            } catch (InterruptedException e) {
                // Restores the thread's interrupt flag and returns the arguments without
                // arg:status, instead of cancelling the load.
                Thread.currentThread().interrupt();
                return this.arguments;
            }

            sucess = result instanceof Success;

            // Success maps to 1; any other result is cast to Failure to get its error code.
            this.arguments.putInt("arg:status", sucess ? 1 : ComposeSupport.getErrorCode((Failure) result));

            if (sucess) {
                Authenticated resultValue = ((Authenticated) ((Success) result).value);

                this.arguments.putLong("arg:user_id", resultValue.userId);
                this.arguments.putString("arg:username", resultValue.username);
                // The user's photo URL is stored under arg:image_path.
                this.arguments.putString("arg:image_path", resultValue.userPhotoUrl);
                this.arguments.putString("arg:user_type_icon_url", resultValue.userTypeIconUrl);
            }
        }

        return this.arguments;
    }

    @Override
    public final void readArguments(Bundle bundle) {
        this.hashCode = bundle.getString("arg:hash_code");
    }

    public UserLookupTask(Context cxt, Bundle bundle, ListSyncUseCase useCase) {
        super(cxt, bundle);
        this.repository = useCase;
    }
}
