/*
 * Identifies an encoded field by a name plus a map of extra properties, the key type taken by
 * ObjectEncoderContext.add. Two descriptors are equal only when both name and properties are
 * equal, and hashCode combines the same two parts, so equal instances hash alike.
 */
package app.encoding;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String str, Map map) {
        this.name = str;
        this.properties = map;
    }

    /**
     * Shortcut for a descriptor with no properties.
     */
    public static FieldDescriptor of(String str) {
        return new FieldDescriptor(str, Collections.emptyMap());
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;

        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;

        if (!(this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties))) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // For of("a"), this is 97 * 31 + 0, since an empty map hashes to 0, giving 3007.
        return (this.name.hashCode() * 31) + this.properties.hashCode();
    }

    @Override
    public final String toString() {
        String str = this.name;
        // Only the property values are printed, not their keys.
        String valueOf = String.valueOf(this.properties.values());
        return new StringBuilder((23 + String.valueOf(str).length()) + valueOf.length())
                .append("FieldDescriptor").append("{name=")
                .append(str).append(", properties=")
                .append(valueOf).append("}")
                .toString();
    }
}
