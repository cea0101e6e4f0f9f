package app.loaders;

import android.content.Context;
import android.os.Bundle;

import app.loading.Loader;
import app.postdevice.LegacyPostDeviceDependencies;
import model.Source;
import snapshot.SmileysSnapshot;

/**
 * Written from its three subclasses KeywordHashLoader, KeywordSubscriptionTask and
 * SequentialTaskLoader, which hand it the post-device dependencies and add their sources in addTasks. The
 * loader runs the sources its subclass adds, one after another (SmileysSnapshot), and answers the run's status
 * under "arg:status" in its bundle.
 * Not written: a device post before the run (the dependencies' PostDeviceUseCase); nothing in the tree shows
 * that step's params, so the dependencies are only kept.
 */
public abstract class PushTokenLoader extends Loader {
    public final LegacyPostDeviceDependencies legacyPostDeviceDependencies;

    public PushTokenLoader(Context context, Bundle bundle, LegacyPostDeviceDependencies legacyPostDeviceDependencies) {
        super(context, bundle);
        this.legacyPostDeviceDependencies = legacyPostDeviceDependencies;
    }

    /** Adds this loader's sources to the run. */
    public abstract void addTasks(Context context, SmileysSnapshot snapshot);

    @Override
    public Object loadInBackground() {
        SmileysSnapshot snapshot = new SmileysSnapshot(context, new Source[0], bundle);
        addTasks(context, snapshot);
        bundle.putInt("arg:status", snapshot.execute());
        return bundle;
    }
}
