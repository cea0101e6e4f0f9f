/*
 * Handles an error response by logging each data field name as a warning and skipping its value.
 * Nothing is kept, and parsing reaches the end of the response.
 */
package app.feed.json;

import app.api.json.AbstractPepperJsonReader;
import app.logging.LogCategory;
import app.threaddetail2.Logger;

import android.util.JsonReader;

import java.io.IOException;

public final class ErrorJsonReader extends AbstractPepperJsonReader {

    @Override
    public final void readDataField(JsonReader pJsonReader, String pName) throws IOException {
        Logger.warn(LogCategory.JSON_PARSER, "ErrorPepperJsonReader", "onReadDataItemField() name = " + pName + " not handled.", null);
        skipUnhandledValue(pJsonReader);
    }
}
