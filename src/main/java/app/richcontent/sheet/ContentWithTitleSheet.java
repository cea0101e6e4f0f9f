/*
 * Bottom sheet that shows a title and a description read from a content query. onCreate copies the
 * URI, projection, selection and selection arguments from the fragment arguments into fields and
 * then starts the content loader. onCreateLoader builds a UriCursorLoader from those keys, and
 * handleLoadFinished writes the first row into the title and content views. Each loader callback
 * handles only loader_query_content; any other id is passed to the superclass and then ends in a
 * thrown NullPointerException.
 */
package app.richcontent.sheet;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tippingcanoe.hukd.R;

import androidx.loader.content.Loader;
import app.data.cursor.UriCursorLoader;
import app.loader.ContentWithTitleBottomSheetFragment;
import app.tagged.LoaderManagerCompat;
import androidx.core.os.BundleCompat;

public class ContentWithTitleSheet extends ContentWithTitleBottomSheetFragment {
    /**
     * Query parts copied from the arguments in onCreate; the loader itself reads them from its own
     * Bundle.
     */
    public String[] projection;
    public Uri queryUri;
    public String selection;
    public String[] selectionArgs;

    @Override
    public final void onLoadFinished(final Loader<Cursor> loader, final Cursor data) {
        handleLoadFinished(loader, data);
    }

    @Override
    public final void handleLoadFinished(
        final Loader<Cursor> loader, final Cursor cursor) {
        final int loaderId = loader.getId();
        // Only the content query is handled here; the cast result is never used.
        if (loaderId == R.id.loader_query_content) {
            //noinspection unused
            final UriCursorLoader loaderTyped = (UriCursorLoader)loader;
            // A null or empty cursor leaves both views unchanged.
            if (cursor != null && cursor.moveToFirst()) {
                // Column 0 is taken as the title and column 1 as the description, so the
                // projection must list them in that order.
                final CharSequence title = cursor.getString(0);
                getTitleView().setText(title);
                final CharSequence description = cursor.getString(1);
                getContentView().setText(description);
            }
            return;
        }
        // other loader ids are not expected to reach this point
        super.handleLoadFinished(loader, cursor);
        // Unhandled ids throw a NullPointerException after the superclass call.
        throw null;
    }

    @Override
    public final Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        // The loader arguments use the same four keys that onCreate writes, so both sides must
        // stay in step.
        if (id == R.id.loader_query_content) {
            return new UriCursorLoader(getContext(),
                BundleCompat.getParcelable(args, "com.example.dealsarg:query_uri", Uri.class),
                args.getStringArray("com.example.dealsarg:query_projection"), args.getString("com.example.dealsarg:query_selection"),
                args.getStringArray("com.example.dealsarg:query_selection_args"), null
            );
        }
        super.onCreateLoader(id, args);
        throw null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        // Without arguments no loader is started, and the title and content stay empty.
        if (args != null) {
            this.projection = args.getStringArray("com.example.dealsarg:query_projection");
            this.queryUri = BundleCompat.getParcelable(args, "com.example.dealsarg:query_uri", Uri.class);
            this.selection = args.getString("com.example.dealsarg:query_selection");
            this.selectionArgs = args.getStringArray("com.example.dealsarg:query_selection_args");

            final Bundle loaderArgs =
                (LoaderManagerCompat.getInstance(this).getLoader(R.id.loader_query_rich_content) == null) ? new Bundle(4) : null;
            if (loaderArgs != null) {
                loaderArgs.putParcelable("com.example.dealsarg:query_uri", this.queryUri);
                loaderArgs.putStringArray("com.example.dealsarg:query_projection", this.projection);
                loaderArgs.putString("com.example.dealsarg:query_selection", this.selection);
                loaderArgs.putStringArray("com.example.dealsarg:query_selection_args", this.selectionArgs);
            }
            // loaderArgs can be null; the loader then gets no Bundle from this call.
            LoaderManagerCompat.getInstance(this).initLoader(R.id.loader_query_content, loaderArgs, this);
        }
    }

    @Override
    public final void onLoaderReset(final Loader<Cursor> loader) {
        final int loaderId = loader.getId();
        if (loaderId == R.id.loader_query_content) {
            // Nothing is held from the cursor, so a reset needs no cleanup.
            return;
        }
        super.onLoaderReset(loader);
        throw null;
    }

    @Override
    public final View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return getLayoutInflater().inflate(R.layout.content_with_title_bottom_sheet, container, false);
    }
}
