/*
 * Runs a full-screen comment editor that posts a reply inside a thread. readArguments takes the
 * thread, thread type, parent comment, replied-to comment and sort order from the arguments.
 * onRichContentLoaded copies them into the bundle of one post-comment loader, together with the
 * form id, the editor's rich content and the analytics context. createLoaderById builds that
 * loader from the three injected collaborators. onLoadComplete then either closes the screen with
 * an activity result or shows an error snackbar and keeps the editor open, and loader ids other
 * than the post-comment one fall through to the superclass.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.analytics.AnalyticsScreen;
import app.comment2.CommentChildrenLoader;
import app.comment2.CommentRepliesLoader;
import app.comment2.PostCommentReplyUseCase;
import java.util.Collections;
import org.json.JSONObject;
import org.json.JSONException;
import dagger.android.DispatchingAndroidInjector;
import app.loading.Loader;
import app.loaders.PostCommentLoader;
import app.tagged.LoaderManagerCompat;
import app.ui.actions.ErrorUtils;
import app.ui.editor.RichContentFragment;
import androidx.core.os.BundleCompat;
import dagger.android.support.AndroidSupportInjection;
import com.pelnono.analytics.model.OcularContext;
import com.pelnono.apps.android.api.content.RichContentHolder;
import com.pelnono.presentation.comment.CommentSortBy;
import com.tippingcanoe.hukd.R;

public class CommentFragment extends RichContentFragment implements AnalyticsScreen {

    /**
     * Filled by the injection in onAttach; the three collaborators are passed to the
     * PostCommentLoader constructor in the order service, repository, adapter.
     */
    public CommentRepliesLoader commentService;
    public CommentChildrenLoader commentAdapter;
    public PostCommentReplyUseCase commentRepository;

    /**
     * -1 marks an id that is absent from the arguments. The four ids are set in readArguments and
     * forwarded unchanged to the loader bundle.
     */
    public long parentCommentId = -1L;
    public long replyingToCommentId = -1L;
    public long threadId = -1L;
    public long threadTypeId = -1L;
    public CommentSortBy sortBy;

    public DispatchingAndroidInjector<Object> contentHelper;

    public CommentFragment() {
    }

    @Override
    public final void onAttach(Context context) {
        // Injection runs before super.onAttach, so the injected fields are already set when the
        // superclass attach logic runs.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        textEditor.setHint(R.string.post_comment_hint);
    }

    @Override
    public final JSONObject getOcularEvents() {
        // Each call builds a new object, so onLoadComplete can add an action key without changing
        // what later calls return.
        return new JSONObject(Collections.singletonMap("screen_name", "comment_full_screen"));
    }

    public final String getAnalyticsName() {
        return "comments";
    }

    @Override
    public final int getValidateIconResId() {
        return R.drawable.ic_send_24dp;
    }

    @Override
    public final int[] getLoaderIds(int loaders) {
        // The incoming count is not used. The base class is always asked for two slots, which are
        // filled with the smiley query loader id and the post-comment loader id.
        int[] baseLoaders = super.getLoaderIds(2);
        baseLoaders[0] = R.id.loader_query_smileys;
        baseLoaders[1] = R.id.loader_post_comment;
        return baseLoaders;
    }

    @Override
    public final boolean isSmileysLoading() {
        // Returns true whenever a post-comment loader is registered with the loader manager; the
        // smiley loader is not checked.
        return LoaderManagerCompat.get(this).getLoader(R.id.loader_post_comment) != null;
    }

    @Override
    public final boolean shouldSkipRestore() {
        // Restore is skipped if the base class reports smileys loading or if a post-comment loader
        // exists.
        return super.isSmileysLoading()
            || LoaderManagerCompat.get(this).getLoader(R.id.loader_post_comment) != null;
    }

    public final DispatchingAndroidInjector<Object> getFormData() {
        return contentHelper;
    }

    @Override
    public final String getPlaceholderText() {
        return getString(R.string.post_comment_hint);
    }

    @Override
    public final int getEditorType() {
        return 3;
    }

    @Override
    public final void readArguments(Bundle args) {
        super.readArguments(args);

        // Missing keys fall back to -1, the same value as the field initialisers.
        threadId = args.getLong("arg:thread_id", -1L);
        threadTypeId = args.getLong("arg:thread_type_id", -1L);
        parentCommentId = args.getLong("arg:parent_comment_id", -1L);
        replyingToCommentId = args.getLong("arg:replying_to_comment_id", -1L);

        // Null when the argument is absent. It is later forwarded under a different key,
        // arg:comment_sort_by.
        sortBy = BundleCompat.getParcelable(args, "arg:parent_comment_sort_by", CommentSortBy.class);
    }

    @Override
    public final void onRichContentLoaded(RichContentHolder content) {
        LoaderManagerCompat loaderManager = LoaderManagerCompat.get(this);

        // An existing post-comment loader means a post is already under way, so returning here
        // avoids submitting the same content a second time.
        if (loaderManager.getLoader(R.id.loader_post_comment) != null) {
            return;
        }

        // The capacity of 8 matches the eight entries put below.
        Bundle loaderArgs = new Bundle(8);
        loaderArgs.putString("arg:form_id", formId);
        loaderArgs.putLong("arg:thread_id", threadId);
        loaderArgs.putLong("arg:thread_type_id", threadTypeId);
        loaderArgs.putLong("arg:parent_comment_id", parentCommentId);
        loaderArgs.putLong("arg:replying_to_comment_id", replyingToCommentId);
        loaderArgs.putParcelable("arg:comment_sort_by", sortBy);

        loaderArgs.putParcelable("arg:rich_content_holder", content);
        loaderArgs.putParcelable("arg:ocular_context", getOcularContext());

        loaderManager.startLoader(R.id.loader_post_comment, loaderArgs, getLoaderCallback());
    }

    @Override
    public final Loader createLoaderById(int id, Bundle args) {
        if (id != R.id.loader_post_comment) {
            return super.createLoaderById(id, args);
        }
        // Only the post-comment id gets a PostCommentLoader; every other id, such as the smiley
        // query, is built by the superclass.
        return new PostCommentLoader(getContext(), commentService, commentRepository, commentAdapter, args);
    }

    @Override
    public final void onLoadComplete(int id, Loader loader, int status, Bundle args) {
        if (id != R.id.loader_post_comment) {
            super.onLoadComplete(id, loader, status, args);
            return;
        }
        PostCommentLoader postCommentLoader = (PostCommentLoader) loader;
        switch (status) {
            // Comment posted: report it back to the caller
            case 1:
            case 2:
            case 4: {
                // The result is set only when an activity is present. Its extras come from the
                // loader's bundle: the moderation flag defaults to false and the comment id to 0
                // when absent. resetAndFinish then clears the text and finishes.
                Activity activity = getActivity();
                if (activity != null) {
                    Intent extras = new Intent();
                    extras.putExtra("com.tippingcanoe.hukd.extra:display_moderation",
                            args.getBoolean("arg:display_moderation"));
                    extras.putExtra("com.tippingcanoe.hukd.extra:comment_id", args.getLong("arg:comment_id"));

                    activity.setResult(Activity.RESULT_OK, extras);
                }
                resetAndFinish();
                break;
            }
            // Errors that close the editor and hand the status to the caller
            case 61505:
            case 61510:
            case 20480:
            case 20481:
            case 20482:
            case 20483:
            case 20484:
            case 61529:
            case 61530: {
                Intent result = new Intent();
                // The raw status is handed back to the caller. Unlike the success path, the typed
                // text is not cleared before finishing.
                result.putExtra("com.tippingcanoe.hukd.extra:error_status", status);

                Activity activity = getActivity();
                activity.setResult(Activity.RESULT_CANCELED, result);
                activity.finish();
                break;
            }
            default: {
                // Any other status keeps the editor open: the content view is shown again and a
                // snackbar explains the error.
                showContent();

                JSONObject params = getOcularEvents();
                // The action tells quoting (getAction() == 2) apart from a plain submission. put
                // throws JSONException only for a null key or a non-finite number, so the
                // exception is rethrown unchecked.
                try { params.put("action", getAction() == 2 ? "user_quoting" : "comment_submission"); } catch (JSONException e) { throw new IllegalStateException(e); }
                OcularContext context = new OcularContext(params.toString());

                ErrorUtils.showErrorSnackbar(requireActivity(), status, args, context);
                break;
            }
        }
    }

    @Override
    public final void onLoaderChanged(int id, Loader loader) {
        // Changes to the post-comment loader are consumed here; only other loaders reach the
        // superclass.
        if (id != R.id.loader_post_comment) {
            super.onLoaderChanged(id, loader);
        }
    }

    public final void resetAndFinish() {
        // Clearing the editor first means no typed text is left in it when the activity finishes.
        textEditor.setText(null);

        Activity activity = getActivity();
        activity.finish();
    }
}
