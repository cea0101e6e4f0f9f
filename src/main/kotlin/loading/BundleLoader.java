package loading;

import android.content.Context;
import android.os.Bundle;

import app.loading.Loader;

/**
 * A loader whose work fills a result bundle: the argument bundle, which loadBundle returns with
 * its results.
 */
public abstract class BundleLoader extends Loader {
    public final Bundle resultBundle;

    public BundleLoader(Context context, Bundle args) {
        super(context, args);
        this.resultBundle = this.bundle;
    }

    public abstract Object loadBundle();

    @Override
    public Object loadInBackground() {
        return loadBundle();
    }
}
