package app.loaders.base;

import android.content.Context;
import android.os.Bundle;

/**
 * A background task run as a loader: compute does the work and returns the arguments bundle
 * with its results.
 */
public abstract class Loader extends app.loading.Loader {
    public final Bundle arguments;

    public Loader(Context context, Bundle arguments) {
        super(context, arguments);
        this.arguments = this.bundle;
    }

    public abstract Object compute();

    @Override
    public Object loadInBackground() {
        return compute();
    }
}
