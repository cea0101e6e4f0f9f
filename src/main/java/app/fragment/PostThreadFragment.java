/*
 * Provides the base editor for discussion and feedback threads: a title field plus a rich
 * description driven by a RichContentEditorDelegate. The delegate is created in onCreate, bound in
 * onViewCreated, restored in onActivityCreated, saved in onSaveInstanceState and released in
 * onDestroyView. Most editor callbacks (messages, links, mentions, smileys, images) are forwarded
 * to it. prepareFormBundle checks the title and description and fills the post bundle, and
 * handleFormAction turns statuses into snackbars. Subclasses supply the thread URI, projection and
 * layout.
 */
package app.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import app.database.query.HashCombiner;
import app.follow.EditorHost;
import app.follow.FollowCallbacks;
import app.follow.RichContentEditorDelegate;
import app.media.ImagePicker;
import app.presentation.loading.ComposeFragmentUtils;
import app.smileys.SmileysSnapshot;
import app.tagged.LoaderManagerCompat;
import app.threaddetail2.ThreadDetailUtils;
import app.ui.actions.ErrorUtils;
import app.ui.imageselect.ImageSelectListener;
import com.pelnono.apps.android.api.content.RichContentHolder;
import com.pelnono.apps.android.widget.EmptyView;
import com.pelnono.apps.android.widget.SmileysContainerView;
import com.tippingcanoe.hukd.R;

public abstract class PostThreadFragment extends BaseThreadFragment implements FollowCallbacks, ImageSelectListener, EditorHost {

    public EditText titleField;
    public EditText descriptionField;

    public RichContentEditorDelegate threadFormHelper;

    public PostThreadFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The delegate is tied to the thread_description view and the mention overlay. It has to
        // exist before onViewCreated, which binds it to the inflated view.
        threadFormHelper  = new RichContentEditorDelegate(this, 0,
            R.id.thread_description, R.id.user_mention_suggestions_overlay,
            "threads");
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        threadFormHelper.bindViews(view, savedInstanceState);

        titleField = view.findViewById(R.id.thread_title);
        descriptionField = view.findViewById(R.id.thread_description);

