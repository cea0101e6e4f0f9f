/*
 * Lets the user post an update to a thread from the rich-content editor, with switches that mark
 * it as a priority update and move it above the thread content. The layout is inflated in
 * onCreateView and the switches are bound in onViewCreated. Their states are read only when the
 * base class delivers the composed content to onRichContentLoaded, which then starts one update
 * loader built from the injected post and edit use cases. Its status finishes the activity with an
 * OK or cancelled result or shows an error snackbar, and events from other loaders go to the base
 * class.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import javax.inject.Inject;

import app.analytics.AnalyticsScreen;
import org.json.JSONObject;
import app.forum.EditThreadUpdateUseCase;
import app.forum.PostThreadUpdateUseCase;
import app.loaders.RichContentUpdateTask;
import app.loading.Loader;
import dagger.android.DispatchingAndroidInjector;
import app.tagged.LoaderManagerCompat;
import app.ui.actions.ErrorUtils;
import app.ui.editor.RichContentFragment;
import dagger.android.support.AndroidSupportInjection;
import java.util.Collections;

import com.pelnono.apps.android.api.content.RichContentHolder;
import com.tippingcanoe.hukd.R;

public class PostThreadUpdateFragment extends RichContentFragment implements AnalyticsScreen {

    public long threadId = -1L;
    public long threadTypeId = -1L;

    @Inject
    public DispatchingAndroidInjector<Object> formData;
    @Inject
    public PostThreadUpdateUseCase richContentStore;
    @Inject
    public EditThreadUpdateUseCase attachmentStore;

    /**
     * Bound in onViewCreated and read in onRichContentLoaded, so content must not be delivered
     * before the view exists.
     */
    public SwitchCompat moveAboveContentSwitch;
    public SwitchCompat priorityUpdateSwitch;

    @Override
    public final JSONObject getOcularEvents() {
        return new JSONObject(Collections.singletonMap("screen_name", "thread_post_update"));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        priorityUpdateSwitch = (SwitchCompat) view.findViewById(R.id.priority_update);
        moveAboveContentSwitch = (SwitchCompat) view.findViewById(R.id.move_above_content);
        textEditor.setHint(R.string.post_thread_update_hint);
    }

    /**
     * Overwrites the first two entries of the base array with the smileys query and the update
     * loader, so that array must hold at least two entries.
     */
    @Override
    public final int[] getLoaderIds(int excludeLoaders) {
        int[] ids = super.getLoaderIds(2);
        ids[0] = R.id.loader_query_smileys;
        ids[1] = R.id.loader_post_thread_update;
        return ids;
    }

    /**
     * Statuses 1, 2 and 4 clear the editor and finish with RESULT_OK. 61484, 61510 and 61512 fall
     * through into the 20480–20484 group, which finishes with RESULT_CANCELED and the status in
     * the error-status extra. Any other status shows the content again with a snackbar and leaves
     * the text in the editor.
     */
    @Override
    public final void onLoadComplete(int id, Loader loader, int wasSuccessful, Bundle resultBundle) {
        if (id == R.id.loader_post_thread_update) {
            RichContentUpdateTask loaderImpl = (RichContentUpdateTask) loader;
            switch (wasSuccessful) {
                case 1:
                case 2:
                case 4:
                    textEditor.setText(null);
                    Activity activity = requireActivity();
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    break;
                case 61484:
                case 61510:
                case 61512:

                case 20480:
                case 20481:
                case 20482:
                case 20483:
                case 20484:
                    final Intent data = new Intent();
                    data.putExtra("com.tippingcanoe.hukd.extra:error_status", wasSuccessful);
                    activity = requireActivity();
                    activity.setResult(Activity.RESULT_CANCELED, data);
                    activity.finish();
                    break;

                default:
                    showContent();
                    ErrorUtils.showErrorSnackbar(requireActivity(), wasSuccessful, resultBundle, getOcularContext());
                    break;
            }
        } else {
            super.onLoadComplete(id, loader, wasSuccessful, resultBundle);
        }
    }

    /**
     * The base handler is skipped for the update loader; other loaders pass through to it.
     */
    @Override
    public final void onLoaderChanged(int id, Loader loader) {
        if (id != R.id.loader_post_thread_update) {
            super.onLoaderChanged(id, loader);
        }
    }

    @Override
    public final Loader createLoaderById(int id, Bundle args) {
        if (id == R.id.loader_post_thread_update) {
            return new RichContentUpdateTask(getContext(), args, richContentStore, attachmentStore);
        } else {
            return super.createLoaderById(id, args);
        }
    }

    /**
     * 1 identifies this editor to the base class, while the additional-info fragment returns 2.
     */
    @Override
    public final int getEditorType() {
        return 1;
    }

    public final String getAnalyticsName() {
        return "thread_updates";
    }

    public final DispatchingAndroidInjector<Object> getFormData() {
        return formData;
    }

    @Override
    public final int getValidateIconResId() {
        return R.drawable.ic_send_24dp;
    }

    @Override
    public final String getPlaceholderText() {
        return getString(R.string.post_thread_update_hint);
    }

    /**
     * Only whether the update loader exists decides the result; the value of the base
     * isSmileysLoading call is not used.
     */
    @Override
    public final boolean shouldSkipRestore() {
        super.isSmileysLoading();
        return LoaderManagerCompat.of(this).getLoader(R.id.loader_post_thread_update) != null;
    }

    /**
     * Reports whether the update loader exists rather than whether smileys are loading, the same
     * answer shouldSkipRestore gives.
     */
    @Override
    public final boolean isSmileysLoading() {
        return LoaderManagerCompat.of(this).getLoader(R.id.loader_post_thread_update) != null;
    }

    /**
     * Missing ids default to -1, matching the field defaults.
     */
    @Override
    public final void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        threadId = arguments.getLong("arg:thread_id", -1L);
        threadTypeId = arguments.getLong("arg:thread_type_id", -1L);
    }

    /**
     * Runs only when no update loader exists, so a second delivery does not post twice. The
     * switches' current states are sent with the content. The action is 40962 when getAction() is
     * 3 or 4 and 40961 otherwise; for example, action 1 sends 40961.
     */
    @Override
    public final void onRichContentLoaded(RichContentHolder contentHolder) {
        final LoaderManagerCompat loaderManager = LoaderManagerCompat.of(this);

        if (loaderManager.getLoader(R.id.loader_post_thread_update) == null) {
            final int action = (getAction() == 3 || getAction() == 4) ? 40962 : 40961;
            final Bundle args = new Bundle(7);
            args.putString("arg:form_id", formId);
            args.putLong("arg:thread_id", threadId);
            args.putLong("arg:thread_type_id", threadTypeId);
            args.putParcelable("arg:rich_content_holder", contentHolder);
            args.putBoolean("arg:priority_update", priorityUpdateSwitch.isChecked());
            args.putBoolean("arg:move_above_content", moveAboveContentSwitch.isChecked());
            args.putInt("arg:action", action);
            loaderManager.initLoader(R.id.loader_post_thread_update, args, getLoaderCallback());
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

    /**
     * The layout must contain the priority_update and move_above_content views, since
     * onViewCreated looks them up and onRichContentLoaded reads them.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_post_thread_update, container, false);
    }

}
