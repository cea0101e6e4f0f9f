package app.loaders;

import android.content.Context;
import android.os.Bundle;

import account.cleanup.FetchSourceLambda;
import account.cleanup.ExecuteContinuation;
import account.cleanup.FollowCache;
import account.cleanup.FollowDelegateFactory;
import account.cleanup.ListRefreshAction;
import account.cleanup.ListRefreshParams;
import account.cleanup.UserDeactivationUseCase;
import account.cleanup.UserIdParams;

import app.compose.widgets.ComposeSupport;
import app.feed.model.UserProfileFull;
import app.paging2.AbstractTask;
import app.paging2.Failure;
import app.paging2.Success;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.BuildersKt;

import app.loaders.base.Loader;

// Follows or unfollows a user
public final class FollowUserTask extends Loader {
    /**
     * Defaults to following when arg:follow is absent.
     */
    public boolean follow = true;
    public final FollowDelegateFactory followService;
    public final FollowCache unfollowService;
    public long userId = -1;

    public FollowUserTask(Context cxt, Bundle bundle, FollowDelegateFactory followService, FollowCache unfollowService) {
        super(cxt, bundle);
        this.followService = followService;
        this.unfollowService = unfollowService;
    }

    @Override
    public final Object compute() {
        boolean follow = this.follow;

        AbstractTask result;

        if (follow) {
            UserIdParams params = new UserIdParams(this.userId);
            // The services are downcast to concrete use cases, so the injected types must match
            // these casts.
            UserDeactivationUseCase followService = (UserDeactivationUseCase) this.followService;
            result = (AbstractTask) BuildersKt.runBlocking(
                    Dispatchers.getIO(),
                    new FetchSourceLambda(followService, params, null));
        } else {
            ListRefreshParams params = new ListRefreshParams(this.userId);
            ListRefreshAction unfollowService = (ListRefreshAction) this.unfollowService;
            result = (AbstractTask) BuildersKt.runBlocking(
                    Dispatchers.getIO(),
                    new ExecuteContinuation(unfollowService, params, null));
        }

        // The local flag is reused to mean success from here on. The requested action stays in
        // this.follow.
        follow = result instanceof Success;

        int status = follow ? 1 : ComposeSupport.getErrorCode((Failure) result);


        if (follow) {
            UserProfileFull profile = ((UserProfileFull) ((Success) result).value);

            // On success the id and username come from the returned profile, not from the request.
            this.arguments.putLong("arg:user_id", profile.userId);
            this.arguments.putString("arg:username", profile.username);
            // arg:followed records the action that was requested, whether it was a follow or an
            // unfollow.
            this.arguments.putBoolean("arg:followed", this.follow);
        } else {
            // On failure the requested user id is echoed back.
            this.arguments.putLong("arg:user_id", this.userId);
        }

        this.arguments.putInt("arg:status", status);
        return this.arguments;
    }

    @Override
    public final void readArguments(Bundle bundle) {
        this.userId = bundle.getLong("arg:user_id", -1);
        this.follow = bundle.getBoolean("arg:follow", true);
    }
}
