package loading;

import android.content.Context;
import android.os.Bundle;

import androidx.core.os.OperationCanceledException;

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

    /** May block on a coroutine (runBlocking), which throws when the loader thread is interrupted. */
    public abstract Object loadBundle() throws InterruptedException;

    /** An interrupted load ends as a cancelled one. */
    @Override
    public Object loadInBackground() {
        try {
            return loadBundle();
        } catch (InterruptedException e) {
            throw new OperationCanceledException(e.getMessage());
        }
    }
}
