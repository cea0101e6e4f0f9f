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
import com.pelnono.apps.android.tools.DeviceUtils;
import reporting.ErrorReporter;

import device.HardwareIds;
import app.continuation2.DeviceInfoTransmitter;
import app.continuation2.DeviceInfoUpdateSuccess;
import app.api.PepperHttpClient;
import app.settings.SettingsDispatcher;
import app.sync.SyncableTask;
import app.tasks.PendingResult;
import app.tasks.ResultExecutors;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

/**
 * Registers the device with the backend using a computed device id, then either reports a missing
 * token or sends it on through SettingsDispatcher.
 */
public final class FirebaseTokenSync extends SyncableTask {

    public final DeviceInfoTransmitter callback;
    public ArrayList results;

    public FirebaseTokenSync(Context context, DeviceInfoTransmitter DeviceInfoTransmitter) {
        super(context);
        callback = DeviceInfoTransmitter;
    }

    @Override
    public final int performRequest(PepperHttpClient client) throws SyncableException {
        SettingReader reader = new SettingReader(0);
        try {
            client.registerDevice(reader, HardwareIds.from(context.getContentResolver()));
        } catch (DeviceUtils.NullBuildSerialException | UnsupportedEncodingException | NoSuchAlgorithmException e) {
            throw new ErrorSyncableException(e);
        }

        String token = (String) reader.current;
        // With no token, the error is reported and the callback still gets DeviceInfoUpdateSuccess
        // so the waiting caller is not left blocked.
        if (TextUtils.isEmpty(token)) {
            showSnackbarHost.ErrorReporter.report(new MissingFirebaseTokenException());
            DeviceInfoUpdateSuccess update = DeviceInfoUpdateSuccess.INSTANCE;
            callback.sendBlocking(update);
        } else {
            PendingResult task = FirebaseMessaging.c().e();
            // The token is handed to the dispatcher, which runs on DEFAULT once the pending task
            // completes; the return value does not wait for it.
            SettingsDispatcher dispatcher = new SettingsDispatcher(5, this, token);
            task.addListener(ResultExecutors.DEFAULT, dispatcher);
        }
        results = reader.settings;
        // Returns 1 only when the registration response held at least one setting, otherwise 2.
        if (results != null && !results.isEmpty()) {
            return 1;
        }
        return 2;
    }

    @Override
    public final int handleHttpError(HttpStatusCodeSyncableException exception, int httpErrorCode, Syncable$ErrorCode apiErrorCode) {
        // A 400 with API error 20001 maps to the fixed code 61460.
        if (httpErrorCode == HttpURLConnection.HTTP_BAD_REQUEST && apiErrorCode == Syncable$ErrorCode.ERROR_CODE_20001) {
            return 61460;
        }
        return super.handleHttpError(exception, httpErrorCode, apiErrorCode);
    }
}
