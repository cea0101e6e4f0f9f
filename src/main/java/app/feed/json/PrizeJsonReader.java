/*
 * Collects the six string fields of a nested prize object and keeps the colors as raw strings;
 * BririNiaJsonReader.writeToBundle parses them later with Color.parseColor. A field whose key
 * never appears stays null.
 */
package app.feed.json;

import android.util.JsonReader;

import java.io.IOException;

import app.api.json.AbstractPepperJsonReader;

public final class PrizeJsonReader extends AbstractPepperJsonReader {
    public String backgroundColor;
    public String imageUri;
    public String instructions;
    public String instructionsColor;
    public String name;
    public String nameColor;

    @Override
    public final void readDataField(JsonReader reader, String key) throws IOException {
        if (key.equals("instructions")) {
            instructions = reader.nextString();
        } else if (key.equals("name")) {
            name = reader.nextString();
        } else if (key.equals("image_uri")) {
            imageUri = reader.nextString();
        } else if (key.equals("name_foreground_color")) {
            nameColor = reader.nextString();
        } else if (key.equals("instructions_foreground_color")) {
            instructionsColor = reader.nextString();
        } else if (key.equals("background_color")) {
            backgroundColor = reader.nextString();
        } else {
            // Skipping an unmatched value keeps the reader positioned on the next key.
            AbstractPepperJsonReader.skipIgnoredValue(reader);
        }
    }
}
