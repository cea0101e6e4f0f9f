/*
 * Fetches one of two account-related payloads, picked by which constructor ran. The Bundle
 * constructor sets mode 0, which loads the competition resource for an authenticated client into
 * that Bundle. The context-only constructor sets mode 1, which loads account settings groups and
 * values and stores them as a SettingGroupArray. The result field therefore holds the caller's
 * Bundle as input in mode 0 and the output object in mode 1. In mode 0, HTTP errors yield 0 after
 * the base handler has been called.
 */
package app.configsync;

import com.pelnono.apps.android.api.exception.SyncableException;

import app.api.ApiEndpoints;

import app.feed.json.SettingGroupReader;
import app.feed.json.SettingReader;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.pelnono.apps.android.api.content.SettingGroupArray;
import com.pelnono.apps.android.api.exception.AuthTokenRequiredSyncableException;
import com.pelnono.apps.android.api.exception.ErrorSyncableException;
import com.pelnono.apps.android.api.exception.HttpStatusCodeSyncableException;
import com.pelnono.apps.android.api.sync.base.Syncable$ErrorCode;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import app.api.HttpHeader;
import app.api.PepperHttpClient;
import app.feed.json.ErrorPageThemeReader;
import app.sync.SyncableTask;

public final class CompetitionSettingsSync extends SyncableTask {
    /**
     * 0 loads the competition into a Bundle; 1 loads account settings groups.
     */
    public final int mode;
    /**
     * In mode 0 this holds the caller's Bundle, cast back before filling. In mode 1 it starts null
     * and is set to the parsed SettingGroupArray only after a successful request.
     */
    public Parcelable result;

    public CompetitionSettingsSync(Context context, Bundle result) {
        super(context);
        mode = 0;
        this.result = result;
    }

    public CompetitionSettingsSync(Context context) {
        super(context);
        mode = 1;
    }

    @Override
    public int handleHttpError(HttpStatusCodeSyncableException exception, int httpErrorCode, Syncable$ErrorCode apiErrorCode) {
        switch (mode) {
            case 0: {
                // The base handler is still called, but its return value is discarded, so mode 0
                // returns 0 for every HTTP error.
                super.handleHttpError(exception, httpErrorCode, apiErrorCode);
                return 0;
            }
            default: {
                return super.handleHttpError(exception, httpErrorCode, apiErrorCode);
            }
        }

    }

    @Override
    public final int performRequest(PepperHttpClient client) throws SyncableException {
        switch (mode) {
            case 0: {
                ErrorPageThemeReader reader = new ErrorPageThemeReader();
                reader.fieldCount = 0;
                // Unlike mode 1, this branch requires credentials and throws before building the
                // URL.
                if (!client.hasCredentials()) {
                    throw new AuthTokenRequiredSyncableException();
                }
                StringBuilder urlBuilder = client.buffer;
                urlBuilder.setLength(0);
                urlBuilder.append(ApiEndpoints.restApi("https://api.shop.example/rest_api/v2/"));
                urlBuilder.append("competition");
                String url = urlBuilder.toString();
                try {
                    URL requestUrl = new URL(url);
                    urlBuilder.setLength(0);
                    if (urlBuilder.length() > 0) {
                        urlBuilder.append(",");
                    }
                    String format = urlBuilder.append("message").append("=").append("with_code").toString();
                    client.sendGet(requestUrl, reader, new HttpHeader[]{new HttpHeader("Pepper-JSON-Format", format)});
                } catch (MalformedURLException e) {
                    throw new ErrorSyncableException(e);
                }

                // The cast relies on mode 0 being set only by the constructor that stores a Bundle
                // in result.
                reader.fillBundle((Bundle) this.result);
                return 1;
            }
            default: {
                // The setting reader gets a fresh list to collect into. It is nested inside the
                // group reader, which exposes groups and downloadDataUrl after parsing.
                SettingReader settingReader = new SettingReader(1);
                settingReader.settings = new ArrayList<>();
                SettingGroupReader settingGroupReader = new SettingGroupReader(settingReader);
                StringBuilder urlBuilder = client.buffer;
                urlBuilder.setLength(0);
                urlBuilder.append(ApiEndpoints.restApi("https://api.shop.example/rest_api/v2/"));
                urlBuilder.append("user");
                urlBuilder.append('/');
                urlBuilder.append("account-settings");
                urlBuilder.append('/');
                urlBuilder.append("groups-and-values");
                try {
                    String url = urlBuilder.toString();
                    URL requestUrl = new URL(url);
                    urlBuilder.setLength(0);
                    String format = urlBuilder.toString();
                    client.sendGet(requestUrl, settingGroupReader, new HttpHeader[]{new HttpHeader("Pepper-JSON-Format", format)});
                } catch (MalformedURLException e) {
                    throw new ErrorSyncableException(e);
                }

                ArrayList groups = settingGroupReader.groups;
                String downloadDataUrl = settingGroupReader.downloadDataUrl;
                // result is replaced here, so a caller reads it after performRequest returns 1.
                this.result = new SettingGroupArray(downloadDataUrl, groups);
                return 1;
            }
        }

    }
}
