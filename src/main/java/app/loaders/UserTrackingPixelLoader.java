/*
 * Fetches a user by id by running GetUserByIdContinuation inside runBlocking. It returns
 * "arg:status" and, on success, the user's tracking pixel URL in "arg:tracking_pixel_url".
 */
package app.loaders;

import android.content.Context;
import android.os.Bundle;

import account.cleanup.GetUserByIdContinuation;
import account.cleanup.GetUserByIdUseCase;
import account.cleanup.GetUserByIdUseCaseImpl;
import app.compose.widgets.ComposeSupport;
import app.network.api.BadgeUserListAndTrackingPixel;
import app.loading.Loader;
import app.paging2.AbstractTask;
import app.paging2.Failure;
import app.paging2.Success;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;

public final class UserTrackingPixelLoader extends Loader {

    /**
     * Must be a GetUserByIdUseCaseImpl, since loadInBackground casts it; another implementation
     * would throw ClassCastException.
     */
    public final GetUserByIdUseCase getUserByIdUseCase;

    /**
     * From "arg:user_id", -1 when absent.
     */
    public long userId;

    public UserTrackingPixelLoader(Context paramContext, Bundle paramBundle, GetUserByIdUseCase getUserByIdUseCase) {
        super(paramContext, paramBundle);

        this.getUserByIdUseCase = getUserByIdUseCase;
    }

    @Override
    public Object loadInBackground() {
        AbstractTask syncTask;
        try {
        // The continuation gets the use case, the user id and null, and runBlocking holds this
        // thread until it completes.
        syncTask = (AbstractTask) BuildersKt.runBlocking(
                EmptyCoroutineContext.INSTANCE,
                new GetUserByIdContinuation(
                        (GetUserByIdUseCaseImpl) this.getUserByIdUseCase,
                        this.userId,
                        null
                )
        );
        } catch (InterruptedException e) {
            // An interrupted load ends as a cancelled one (as UserMessagingStatusLoader's).
            throw new android.os.OperationCanceledException(e.getMessage());
        }

        // 1 on Success, otherwise the Failure's error code.
        int postStatus = syncTask instanceof Success ? 1 : ComposeSupport.getErrorCode((Failure) syncTask);

        this.bundle.putInt("arg:status", postStatus);

        if (syncTask instanceof Success) {
            // The URL is written only on success.
            BadgeUserListAndTrackingPixel userProfileTiny = (BadgeUserListAndTrackingPixel) ((Success) syncTask).value;

            this.bundle.putString(
                    "arg:tracking_pixel_url",
                    userProfileTiny.getTrackingPixelUrl()
            );
        }

        return this.bundle;
    }

    @Override
    public void readArguments(Bundle paramBundle) {
        // Defaults to -1 when "arg:user_id" is absent.
        this.userId = paramBundle.getLong("arg:user_id", -1);
    }
}
