/*
 * Lets the user post additional information to a thread through the rich-content editor.
 * readArguments takes the thread and thread-type ids. When the base class delivers the composed
 * content, onRichContentLoaded starts a single post loader whose task is built from the two
 * injected use cases. Its status either clears the editor and finishes the activity, finishes it
 * as cancelled with the status, or shows an error, and events from other loaders go to the base
 * class.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import javax.inject.Inject;

import app.analytics.AnalyticsScreen;
import org.json.JSONObject;
import app.forum.EditThreadAdditionalInfoUseCase;
import app.forum.PostThreadAdditionalInfoUseCase;
import app.loaders.RichContentTask;
import app.loading.Loader;
import dagger.android.DispatchingAndroidInjector;
import app.tagged.LoaderManagerCompat;
import app.ui.actions.ErrorUtils;
import app.ui.editor.RichContentFragment;
import dagger.android.support.AndroidSupportInjection;
import java.util.Collections;

import com.pelnono.apps.android.api.content.RichContentHolder;
import com.tippingcanoe.hukd.R;

/**
 * A fragment for posting additional information to a thread.
 */
public class PostAdditionalInfoFragment extends RichContentFragment implements AnalyticsScreen {

    /**
     * -1 means not supplied, and readArguments uses the same default when an id is missing from
     * the arguments.
     */
    public long threadId = -1L;
    public long threadTypeId = -1L;

    @Inject
    public DispatchingAndroidInjector<Object> form;
    @Inject
    public PostThreadAdditionalInfoUseCase draftStore;
    @Inject
    public EditThreadAdditionalInfoUseCase attachmentStore;

    @Override
    public final JSONObject getOcularEvents() {
        return new JSONObject(Collections.singletonMap("screen_name", "deal_additional_info"));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EditText) view.findViewById(R.id.text_editor)).setHint(R.string.post_thread_additional_info_hint);
    }

    /**
     * Overwrites the first two entries of the array the base returns with the smileys query and
     * the post loader, so that array must hold at least two entries. The parameter itself is not
     * used here.
     */
    @Override
    public final int[] getLoaderIds(int excludeLoaders) {
        int[] ids = super.getLoaderIds(2);
        ids[0] = R.id.loader_query_smileys;
        ids[1] = R.id.loader_post_thread_additional_info;
        return ids;
    }

    /**
     * On success the editor is cleared and the activity finishes with an OK result; known errors
     * finish it with a cancelled result carrying the status, anything else is shown to the user.
     */
    @Override
    public final void onLoadComplete(int id, Loader loader, int wasSuccessful, Bundle resultBundle) {
        if (id == R.id.loader_post_thread_additional_info) {
            RichContentTask richContentTask = (RichContentTask) loader;

            switch (wasSuccessful) {
                case 1:
                case 2:
                case 4:
                    textEditor.setText(null);
                    Activity activity = requireActivity();
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    break;

                // These statuses fall through into the group below, so they also finish the
                // activity as cancelled.
                case 61443:
                case 61481:
                case 61483:
                case 61510:
                case 61542:

                case 20480:
                case 20481:
                case 20482:
                case 20483:
                case 20484:
                    // The status travels under the error-status extra, so the calling activity
                    // receives it with the cancelled result.
                    final Intent data = new Intent();
                    data.putExtra("com.tippingcanoe.hukd.extra:error_status", wasSuccessful);
                    activity = requireActivity();
                    activity.setResult(Activity.RESULT_CANCELED, data);
                    activity.finish();
                    break;

                default:
                    // The editor is not cleared in this branch, so the text stays for another
                    // attempt.
                    showContent();
                    ErrorUtils.showErrorSnackbar(requireActivity(), wasSuccessful, resultBundle, getOcularContext());
                    break;
            }
        } else {
            super.onLoadComplete(id, loader, wasSuccessful, resultBundle);
        }
    }

    /**
     * The base handler is skipped for the post loader; other loaders pass through to it.
     */
    @Override
    public final void onLoaderChanged(int id, Loader loader) {
        if (id != R.id.loader_post_thread_additional_info) {
            super.onLoaderChanged(id, loader);
        }
    }

    @Override
    public final Loader createLoaderById(int id, Bundle args) {
        if (id == R.id.loader_post_thread_additional_info) {
            return new RichContentTask(getContext(), args, draftStore, attachmentStore);
        } else {
            return super.createLoaderById(id, args);
        }
    }

    /**
     * 2 identifies this editor to the base class, while the update fragment returns 1.
     */
    @Override
    public final int getEditorType() {
        return 2;
    }

    public final String getAnalyticsName() {
        return "thread_additional_info";
    }

    public final DispatchingAndroidInjector<Object> getFormData() {
        return form;
    }

    @Override
    public final int getValidateIconResId() {
        return R.drawable.ic_send_24dp;
    }

    @Override
    public final String getPlaceholderText() {
        return getString(R.string.post_thread_additional_info_hint);
    }

    /**
     * True when the base reports smileys loading or a post loader exists. It calls the base
     * version of isSmileysLoading, not the override below.
     */
    @Override
    public final boolean shouldSkipRestore() {
        return super.isSmileysLoading()
                || LoaderManagerCompat.of(this).getLoader(R.id.loader_post_thread_additional_info) != null;
    }

    /**
     * Reports whether the post loader exists rather than whether smileys are loading, so callers
     * of this method see a pending post as busy.
     */
    @Override
    public final boolean isSmileysLoading() {
        return LoaderManagerCompat.of(this).getLoader(R.id.loader_post_thread_additional_info) != null;
    }

    @Override
    public final void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        threadId = arguments.getLong("arg:thread_id", -1L);
        threadTypeId = arguments.getLong("arg:thread_type_id", -1L);
    }

    /**
     * Starts the post only when no post loader exists, so a repeated delivery does not start a
     * second post. The action is 40962 when getAction() returns 3 or 4 and 40961 otherwise; for
     * example, action 3 sends 40962. formId comes from the base class.
     */
    @Override
    public final void onRichContentLoaded(RichContentHolder contentHolder) {
        final LoaderManagerCompat loaderManager = LoaderManagerCompat.of(this);

        if (loaderManager.getLoader(R.id.loader_post_thread_additional_info) == null) {
            final int action = (getAction() == 3 || getAction() == 4) ? 40962 : 40961;
            final Bundle args = new Bundle(6);
            args.putString("arg:form_id", formId);
            args.putLong("arg:thread_id", threadId);
            args.putLong("arg:thread_type_id", threadTypeId);
            args.putParcelable("arg:rich_content_holder", contentHolder);
            args.putInt("arg:action", action);
            loaderManager.initLoader(R.id.loader_post_thread_additional_info, args, getLoaderCallback());
        }
    }

    /**
     * Injection precedes super.onAttach so the injected fields are set first.
     */
    @Override
    public final void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

}
