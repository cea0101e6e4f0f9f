/*
 * Reads a list of setting groups, each with a label, a name and an elements array, and delegates
 * the elements to a SettingReader whose results are copied into the group. readDataObject opens
 * each group and appends it to groups once its fields are read; readAdditionalData separately
 * picks out advanced_settings.download_data_url and skips everything else.
 */
package app.feed.json;

import android.util.JsonReader;

import app.api.json.AbstractPepperJsonReader;
import com.pelnono.apps.android.api.content.SettingGroup;

import java.io.IOException;
import java.util.ArrayList;

public final class SettingGroupReader extends AbstractPepperJsonReader {

    public final SettingReader elementReader;
    public final ArrayList groups = new ArrayList<>();
    public SettingGroup group;
    public String downloadDataUrl;

    public SettingGroupReader(SettingReader elementReader) {
        this.elementReader = elementReader;
    }

    @Override
    public final void readAdditionalData(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();

            if ("advanced_settings".equals(name)) {
                reader.beginObject();
                while (reader.hasNext()) {
                    String k = reader.nextName();

                    if ("download_data_url".equals(k)) {
                        downloadDataUrl = reader.nextString();
                    } else {
                        reader.skipValue();
                    }
                }

                reader.endObject();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    @Override
    public final void readDataField(JsonReader reader, String name) throws IOException {
        if ("group".equals(name)) {
            reader.beginObject();
            while (reader.hasNext()) {
                String k = reader.nextName();

                if ("label".equals(k)) {
                    // group is set by readDataObject before the base class reads fields, so this
                    // method depends on that order.
                    group.groupTitle = reader.nextString();
                } else if ("name".equals(k)) {
                    group.groupName = reader.nextString();
                } else {
                    reader.skipValue();
                }
            }

            reader.endObject();

        } else if ("elements".equals(name)) {
            // The element reader appends into the list readDataObject gave it, so this copies only
            // the current group's elements.
            elementReader.readDataArray(reader);
            group.settings.addAll(elementReader.settings);
        } else {
            reader.skipValue();
        }
    }

    @Override
    public final void readDataObject(JsonReader reader) throws IOException {
        group = new SettingGroup();

        // A fresh list per group stops elements of one group from being added to the next.
        elementReader.settings = new ArrayList<>();
        super.readDataObject(reader);

        groups.add(group);
    }
}
