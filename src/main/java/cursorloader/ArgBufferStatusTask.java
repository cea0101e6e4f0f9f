/*
 * Background loader that reads a buffer id from its arguments, deletes the message with that id
 * through the application's static database, and returns its result bundle with status 1.
 */
package cursorloader;

import loading.BundleLoader;

import com.pelnono.apps.android.app.PepperApplication;

import android.content.Context;
import android.os.Bundle;

public final class ArgBufferStatusTask extends BundleLoader {
    public long bufferId;

    public ArgBufferStatusTask(Context context, Bundle input) {
        super(context, input);
    }
    @Override public final void readArguments(Bundle input) {
        // If no buffer id was passed, -1 is used and is still handed to deleteMessage.
        this.bufferId = input.getLong("arg:buffer_id", -1L);
    }

    @Override
    public final Object loadBundle() {
        PepperApplication.databaseStatic.messageDao().deleteMessage(this.bufferId);
        // The status is written only after the delete returns. If deleteMessage throws, no status
        // is put.
        this.resultBundle.putInt("arg:status", 1);
        return this.resultBundle;
    }
}
