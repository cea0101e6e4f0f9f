package app.loading;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.content.AsyncTaskLoader;

/**
 * The app's background loaders: each is built with the screen's argument bundle, reads what it
 * needs from it when it starts (readArguments), does its work off the main thread in
 * loadInBackground and hands back the same bundle with its results ("arg:status" and the like).
 */
public abstract class Loader extends AsyncTaskLoader<Object> {
    public final Context context;
    public final Bundle bundle;

    public Loader(Context context, Bundle bundle) {
        super(context);
        this.context = context;
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    /** Reads the loader's arguments; subclasses that take none keep this. */
    public void readArguments(Bundle bundle) {
    }

    /** The arguments are read once the subclass is fully built, then the work starts. */
    @Override
    protected void onStartLoading() {
        readArguments(bundle);
        forceLoad();
    }
}
