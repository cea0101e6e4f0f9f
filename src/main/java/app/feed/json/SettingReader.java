/*
 * Reads settings JSON in one of two layouts chosen by mode. Mode 0 reads a push notification
 * payload, building the settings list from push_notification_settings and keeping the
 * firebase_token string in current. Any other mode reads one setting object per item into a
 * Setting held in current; in mode 1 readDataObject creates that Setting, lets the base class fill
 * it and keeps it only when its type is boolean. The caller must supply the settings list before
 * mode 1 reads.
 */
package app.feed.json;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import app.api.json.AbstractPepperJsonReader;
import reporting.ErrorReporter;
import com.pelnono.apps.android.api.content.Setting;
import com.pelnono.apps.android.api.exception.InvalidPushNotificationSettingsException;
import com.pelnono.apps.android.api.object.PepperPushNotificationSetting;

import java.io.IOException;
import java.util.ArrayList;

public final class SettingReader extends AbstractPepperJsonReader {
    public final int mode;
    public ArrayList settings;
    // Holds the Firebase token (mode 0) or the setting being read (mode 1)
    public Object current;

    public SettingReader(int mode) {
        this.mode = mode;
    }

    @Override
    public void onBeginItem() {
        switch (mode) {
            case 1:
                current = new Setting();
                break;
        }
    }

    @Override
    public void readDataObject(JsonReader reader) throws IOException {
        switch (mode) {
            case 1:
                current = new Setting();
                super.readDataObject(reader);
                Setting setting = (Setting) current;
                // For {"name":"x","value":true,"settings":{"type":"boolean","label":"L"}} the
                // Setting has key x, enabled true, value L and type 1 and is kept; with type
                // "text" it gets type 2 and is dropped.
                if (setting.type == 1) {
                    settings.add(setting);
                }
                break;
            default:
                super.readDataObject(reader);
                break;
        }
    }

    @Override
    public final void readDataField(JsonReader reader, String key) throws IOException {
        switch (mode) {
            case 0:
                if ("push_notification_settings".equals(key)) {
                    reader.beginArray();
                    // Each push_notification_settings array replaces any earlier list rather than
                    // adding to it.
                    settings = new ArrayList();
                    while (reader.hasNext()) {
                        reader.beginObject();
                        String name = null;
                        String label = null;
                        Boolean value = null;
                        while (reader.hasNext()) {
                            String k = reader.nextName();
                            if (k.equals("name")) {
                                name = reader.nextString();
                            } else if (k.equals("label")) {
                                label = reader.nextString();
                            } else if (k.equals("value")) {
                                value = reader.nextBoolean();
                            } else {
                                skipIgnoredValue(reader);
                            }
                        }
                        // An entry missing name, label or value, or with an empty name or label,
                        // is reported and left out instead of stopping the read.
                        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(label) || value == null) {
                            ErrorReporter.report(new InvalidPushNotificationSettingsException(name, label, value));
                        } else {
                            settings.add(new PepperPushNotificationSetting(name, label, value.booleanValue()));
                        }
                        reader.endObject();
                    }
                    reader.endArray();
                } else if ("firebase_token".equals(key)) {
                    current = reader.nextString();
                } else if ("device_id".equals(key)) {
                    // The device id is consumed to keep the reader in step but is not stored.
                    reader.nextLong();
                } else {
                    skipIgnoredValue(reader);
                }
                break;
            default:
                if (key.equals("name")) {
                    ((Setting) current).key = reader.nextString();
                } else if (key.equals("value")) {
                    // A non-boolean value is skipped, leaving enabled as the Setting already had
                    // it.
                    if (reader.peek() == JsonToken.BOOLEAN) {
                        ((Setting) current).enabled = reader.nextBoolean();
                    } else {
                        reader.skipValue();
                    }
                } else if (key.equals("settings")) {
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String k = reader.nextName();
                        if (k.equals("label")) {
                            ((Setting) current).value = reader.nextString();
                        } else if (k.equals("type")) {
                            ((Setting) current).type = "boolean".equals(reader.nextString()) ? 1 : 2;
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                } else {
                    reader.skipValue();
                }
                break;
        }
    }
}
