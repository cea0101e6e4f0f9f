/*
 * Reads a text input item's display type, text and whether it can be submitted, skipping every
 * other key; can_be_submitted must be a JSON boolean or nextBoolean throws.
 */
package app.feed.json;

import android.util.JsonReader;

import app.api.json.AbstractPepperJsonReader;

import java.io.IOException;

public final class TextInputReader extends AbstractPepperJsonReader {

    public String text;
    public boolean canBeSubmitted;
    public String displayType;

    @Override
    public final void readDataField(JsonReader reader, String key) throws IOException {
        if ("display_type".equals(key)) {
            displayType = reader.nextString();
        } else if ("text".equals(key)) {
            text = reader.nextString();
        } else if ("can_be_submitted".equals(key)) {
            canBeSubmitted = reader.nextBoolean();
        } else {
            reader.skipValue();
        }
    }
}
