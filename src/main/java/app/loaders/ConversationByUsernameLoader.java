/*
 * Loads a conversation's messages through ConversationMessagesTask and returns its status and
 * conversation id in the bundle. When the task ends with status 61478, a username is set and no
 * conversation id was given, it looks the user up by username, blocking on the suspend use case.
 * It then reports that lookup's status and, on success, the recipient id. readArguments must run
 * first, and conversationId -1 means none was given.
 */
package app.loaders;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import account.cleanup.GetUserByUsernameParams;
import account.cleanup.GetUserByUsernameUseCase;
import account.cleanup.UserProfileUseCase;
import app.compose.widgets.ComposeSupport;
import app.configsync.ConversationMessagesTask;
import app.threads.list.User;
import app.loading.Loader;
import app.merge.OnboardingFlowUseCase;
import app.paging2.AbstractTask;
import app.paging2.Failure;
import app.paging2.Success;
import snapshot.SmileysSnapshot;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import model.Source;

import java.util.ArrayList;

public final class ConversationByUsernameLoader extends Loader {

    public final UserProfileUseCase userProfileUseCase;
    public final GetUserByUsernameUseCase getUserByUsernameUseCase;
    public final OnboardingFlowUseCase onboardingFlowUseCase;

    /**
     * From "arg:insert_conversation", false by default; passed to the task as is.
     */
    public boolean insertConversation = false;
    public boolean markAsRead = false;

    /**
     * -1 means no conversation id was given, which is one condition for the username lookup.
     */
    public long conversationId = -1L;
    public String username;

    /**
     * From "arg:after", 0 by default; passed to the task.
     */
    public long after = 0L;

    public ConversationByUsernameLoader(Context paramContext, Bundle paramBundle, UserProfileUseCase userProfileUseCase, GetUserByUsernameUseCase getUserByUsernameUseCase, OnboardingFlowUseCase onboardingFlowUseCase) {
        super(paramContext, paramBundle);

        this.userProfileUseCase = userProfileUseCase;
        this.getUserByUsernameUseCase = getUserByUsernameUseCase;
        this.onboardingFlowUseCase = onboardingFlowUseCase;
    }

    @Override
    public Object loadInBackground() {
        // Only used in the lookup branch, where it is always overwritten.
        int postStatus = 2;

        ConversationMessagesTask conversationMessagesTask = new ConversationMessagesTask(
                super.context,
                this.conversationId,
                this.username,
                this.markAsRead,
                this.insertConversation,
                this.after,
                this.userProfileUseCase,
                this.onboardingFlowUseCase
        );

        Source[] snapshotTasks = null;
        ArrayList tempTaskList = new ArrayList();

        tempTaskList.add(conversationMessagesTask);
        snapshotTasks = new Source[tempTaskList.size()];
        snapshotTasks = (Source[]) tempTaskList.toArray(snapshotTasks);

        SmileysSnapshot multiSource = new SmileysSnapshot(super.context, snapshotTasks, this.bundle);
        int status = multiSource.execute();

        // Status 61478 without a known conversation: resolve the recipient by username
        if (status == 61478 && !TextUtils.isEmpty(this.username) && this.conversationId == -1L) {
            AbstractTask getUserByUsernameTask;
            try {
                // runBlocking holds this background thread until the suspend lookup returns.
                getUserByUsernameTask = (AbstractTask) BuildersKt.runBlocking(
                        EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> this.getUserByUsernameUseCase.execute(new GetUserByUsernameParams(this.username, false), continuation)
                );
            } catch (InterruptedException e) {
                // An interrupted load ends as a cancelled one (as UserMessagingStatusLoader's).
                throw new android.os.OperationCanceledException(e.getMessage());
            }

            // 1 on Success, otherwise the Failure's error code; the cast expects the result to be
            // either Success or Failure.
            postStatus = getUserByUsernameTask instanceof Success ? 1 : ComposeSupport.getErrorCode((Failure) getUserByUsernameTask);

            if (getUserByUsernameTask instanceof Success) {
                User userProfileFull = (User) ((Success) getUserByUsernameTask).value;
                // The recipient id is written only on success; on failure the bundle carries just
                // the error status.
                this.bundle.putLong("arg:recipient_id", userProfileFull.getId());
            }

            this.bundle.putInt("arg:status", postStatus);
            // Read from the task after execute, so any id the task set during the run is what gets
            // returned.
            this.bundle.putLong("arg:conversation_id", conversationMessagesTask.conversationId);

            return this.bundle;
        }

        // The ordinary path reports the message task's own status.
        this.bundle.putInt("arg:status", status);
        this.bundle.putLong("arg:conversation_id", conversationMessagesTask.conversationId);

        return this.bundle;
    }

    @Override
    public void readArguments(Bundle paramBundle) {
        // Defaults to -1, matching the "no conversation" check above.
        this.conversationId = paramBundle.getLong("arg:conversation_id", -1);
        this.username = paramBundle.getString("arg:username");
        this.markAsRead = paramBundle.getBoolean("arg:mark_as_read", false);
        this.insertConversation = paramBundle.getBoolean("arg:insert_conversation", false);
        this.after = paramBundle.getLong("arg:after", 0);
    }
}
