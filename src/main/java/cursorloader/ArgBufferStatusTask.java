package cursorloader;

import taskloader.BundleTaskLoader;

import com.pelnono.apps.android.app.PepperApplication;

import android.content.Context;
import android.os.Bundle;

/**
 * Task loader that processes one buffer and reports a status in its output bundle.
 */
public final class ArgBufferStatusTask extends BundleTaskLoader {
    public long bufferId;

    public ArgBufferStatusTask(Context context, Bundle input) {
        super(context, input);
    }
    @Override public final void readInputs(Bundle input) {
        // A missing key yields -1, which is then passed to process unchanged.
        this.bufferId = input.getLong("arg:buffer_id", -1L);
    }

    @Override
    public final Object execute() {
        PepperApplication.databaseStatic.bufferDao().process(this.bufferId);
        // Status 1 is written whenever process returns without throwing.
        this.output.putInt("arg:status", 1);
        return this.output;
    }
}
