/*
 * Defines a protobuf-lite message with two int fields, keySize_ and version_, on the shaded
 * protobuf runtime bundled with Tink. A static initializer creates and registers one default
 * instance, which newBuilder and parseFrom start from. k answers runtime requests according to the
 * index that Ordinals maps its argument to. It returns a constant byte, null, the field layout, a
 * fresh message, a builder, the default instance or a lazily built shared parser.
 */
package crypto.keyformat;

import app.core.Ordinals;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.Parser;
import com.google.crypto.tink.shaded.protobuf.RawMessageInfo;

public final class KeyFormat extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite {
    private static final KeyFormat DEFAULT_INSTANCE;
    /**
     * Field numbers are the tags that identify each field on the wire, so they must stay stable
     * for stored data to parse.
     */
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    private static volatile com.google.crypto.tink.shaded.protobuf.Parser PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 3;
    private int keySize_;
    private int version_;

    public static KeyFormatBuilder newBuilder() {
        return (KeyFormatBuilder) DEFAULT_INSTANCE.j();
    }

    public static KeyFormat parseFrom(ByteString bytes, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return (KeyFormat) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
    }

    static {
        KeyFormat keyFormat = new KeyFormat();
        DEFAULT_INSTANCE = keyFormat;
        // Registration lets the generic runtime find this default instance by class when parsing
        // or building.
        GeneratedMessageLite.registerDefaultInstance(KeyFormat.class, keyFormat);
    }

    /**
     * Writes the field directly on the given message.
     */
    public static void setKeySize(KeyFormat keyFormat, int keySize) {
        keyFormat.keySize_ = keySize;
    }

    public final int getKeySize() {
        return this.keySize_;
    }

    @Override
    public final Object k(int method) {
        Parser parser;
        switch (Ordinals.indexOf(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Lists the backing field names for the runtime's schema of this message.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"keySize_", "version_"});
            case 3:
                return new KeyFormat();
            case 4:
                return new KeyFormatBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read skips the lock once a parser exists,
                // and the second read under the lock stops two threads from each creating one.
                parser = PARSER;
                if (parser == null) {
                    synchronized (KeyFormat.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.crypto.tink.shaded.protobuf.w_2();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any index outside the handled cases is rejected.
                throw new UnsupportedOperationException();
        }
    }
}