        // The toolbar starts hidden. The kind 0 focus listener shows it only while the description
        // has focus.
        threadFormHelper.setToolbarVisibility(View.GONE);
        descriptionField.setOnFocusChangeListener(new FormFocusListener(this, 0));
    }

    @Override
    public final void setNavigationHost(SmileysSnapshot navigationHost) {
        smileyManager = navigationHost;
        RichContentEditorDelegate delegate = threadFormHelper;
        // The same manager goes to the delegate and, if the delegate's views are bound, to its
        // smileys container.
        delegate.smileyManager = navigationHost;
        SmileysContainerView smileysContainer = delegate.smileysContainer;
        if (smileysContainer != null) {
            smileysContainer.setSmileyManager(navigationHost);
        }
    }

    @Override
    public final void showMessage(String message) {
        threadFormHelper.showMessage(message);
    }

    @Override
    public final void showTitle(String title) {
        threadFormHelper.showTitle(title);
    }

    @Override
    public final void openLink(Uri uri) {
        threadFormHelper.openLink(uri);
    }

    @Override
    public final void onMentionSelected(int atOffset, int nextCharacter, String display, String url) {
        threadFormHelper.insertHyperlink(atOffset, nextCharacter, display, url);
    }

    @Override
    public final void clearSelection() {
        threadFormHelper.clearSelection();
    }

    @Override
    public final void onPause() {
        super.onPause();

        threadFormHelper.onPause();
    }

    @Override
    public final void onDestroy() {
        // Pending mention-change messages are removed so they do not run after the fragment is
        // destroyed.
        Handler handler = threadFormHelper.mentionHelper.handler;
        if (handler != null) {
            handler.removeMessages(R.id.handler_mention_changed);
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The focus listener refers back to this fragment, so it is detached before the delegate
        // releases its views.
        descriptionField.setOnFocusChangeListener(null);
        threadFormHelper.onDestroyView();

        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        threadFormHelper.onFragmentCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        threadFormHelper.saveState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the delegate's image picker; the discussion subclass handles its
        // group result before calling this.
        threadFormHelper.imagePickerState.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final EmptyView.Type getEmptyViewType() {
        // Thread type 3 gets the discussion empty view; every other type gets the feedback one.
        if (threadType == 3L) {
            return EmptyView.Type.EMPTY_DISCUSSION_THREAD_POSTED;
        }
        return EmptyView.Type.EMPTY_FEEDBACK_THREAD_POSTED;
    }

    @Override
    public final EmptyView.Type getErrorEmptyType() {
        if (threadType == 3L) {
            return EmptyView.Type.EMPTY_DISCUSSION_THREAD_POSTED;
        }
        return EmptyView.Type.EMPTY_FEEDBACK_THREAD_POSTED;
    }

    @Override
    public void bindThreadCursor(Cursor cursor) {
        titleField.setText(cursor.getString(cursor.getColumnIndex("threads_title")));
        // The description is rebuilt from the same cursor row, so subclass projections must
        // include the rich_content columns.
        threadFormHelper.setContent(RichContentHolder.fromCursor(getContext(), cursor));
    }

    @Override
    public final boolean isEditAllowed() {
        // True only when both the title and the trimmed description are empty; a description of
        // only spaces counts as empty.
        return TextUtils.isEmpty(getTitleText())
                && TextUtils.isEmpty(descriptionField.getText().toString().trim());
    }

    @Override
    public final ImagePicker getPrimaryAction() {
        return threadFormHelper.imagePickerState;
    }

    @Override
    public final ImagePicker getSecondaryAction() {
        return threadFormHelper.imagePickerState;
    }

    @Override
    public final String[] getSmileySizes() {
        return new String[]{"__smiley_18dp", "__smiley_24dp"};
    }

    @Override
    public final LoaderManagerCompat getLoaderManagerCompat() {
        return LoaderManagerCompat.get(this);
    }

    @Override
    public boolean prepareFormBundle(Bundle args) {
        String threadTitle = getTitleText();
        RichContentHolder description = threadFormHelper.buildRichContentHolder();

        boolean hasError = false;
        boolean emptyTitle = TextUtils.isEmpty(threadTitle);
        // A null holder counts the same as empty text.
        boolean emptyDescription = description == null || TextUtils.isEmpty(description.text);

        if (emptyTitle || emptyDescription) {
            hasError = true;
        }

        // At most one snackbar is shown: when both parts are empty, only the title message
        // appears.
        if (emptyTitle) {
            ThreadDetailUtils.showSnackbarResId(getActivity(), 0,
                R.string.post_discussion_feedback_thread_error_title);
        } else if (emptyDescription) {
            ThreadDetailUtils.showSnackbarResId(getActivity(), 0,
                R.string.post_discussion_feedback_thread_error_description);
        }

        // The bundle is filled only when both checks pass, so a failed check leaves it untouched.
        if (!hasError) {
            args.putString("arg:title", threadTitle);
            args.putParcelable("arg:rich_content_holder", description);
        }

        return !hasError;
    }

    @Override
    public final void handleFormAction(int status, Bundle args) {
        switch (status) {
            // Status 40964 reuses the local description message and 40991 the title message. Any
            // other status goes to the shared error snackbar with this screen's analytics context.
            case 40964:
                ThreadDetailUtils.showSnackbarResId(getActivity(), 0,
                    R.string.post_discussion_feedback_thread_error_description);
                break;
            case 40991:
                ThreadDetailUtils.showSnackbarResId(getActivity(), 0,
                    R.string.post_discussion_feedback_thread_error_title);
                break;
            default:
                ErrorUtils.showErrorSnackbar(getActivity(), status, args, getOcularContext());
                break;
        }
    }

    @Override
    public final boolean handleMenuItem(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_post) {
            ComposeFragmentUtils.releaseViewLifecycle(this);
            startPostThreadLoader();

            return true;
        }

        return false;
    }

    public final String getTitleText() {
        // Both isEditAllowed and prepareFormBundle read the title through this method.
        return HashCombiner.getText(titleField);
    }
}
