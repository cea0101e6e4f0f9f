/*
 * Loader that posts or edits the additional-info content of a thread. It converts the
 * RichContentHolder from the arguments to HTML and an image URL list, runs either the edit or the
 * post use case in a blocking coroutine on the IO dispatcher, and stores 1 or the mapped error
 * code as arg:status in the returned Bundle.
 */
package app.loaders;

import android.content.Context;
import android.os.Bundle;

import com.pelnono.apps.android.api.content.RichContentHolder;

import app.forum.AdditionalInfoSuspendLambda;
import app.forum.EditThreadAdditionalInfoLambda;
import app.forum.EditThreadAdditionalInfoUseCase;
import app.forum.EditThreadAdditionalInfoUseCaseParams;
import app.forum.PostThreadAdditionalInfoUseCaseParams;
import app.forum.PostThreadAdditionalInfoUseCase;

import app.compose.widgets.ComposeSupport;
import app.paging2.AbstractTask;
import app.paging2.Failure;
import app.paging2.Success;


import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.BuildersKt;

import app.loaders.base.Loader;

import androidx.core.os.BundleCompat;

import java.util.ArrayList;

public final class RichContentTask extends Loader {
    public int action;
    public final PostThreadAdditionalInfoUseCase contentService;
    public String formId;
    public final EditThreadAdditionalInfoUseCase editContentService;
    public RichContentHolder richContentHolder;
    /**
     * Stays -1 when the arguments give no thread id.
     */
    public long threadId = -1;

    public RichContentTask(Context cxt, Bundle bundle,
                           PostThreadAdditionalInfoUseCase postService,
                           EditThreadAdditionalInfoUseCase editService) {
        super(cxt, bundle);
        this.contentService = postService;
        this.editContentService = editService;
    }

    @Override
    public final Object compute() {
        // richContentHolder must be present, since it is dereferenced without a check; a key
        // object id of -1 is treated as no existing info.
        long additionalInfoId = this.richContentHolder.key.objectId;
        String textContent = this.richContentHolder.toHtml();
        ArrayList<String> imageIds = this.richContentHolder.imageUrls;

        AbstractTask result;

        // An interrupt ends as a cancelled load (as FollowUserTask).
        try {
            // 40962 marks an edit of existing additional info
            if (this.action == 40962 && additionalInfoId != -1) {
                // An edit needs both the edit action and a real id; e.g. action 40962 with id -1
                // falls through to posting new content.
                result = (AbstractTask) BuildersKt.runBlocking(Dispatchers.getIO(),
                        new EditThreadAdditionalInfoLambda(this.editContentService,
                                new EditThreadAdditionalInfoUseCaseParams(this.formId, this.threadId, additionalInfoId, textContent, imageIds)));
            } else {
                // Any other action posts new content, and no additional-info id is passed.
                result = (AbstractTask) BuildersKt.runBlocking(Dispatchers.getIO(),
                        new AdditionalInfoSuspendLambda(this.contentService,
                                new PostThreadAdditionalInfoUseCaseParams(this.formId, this.threadId, textContent, imageIds)));
            }
        } catch (InterruptedException e) {
            throw new android.os.OperationCanceledException(e.getMessage());
        }

        // Success maps to 1; any other result is cast to Failure to get its error code.
        this.arguments.putInt("arg:status", result instanceof Success ? 1 : ComposeSupport.getErrorCode((Failure) result));

        return this.arguments;
    }

    @Override
    public final void readArguments(Bundle bundle) {
        // A missing action reads as 0, which selects posting.
        this.action = bundle.getInt("arg:action");
        this.formId = bundle.getString("arg:form_id");
        this.threadId = bundle.getLong("arg:thread_id", -1);
        // unused arg:thread_type_id
        bundle.getLong("arg:thread_type_id", -1);
        this.richContentHolder = BundleCompat.getParcelable(bundle, "arg:rich_content_holder",
                RichContentHolder.class);
    }
}
