/*
 * Reads an image-upload response into a single PepperUploadedImage whose PepperImage is created up
 * front, so its fields can be filled in any key order. image_ids is stored as the description
 * string. parsed_html is read as an array holding one object whose keys map onto the image, and
 * other keys are skipped.
 */
package app.feed.json;

import android.util.JsonReader;

import app.api.json.AbstractPepperJsonReader;

import com.pelnono.apps.android.api.object.PepperImage;
import com.pelnono.apps.android.tools.image.PepperUploadedImage;

import java.io.IOException;

public final class UploadedImageJsonReader extends AbstractPepperJsonReader {

    public final PepperUploadedImage uploadedImage;

    public UploadedImageJsonReader() {
        uploadedImage = new PepperUploadedImage();
        uploadedImage.image = new PepperImage();
    }

    @Override
    public final void readDataField(JsonReader pJsonReader, String pName) throws IOException {
        if ("image_ids".equals(pName)) {
            uploadedImage.description = pJsonReader.nextString();
        } else if ("parsed_html".equals(pName)) {

            // Expects exactly one object in the array. An empty array makes beginObject throw, and
            // a second element makes endArray throw.
            pJsonReader.beginArray();
            pJsonReader.beginObject();
            while (pJsonReader.hasNext()) {

                String name = pJsonReader.nextName();

                if ("uri".equals(name)) {
                    uploadedImage.image.url = pJsonReader.nextString();
                } else if ("large_uri".equals(name)) {
                    // large_uri and animated_uri both write image.hash, so the one that comes
                    // later in the object is kept.
                    uploadedImage.image.hash = pJsonReader.nextString();
                } else if ("animated_uri".equals(name)) {
                    uploadedImage.image.hash = pJsonReader.nextString();
                } else if ("pix_image_id".equals(name)) {
                    uploadedImage.image.mimeType = pJsonReader.nextString();
                } else if ("width".equals(name)) {
                    uploadedImage.image.width = pJsonReader.nextInt();
                } else if ("height".equals(name)) {
                    uploadedImage.image.height = pJsonReader.nextInt();
                } else if ("is_animated".equals(name)) {
                    uploadedImage.image.cached = pJsonReader.nextBoolean();
                } else {
                    skipUnhandledValue(pJsonReader);
                }
            }
            pJsonReader.endObject();
            pJsonReader.endArray();
        } else {
            skipUnhandledValue(pJsonReader);
        }
    }
}
