/*
 * Loader that follows or unfollows one user, as arg:follow requests, by running the matching use
 * case in a blocking coroutine on the IO dispatcher. On Success it returns the user's id and
 * username taken from the result plus the requested follow flag; on Failure it returns only the
 * requested user id. arg:status holds 1 or the error code mapped from the Failure.
 */
package app.loaders;

import android.content.Context;
import android.os.Bundle;

import app.user.usecase.FollowUserUseCaseImpl;
import app.user.usecase.UnfollowUserUseCaseImpl;

import app.compose.widgets.ComposeSupport;
import app.threads.list.User;
import app.paging2.AbstractTask;
import app.paging2.Failure;
import app.paging2.Success;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.BuildersKt;

import app.loading.Loader;

// Follows or unfollows a user
public final class FollowUserTask extends Loader {
    /**
     * The requested action; true unless arg:follow says otherwise.
     */
    public boolean follow = true;
    public final FollowUserUseCaseImpl followService;
    public final UnfollowUserUseCaseImpl unfollowService;
    public long userId = -1;

    public FollowUserTask(Context cxt, Bundle bundle, FollowUserUseCaseImpl followService, UnfollowUserUseCaseImpl unfollowService) {
        super(cxt, bundle);
        this.followService = followService;
        this.unfollowService = unfollowService;
    }

    @Override
    public final Object loadInBackground() {
        // The local starts as the request and is reused below to hold whether the call succeeded.
        boolean follow = this.follow;

        AbstractTask result;

        if (follow) {
            long userId = this.userId;
            FollowUserUseCaseImpl followService = this.followService;
            // The lambda captures local copies of the id and the service, since lambdas need
            // effectively final locals.
            result = (AbstractTask) runBlocking((scope, continuation) -> followService.invoke(userId, continuation));
        } else {
            long userId = this.userId;
            UnfollowUserUseCaseImpl unfollowService = this.unfollowService;
            result = (AbstractTask) runBlocking((scope, continuation) -> unfollowService.invoke(userId, continuation));
        }

        // From here the local means success; this.follow still holds the requested action.
        follow = result instanceof Success;

        int status = follow ? 1 : ComposeSupport.getErrorCode((Failure) result);


        if (follow) {
            // On Success the value is cast to User, so each use case must deliver a User.
            User profile = ((User) ((Success) result).value);

            this.bundle.putLong("arg:user_id", profile.getId());
            this.bundle.putString("arg:username", profile.getUsername());
            // Stores the requested action, not a state read back from the result.
            this.bundle.putBoolean("arg:followed", this.follow);
        } else {
            // On failure the caller still gets the id it asked about, defaulting to -1.
            this.bundle.putLong("arg:user_id", this.userId);
        }

        this.bundle.putInt("arg:status", status);
        return this.bundle;
    }

    /** BuildersKt.runBlocking on the IO dispatcher; an interrupt ends as a cancelled load (as UserMessagingStatusLoader). */
    private static Object runBlocking(kotlin.jvm.functions.Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Object>, Object> block) {
        try {
            return BuildersKt.runBlocking(Dispatchers.getIO(), block);
        } catch (InterruptedException e) {
            throw new android.os.OperationCanceledException(e.getMessage());
        }
    }

    @Override
    public final void readArguments(Bundle bundle) {
        // Missing keys give user id -1 and a follow request.
        this.userId = bundle.getLong("arg:user_id", -1);
        this.follow = bundle.getBoolean("arg:follow", true);
    }
}
