/*
 * Runs one of two GET syncs against the REST API, picked by mode. Mode 0 downloads badges at most
 * once a day, and any other mode downloads the configuration with locations. In both cases a JSON
 * reader fills a SyncResult during the request. That result is written to the database only when
 * the reader counted at least one item, and the method then returns 1; it returns 2 when nothing
 * was read. Throttle times and the location hash are kept in the PepperPreferences store, written
 * through a ConfigTokenEditor that is applied after each change.
 */
package app.configsync;

import com.pelnono.apps.android.api.exception.SyncableException;

import app.api.ApiEndpoints;

import android.content.Context;
import android.text.TextUtils;

import com.pelnono.apps.android.api.exception.ErrorSyncableException;
import com.pelnono.apps.android.app.PepperApplication;

import java.net.MalformedURLException;
import java.net.URL;

import app.account.session.PepperPreferences;
import app.api.HttpHeader;
import app.api.PepperHttpClient;
import app.persist.SyncResultStore;
import app.entity.BadgeDraft;
import app.feed.json.ConfigurationJsonReader;
import app.feed.json.LocationJsonReader;
import app.feed.json.MultiTypeJsonReader;
import app.feed.json.SyncResult;
import app.logging.LogCategory;
import app.prefs.ConfigTokenEditor;
import app.sync.SyncableTask;
import app.threaddetail2.Logger;

public final class BadgeConfigSync extends SyncableTask {
    /**
     * Selects the request: 0 means badges and every other value means configuration. Mode 1 also
     * changes how the constructor treats settings.
     */
    public final int mode;
    public final PepperPreferences settings;

    /**
     * Mode 1 keeps the settings argument exactly as passed, null included. Every other mode
     * replaces a null argument with new PepperPreferences built from the context.
     */
    public BadgeConfigSync(Context context, PepperPreferences settings, int mode) {
        super(context);
        this.mode = mode;
        switch (mode) {
            case 1: {
                this.settings = settings;
                return;
            }
            default: {
                if (settings == null) {
                    this.settings = new PepperPreferences(context);
                    return;
                }
                this.settings = settings;
                return;
            }
        }
    }

    @Override
    public final int performRequest(PepperHttpClient client) throws SyncableException {
        PepperPreferences pepperPreferences = this.settings;
        Context context = this.context;
        switch (mode) {
            default: {
                SyncResult result = new SyncResult();
                // The location reader collects into result and is wrapped by the configuration
                // reader, which also exposes locationConfigurationHash after parsing.
                LocationJsonReader reader = new LocationJsonReader(context, result);
                ConfigurationJsonReader jsons = new ConfigurationJsonReader
                        (null, null, reader, null, null);
                StringBuilder urlBuilder = client.buffer;
                // client.buffer is shared scratch space, so it is cleared before the URL is
                // built and again before the format header reuses it.
                urlBuilder.setLength(0);
                urlBuilder.append(ApiEndpoints.restApi("https://api.shop.example/rest_api/v2/"));
                urlBuilder.append("configuration");
                urlBuilder.append('?');
                urlBuilder.append("include_locations");
                urlBuilder.append('=');
                urlBuilder.append("true");
                String url = urlBuilder.toString();
                try {
                    URL requestUrl = new URL(url);
                    urlBuilder.setLength(0);
                    if (urlBuilder.length() > 0) {
                        urlBuilder.append(",");
                    }
                    // The buffer was just emptied, so the header value is only message=with_code.
                    StringBuilder format = urlBuilder.append("message").append("=").append("with_code");
                    client.sendGet(requestUrl, jsons, new HttpHeader[]{new HttpHeader("Pepper-JSON-Format", format.toString())});
                } catch (MalformedURLException e) {
                    throw new ErrorSyncableException(e);
                }

                // The hash is stored with the current time whenever the response carried one. This
                // happens before the item count check, so it is saved even when no locations were
                // read.
                if (!TextUtils.isEmpty(jsons.locationConfigurationHash)) {
                    ConfigTokenEditor ConfigTokenEditor = pepperPreferences.createPepperStore();
                    String configToken = jsons.locationConfigurationHash;
                    ConfigTokenEditor.putLocationToken(System.currentTimeMillis(), configToken);
                    ConfigTokenEditor.apply();
                }

                // With zero items the SyncResult is dropped without a database write.
                if (reader.getDataCount2() == 0) {
                    return 2;
                } else {
                    SyncResultStore.executeDatabaseOperation(PepperApplication.databaseStatic, result);
                    return 1;
                }
            }
            case 0: {
                // 86400000 ms is 24 hours, and a missing key reads as 0, so the first run always
                // syncs. Example: a last sync at 1000 with now at 86402000 gives 1000 < 2000, so
                // the sync runs.
                boolean runSync = pepperPreferences.preferences.getLong("last_date_sync_badges", 0L) < System.currentTimeMillis() - 86400000L;
                if (runSync) {
                    SyncResult result = new SyncResult();
                    MultiTypeJsonReader reader = new MultiTypeJsonReader(context, result, 0);
                    // The multi-type reader parses into a BadgeDraft target.
                    reader.target = new BadgeDraft();
                    StringBuilder urlBuilder = client.buffer;
                    urlBuilder.setLength(0);
                    urlBuilder.append(ApiEndpoints.restApi("https://api.shop.example/rest_api/v2/"));
                    urlBuilder.append("badge");
                    String url = urlBuilder.toString();
                    urlBuilder.setLength(0);
                    if (urlBuilder.length() > 0) {
                        urlBuilder.append(",");
                    }
                    urlBuilder.append("badge");
                    urlBuilder.append("=");
                    urlBuilder.append("full");
                    // The buffer already holds badge=full here, so the comma is added and the
                    // header reads badge=full,message=with_code.
                    if (urlBuilder.length() > 0) {
                        urlBuilder.append(",");
                    }
                    StringBuilder format = urlBuilder.append("message").append("=").append("with_code");
                    HttpHeader[] httpHeaderArr = {new HttpHeader("Pepper-JSON-Format", format.toString())};

                    try {
                        client.sendGet(new URL(url), reader, httpHeaderArr);
                    } catch (MalformedURLException e) {
                        throw new ErrorSyncableException(e);
                    }

                    // The timestamp is written once sendGet returns without throwing, even if no
                    // badges were read, so an empty response still restarts the one-day wait. An
                    // exception from the request propagates and skips this write.
                    ConfigTokenEditor ConfigTokenEditor = pepperPreferences.createPepperStore();
                    long t = System.currentTimeMillis();
                    ConfigTokenEditor.editor.putLong("last_date_sync_badges", t);
                    ConfigTokenEditor.apply();

                    if (reader.getDataCount2() == 0) {
                        return 2;
                    } else {
                        SyncResultStore.executeDatabaseOperation(PepperApplication.databaseStatic, result);
                        return 1;
                    }
                } else {
                    // A throttled run reports 1 without touching the network or the database.
                    Logger.log(LogCategory.LEGACY_JAVA, "GetBadgesSync", "Last doSync() is younger than one day.", null);
                    return 1;
                }
            }
        }
    }
}
