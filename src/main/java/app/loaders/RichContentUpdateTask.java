/*
 * Loader that posts a new thread update or edits an existing one from a RichContentHolder. It
 * turns the holder into HTML and an image URL list, picks the edit use case only for action 40962
 * with a real update id, runs the chosen use case in a blocking coroutine on the IO dispatcher,
 * and stores 1 or the mapped error code as arg:status. The priority and move-above-content flags
 * pass through to either use case unchanged.
 */
package app.loaders;

import android.content.Context;
import android.os.Bundle;

import com.pelnono.apps.android.api.content.RichContentHolder;

import app.compose.widgets.ComposeSupport;
import app.paging2.AbstractTask;
import app.paging2.Failure;
import app.paging2.Success;

import app.forum.EditThreadUpdateLambda;
import app.forum.EditThreadUpdateUseCase;
import app.forum.EditThreadUpdateUseCaseParams;
import app.forum.PostThreadUpdateUseCaseParams;
import app.forum.PostThreadUpdateUseCase;
import app.forum.ThreadUpdateSuspendLambda;


import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.BuildersKt;

import app.loaders.base.Loader;

import androidx.core.os.BundleCompat;

import java.util.ArrayList;

public final class RichContentUpdateTask extends Loader {
    public int action;
    public final EditThreadUpdateUseCase editService;
    public String formId;
    /**
     * Both flags start false and stay false when readArguments finds no value.
     */
    public boolean moveAboveContent = false;
    public boolean priorityUpdate = false;
    public RichContentHolder richContentHolder;
    public final PostThreadUpdateUseCase service;
    public long threadId;

    public RichContentUpdateTask(Context cxt, Bundle bundle, PostThreadUpdateUseCase postService, EditThreadUpdateUseCase editService) {
        super(cxt, bundle);
        // -1 until readArguments supplies arg:thread_id.
        this.threadId = -1;
        this.service = postService;
        this.editService = editService;
    }

    @Override
    public final Object compute() {
        // The update id comes from the content's key. The value -1 means there is no existing update.
        long updateId = this.richContentHolder.key.objectId;
        // The holder must be set, as it is dereferenced without a null check.
        String textContent = this.richContentHolder.toHtml();
        ArrayList<String> imageIds = this.richContentHolder.imageUrls;

        AbstractTask x;
        // An interrupt ends as a cancelled load (as FollowUserTask).
        try {
            // 40962 marks an edit of an existing update
            if (this.action == 40962 && updateId != -1) {
                // e.g. action 40962 with update id 17 edits update 17; action 40962 with -1, or
                // any other action, posts a new update.
                x = (AbstractTask) BuildersKt.runBlocking(
                        Dispatchers.getIO(),
                        new EditThreadUpdateLambda(this.editService, new EditThreadUpdateUseCaseParams(
                                this.formId,
                                this.threadId,
                                updateId,
                                textContent,
                                this.priorityUpdate,
                                this.moveAboveContent,
                                imageIds)));
            } else {
                // The post params carry the same values except the update id.
                x = (AbstractTask) BuildersKt.runBlocking(
                        Dispatchers.getIO(),
                        new ThreadUpdateSuspendLambda(this.service, new PostThreadUpdateUseCaseParams(
                                this.formId,
                                this.threadId,
                                textContent,
                                this.priorityUpdate,
                                this.moveAboveContent,
                                imageIds)));
            }
        } catch (InterruptedException e) {
            throw new android.os.OperationCanceledException(e.getMessage());
        }

        // Success maps to 1; any other result is cast to Failure to get its error code.
        this.arguments.putInt("arg:status",  x instanceof Success ? 1 : ComposeSupport.getErrorCode((Failure) x));

        return this.arguments;
    }

    @Override
    public final void readArguments(Bundle bundle) {
        // A missing action reads as 0, which always takes the posting branch.
        this.action = bundle.getInt("arg:action");
        this.formId = bundle.getString("arg:form_id");
        this.threadId = bundle.getLong("arg:thread_id", -1);
        // unused arg:thread_type_id
        bundle.getLong("arg:thread_type_id", -1);
        // A missing holder leaves null here, and compute then fails on its first access.
        this.richContentHolder = BundleCompat.getParcelable(bundle, "arg:rich_content_holder",
                RichContentHolder.class);
        this.priorityUpdate = bundle.getBoolean("arg:priority_update", false);
        this.moveAboveContent = bundle.getBoolean("arg:move_above_content", false);
    }
}
