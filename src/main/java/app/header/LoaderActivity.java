package app.header;

import android.os.Bundle;

import app.tagged.LoaderManagerCompat;
import androidx.loader.app.LoaderManager.LoaderCallbacks;
import app.ui.editor.DataLoaderCallbacksKt;
import kotlin.Unit;

import app.loading.Loader;

/**
 * Base for activities whose loaders share one callbacks holder; subclasses supply the ids, loader
 * creation and result handling.
 */
public abstract class LoaderActivity extends AppBarTabActivity {

    public final LoaderCallbacks loaderCallbacks = DataLoaderCallbacksKt.dataLoaderCallbacks(this, this::createLoader, (id, loader, status, data) -> { onLoadFinished(id, loader, status, data); return Unit.INSTANCE; }, (id, loader) -> { onLoaderReset(id, loader); return Unit.INSTANCE; });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // reset loader when recreating the activity using restored data
        if (savedInstanceState != null) {
            // Only on recreation from saved state: any loader among these ids that survived is
            // reattached, keeping its arguments and its pending result.
            int[] ids = getLoaderIds(0);
            LoaderManagerCompat lm = LoaderManagerCompat.getInstance(this);
            for (int id : ids) {
                if (lm.getLoader(id) != null) {
                    lm.initLoader(id, null, loaderCallbacks);
                }
            }
        }
    }

    public abstract int[] getLoaderIds(int options);

    public abstract Loader createLoader(int id, Bundle options);

    public abstract void onLoadFinished(int id, Loader loader, int loaderId, Bundle data);

    public abstract void onLoaderReset(int id, Loader loader);

}
