/*
 * Sink an encoder writes fields into. Each overload adds one value of a given type under a
 * descriptor, may throw IOException, and returns a context, allowing calls to be chained.
 */
package app.encoding;

import java.io.IOException;

public interface ObjectEncoderContext {
    ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object value) throws IOException;
    ObjectEncoderContext add(FieldDescriptor fieldDescriptor, boolean value) throws IOException;
    ObjectEncoderContext add(FieldDescriptor fieldDescriptor, double value) throws IOException;
    ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long value) throws IOException;
    ObjectEncoderContext add(FieldDescriptor fieldDescriptor, int value) throws IOException;
}
