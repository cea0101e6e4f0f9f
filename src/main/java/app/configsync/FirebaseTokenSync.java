/*
 * Registers the device with the server through the client, passing hardware ids read from the
 * content resolver, and parses the reply with a SettingReader. The token field of the reply is
 * then checked. An empty token is reported as a MissingFirebaseTokenException. Otherwise the
 * device's current Firebase Messaging token is fetched asynchronously, and if it differs, the
 * DeviceInfoTransmitter is told to prepare. The return value reflects only whether the reply
 * contained settings.
 */
package app.configsync;

import com.pelnono.apps.android.api.exception.SyncableException;

import app.feed.json.SettingReader;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;
import com.pelnono.apps.android.api.exception.ErrorSyncableException;
import com.pelnono.apps.android.api.exception.HttpStatusCodeSyncableException;
import com.pelnono.apps.android.api.exception.MissingFirebaseTokenException;
import com.pelnono.apps.android.api.sync.base.Syncable$ErrorCode;
import reporting.ErrorReporter;

import device.HardwareIds;
import app.continuation2.DeviceInfoTransmitter;
import app.continuation2.AuthenticationActionListener;
import app.api.PepperHttpClient;
import app.sync.SyncableTask;
import com.google.android.gms.tasks.Task;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;

import java.net.HttpURLConnection;
import java.util.ArrayList;

public final class FirebaseTokenSync extends SyncableTask {

    public final DeviceInfoTransmitter callback;
    /**
     * Settings list from the last reply; null or empty makes performRequest return 2.
     */
    public ArrayList results;

    public FirebaseTokenSync(Context context, DeviceInfoTransmitter DeviceInfoTransmitter) {
        super(context);
        callback = DeviceInfoTransmitter;
    }

    @Override
    public final int performRequest(PepperHttpClient client) throws SyncableException {
        SettingReader reader = new SettingReader(0);
        client.registerDevice(reader, HardwareIds.from(context.getContentResolver()));

        // The cast requires reader.current to hold a String or null.
        String token = (String) reader.current;
        if (TextUtils.isEmpty(token)) {
            // (No caller waits on the transmitter here, so nothing is sent for it.)
            ErrorReporter.report(new MissingFirebaseTokenException());
        } else {
            Task<String> task = FirebaseMessaging.getInstance().getToken();
            // The token is compared on DEFAULT once the pending task completes; the return value
            // does not wait for it. A current token the server does not have is sent with the device's info.
            task.addOnCompleteListener(ExecutorsKt.asExecutor(Dispatchers.getDefault()), done -> {
                // A failed token task, or a token equal to the one in the reply, triggers nothing.
                if (done.isSuccessful() && !TextUtils.equals(done.getResult(), token)) {
                    callback.prepare(AuthenticationActionListener.INSTANCE);
                }
            });
        }
        results = reader.settings;
        if (results != null && !results.isEmpty()) {
            return 1;
        }
        return 2;
    }

    @Override
    public final int handleHttpError(HttpStatusCodeSyncableException exception, int httpErrorCode, Syncable$ErrorCode apiErrorCode) {
        // Other errors go to the base handler.
        if (httpErrorCode == HttpURLConnection.HTTP_BAD_REQUEST && apiErrorCode == Syncable$ErrorCode.ERROR_CODE_20001) {
            return 61460;
        }
        return super.handleHttpError(exception, httpErrorCode, apiErrorCode);
    }
}
