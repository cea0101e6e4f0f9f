/*
 * Registers crypto primitives with the registry, and runs only once, on first access to the
 * object. It builds a factory map keyed by primitive class and rejects duplicates. It then
 * registers the default serializations, plus a key manager unless the config flag is enabled.
 */
package crypto.primitives

import crypto.config.ConfigFlags
import crypto.tink.KeyPrimitive
import crypto.tink.Registry
import crypto.tink.internal.KeyManagerFactory
import crypto.tink.PrimitiveFactory
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.HashMap

object PrimitiveRegistration {

    /**
     * As a compile-time constant this is inlined at use sites, so reading it does not run the init
     * block.
     */
    const val DEFAULT_ID = 0

    init {
        val factories = arrayOf(PrimitiveFactory(9, KeyPrimitive::class.java))
        val factoriesByPrimitive = HashMap<Any?, Any?>()
        val factory = factories[0]
        val primitiveClass = factory.primitiveClass
        if (factoriesByPrimitive.containsKey(primitiveClass)) {
            throw IllegalArgumentException(
                "KeyTypeManager constructed with duplicate factories for primitive " + primitiveClass.canonicalName
            )
        }
        factoriesByPrimitive[primitiveClass] = factory
        Collections.unmodifiableMap(factoriesByPrimitive)
        try {
            Registry.register(PrimitiveSerializations.DEFAULT)
            if (!ConfigFlags.enabled.get()) {
                Registry.registerKeyManager(KeyManagerFactory(9), true)
            }
        } catch (e: GeneralSecurityException) {
            // Wrapping the exception makes object initialization fail, and any later access to the
            // object throws NoClassDefFoundError.
            throw ExceptionInInitializerError(e)
        }
    }
}
