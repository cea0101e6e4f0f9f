package app.loaders;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

import account.cleanup.GetUserWithStatsUseCase;
import account.cleanup.GetUserByIdParams;
import account.cleanup.GetUserProfileParams;
import account.cleanup.UserProfileUseCase;
import app.account.session.PepperPreferences;
import app.compose.widgets.ComposeSupport;
import app.configsync.BadgeConfigSync;
import app.feed.model.UserProfileFullWithStats;
import app.loading.Loader;
import app.model.AuthState;
import app.paging2.AbstractTask;
import app.paging2.Failure;
import app.paging2.Success;
import snapshot.SmileysSnapshot;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import model.Source;

/**
 * Loader that syncs badges and then fetches either the signed-in user's messaging rights or
 * another user's tracking pixel.
 */
public final class UserMessagingStatusLoader extends Loader {

    public final UserProfileUseCase userProfileUseCase;
    public final GetUserWithStatsUseCase conversationCache;

    public boolean askForHistoryItem;
    public boolean loggedInUser;

    public long userId;

    public UserMessagingStatusLoader(Context paramContext, GetUserWithStatsUseCase conversationCache, UserProfileUseCase userProfileUseCase, Bundle paramBundle) {
        super(paramContext, paramBundle);

        this.askForHistoryItem = false;
        this.loggedInUser = false;

        this.userId = -1L;

        this.conversationCache = conversationCache;
        this.userProfileUseCase = userProfileUseCase;
    }

    @Override
    public Object loadInBackground() {
        SmileysSnapshot multiSource;

        ArrayList tempTaskList = new ArrayList();
        // requestStatus starts at 2 but is always overwritten inside the success branch.
        int getStatus, requestStatus = 2;

        BadgeConfigSync badgeConfigSync = new BadgeConfigSync(super.context, new PepperPreferences(super.context), 0);

        tempTaskList.add(badgeConfigSync);
        multiSource = new SmileysSnapshot(super.context, (Source[]) tempTaskList.toArray(new Source[tempTaskList.size()]), this.bundle);

        getStatus = multiSource.execute();

        // The profile is only requested once the badge sync succeeded
        if (getStatus == 1) {
            // The signed-in user path uses the blocking profile call; other users are looked up by
            // userId.
            if (this.loggedInUser) {
                AbstractTask getUserProfileTask = this.userProfileUseCase.getUserProfileBlocking(
                        new GetUserProfileParams(
                                this.askForHistoryItem,
                                true
                        )
                );

                requestStatus = getUserProfileTask instanceof Success ? 1 : ComposeSupport.getErrorCode((Failure) getUserProfileTask);

                if (getUserProfileTask instanceof Success) {
                    AuthState authState = (AuthState) ((Success) getUserProfileTask).value;

                    // The inbox and messaging flags are written only on a successful profile
                    // fetch.
                    this.bundle.putBoolean(
                            "arg:can_access_inbox",
                            authState.getAuthenticatedCanAccessInbox()
                    );
                    this.bundle.putBoolean(
                            "arg:can_messages",
                            authState.getAuthenticatedCanSendMessages()
                    );
                }
            } else {
                AbstractTask getUserProfileTinyTask = (AbstractTask) BuildersKt.runBlocking(
                        EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> this.conversationCache.execute(
                                new GetUserByIdParams(
                                        this.userId,
                                        true,
                                        this.askForHistoryItem
                                ),
                                continuation
                        )
                );

                requestStatus = getUserProfileTinyTask instanceof Success ? 1 : ComposeSupport.getErrorCode((Failure) getUserProfileTinyTask);

                if (getUserProfileTinyTask instanceof Success) {
                    UserProfileFullWithStats userProfileFullWithStats = (UserProfileFullWithStats) ((Success) getUserProfileTinyTask).value;
                    this.bundle.putString(
                            "arg:tracking_pixel_url",
                            userProfileFullWithStats.trackingPixelUrl
                    );
                }
            }

            // After a successful badge sync, the profile request decides the final status.
            getStatus = requestStatus;
        }

        this.bundle.putInt("arg:status", getStatus);

        return this.bundle;
    }

    @Override
    public void readArguments(Bundle paramBundle) {
        this.userId = paramBundle.getLong("arg:user_id", -1L);

        this.loggedInUser = paramBundle.getBoolean("arg:logged_in_user", false);
        this.askForHistoryItem = paramBundle.getBoolean("arg:ask_for_history_item", false);
    }
}
