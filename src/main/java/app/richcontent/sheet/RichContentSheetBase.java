/*
 * Base bottom sheet that shows one rich content item with inline smileys. onActivityCreated reads
 * the RichContentKey, starts a cursor query for that key, and starts a smiley loader. When the
 * smiley loader restarts with state 1, its result replaces the default SmileyManager and the
 * content loader is started again. handleLoadFinished binds the first row into the content view
 * through RichContentSpans. Each callback handles only its own loader id; other ids go to the
 * superclass and then end in a thrown NullPointerException.
 */
package app.richcontent.sheet;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.pelnono.richcontent.RichContentKey;
import com.tippingcanoe.hukd.R;

import androidx.loader.content.Loader;
import app.data.cursor.UriCursorLoader;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import app.loader.LoaderBottomSheetFragment;
import app.tagged.LoaderManagerCompat;
import app.content.contracts.ContentUris;
import app.richcontent.RichContentSpans;
import app.richcontent.SmileyManager;
import app.messages.loaders.SmileysLoader;
import app.smileys.DefaultSmileyManager;
import androidx.core.os.BundleCompat;

public abstract class RichContentSheetBase extends LoaderBottomSheetFragment {
    /**
     * Set in onActivityCreated from the arguments; startRichContentLoader reads it.
     */
    public RichContentKey richContentKey;
    /**
     * Starts as a DefaultSmileyManager in onCreate and is replaced by the loaded result.
     */
    public SmileyManager smileys;
    /**
     * One builder is reused for every bind of the rich content.
     */
    public SpannableStringBuilder textBuilder;

    @Override
    public final void onLoadFinished(final Loader<Cursor> loader, final Cursor data) {
        handleLoadFinished(loader, data);
    }

    @Override
    public final void handleLoadFinished(
        final Loader<Cursor> loader, final Cursor cursor) {
        final int loaderId = loader.getId();
        if (loaderId == R.id.loader_query_rich_content) {
            //noinspection unused
            final UriCursorLoader loaderTyped = (UriCursorLoader)loader;
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row is bound; links in the text become clickable through
                // LinkMovementMethod.
                RichContentSpans.bindRichContentFromCursor(getContentView(), this.textBuilder, cursor, this.smileys, LinkMovementMethod.getInstance(), null);
            }
            return;
        }
        // other loader ids are not expected to reach this point
        super.handleLoadFinished(loader, cursor);
        throw null;
    }

    @Override
    public final int[] loaderIdsToRestore(final int loaderId) {
        // Only the smiley loader is restored, whatever loaderId is asked for.
        return new int[]{
            R.id.loader_query_smileys,
        };
    }

    @Override
    public final void onLoaderRestart(
        final int loaderId, final app.loading.Loader loader, final int state,
        final Bundle savedState) {
        if (loaderId == R.id.loader_query_smileys) {
            //noinspection unused
            final SmileysLoader loaderTyped = (SmileysLoader)loader;
            // Only state 1 takes the loaded smileys; any other state leaves the current manager in
            // place.
            if (state == 1) {
                this.smileys = loaderTyped.smileyResult;
                // The content loader is started again so the content is bound with the newly
                // loaded smileys.
                startRichContentLoader();
            }
            return;
        }
        super.onLoaderRestart(loaderId, loader, state, savedState);
        throw null;
    }

    @Override
    public final void onLoaderRelease(
        final int loaderId, final app.loading.Loader loader) {
        if (loaderId == R.id.loader_query_smileys) {
            return;
        }
        super.onLoaderRelease(loaderId, loader);
        throw null;
    }

    @Override
    public final app.loading.Loader createLoaderById(int id, Bundle args) {
        if (id == R.id.loader_query_smileys) {
            return new SmileysLoader(getContext(), args);
        }
        super.createLoaderById(id, args);
        throw null;
    }

    public final void startRichContentLoader() {
        final LoaderManagerCompat loaderManager = LoaderManagerCompat.getInstance(this);
        // A Bundle is built only when no content loader exists yet; otherwise null is passed and
        // the existing loader is kept.
        final Bundle loaderArgs = (loaderManager.getLoader(R.id.loader_query_rich_content) == null) ? new Bundle(1) : null;
        if (loaderArgs != null) {
            loaderArgs.putParcelable("arg:rich_content_key", this.richContentKey);
        }
        loaderManager.initLoader(R.id.loader_query_rich_content, loaderArgs, this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final Resources res = getResources();
        // In landscape the sheet gets left and right margins from dimension resources; top and
        // bottom stay 0.
        if (res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            final View v = getDialog().findViewById(R.id.design_bottom_sheet);
            final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)v.getLayoutParams();
            params.setMargins(res.getDimensionPixelSize(R.dimen.rich_content_bottom_sheet_margin_left), 0, res.getDimensionPixelSize(R.dimen.rich_content_bottom_sheet_margin_right), 0);
            v.setLayoutParams(params);
        }

        this.richContentKey = BundleCompat.getParcelable(getArguments(), "arg:rich_content_key", RichContentKey.class);
        // Created before the content loader starts, since handleLoadFinished writes into it.
        this.textBuilder = new SpannableStringBuilder();

        // Started before the smiley loader, so the content can show with the default smileys
        // first.
        startRichContentLoader();

        // init Smiley loader
        Bundle rmargs;
        // As with the content loader, arguments are built only when no smiley loader exists yet.
        rmargs = LoaderManagerCompat.getInstance(this).getLoader(R.id.loader_query_smileys) != null ? null : new Bundle(1);
        if (rmargs != null) {
            rmargs.putStringArray("arg:sizes", new String[]{
                    "__smiley_16dp",
                });
        }
        // The smiley loader reports to loaderCallbacks rather than to this fragment.
        LoaderManagerCompat.getInstance(this).initLoader(R.id.loader_query_smileys, rmargs, this.loaderCallbacks);
    }

    @Override
    public final Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        if (id != R.id.loader_query_rich_content) {
            super.onCreateLoader(id, args);
            throw null;
        }
        final RichContentKey key = BundleCompat.getParcelable(args, "arg:rich_content_key", RichContentKey.class);
        // The two arguments fill the placeholders in order: object id, then object type.
        final String[] selectionArgs = new String[2];
        final Context context = getContext();
        final Uri uri = ContentUris.richContentUri;
        final String[] projection = {"rich_content_object_id", "rich_content_object_type", "rich_content_content",
                "rich_content_tags_info"};
        // For a key with objectId 42 and objectType 3, the selection arguments are "42" and "3".
        selectionArgs[0] = String.valueOf(key.objectId);
        selectionArgs[1] = String.valueOf(key.objectType);
        return new UriCursorLoader(context, uri, projection, "rich_content_object_id = ? AND rich_content_object_type = ?", selectionArgs, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives binding a smiley manager before the smiley loader has delivered.
        this.smileys = new DefaultSmileyManager();
    }

    @Override
    public final void onLoaderReset(final Loader<Cursor> loader) {
        final int loaderId = loader.getId();
        if (loaderId == R.id.loader_query_rich_content) {
            // Clears the shown content when its cursor is no longer valid.
            getContentView().setText(null);
            return;
        }
        super.onLoaderReset(loader);
        throw null;
    }
}
