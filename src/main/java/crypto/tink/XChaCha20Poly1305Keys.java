/*
 * Builds the shared registry objects for the XChaCha20Poly1305 key type once, when the class
 * loads. A single type URL byte value feeds both the template holder and the template
 * registration, so both always name the same type. The manager config and the serializer are keyed
 * by the key class and the material class.
 */
package crypto.tink;

import params.KeyFormatParams;
import registry.KeyManagerFactoryConfig;
import registry.KeyTemplateHolder;
import registry.KeyTemplateRegistration;
import registry.KeysetRegistry;
import registry.ProtoSerializer;
import app.util.Bytes;

public abstract class XChaCha20Poly1305Keys {

    public static final KeyManagerFactoryConfig keyManager;
    public static final KeyTemplateHolder keyTemplate;
    public static final ProtoSerializer keySerializer;
    public static final KeyTemplateRegistration keyTemplateRegistration;

    static {
        Bytes typeUrl = KeysetRegistry.toBytes("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        keyManager = new KeyManagerFactoryConfig(XChaCha20Poly1305Key.class);
        keyTemplate = new KeyTemplateHolder(typeUrl);
        keySerializer = new ProtoSerializer(XChaCha20Poly1305Material.class);
        keyTemplateRegistration = new KeyTemplateRegistration(typeUrl, new KeyFormatParams(11));
    }
}
