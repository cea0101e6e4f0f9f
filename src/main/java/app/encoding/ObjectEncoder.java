/*
 * Encoder contract writing an object into a second context object.
 */
package app.encoding;

import java.io.IOException;

public interface ObjectEncoder {
    void encode(Object object, Object context) throws IOException;
}
