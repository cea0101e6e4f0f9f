/*
 * Registers key managers, primitives and serialization hooks when the companion object is
 * initialised. The companion's init first builds a map from primitive class to factory, failing on
 * a duplicate, and then calls registerKeyManagers. registerKeyManagers always registers a base set
 * first. It then returns early in restricted mode and otherwise adds a second key type and a
 * second group of serializers and parsers.
 */
package crypto.keys

import crypto.config.ConfigFlags
import crypto.core.KeyTypeFactory
import crypto.core.Registry
import crypto.internal.PrimitiveFactory
import crypto.keys.managers.KeyManagerConfig
import crypto.keys.managers.KeyManagerRegistration
import crypto.proto.ConfigNames
import crypto.proto.KeyTemplates
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.HashMap

abstract class KeyManagerRegistry {
    companion object {
        init {
            // Builds the primitive factory map once and rejects duplicate primitives.
            val factories = arrayOf(PrimitiveFactory(11, KeyTypeFactory::class.java))
            val factoriesByPrimitive = HashMap<Class<*>, PrimitiveFactory>()
            val factory = factories[0]
            val alreadyRegistered = factoriesByPrimitive.containsKey(factory.primitiveClass)
            val primitiveClass = factory.primitiveClass
            if (alreadyRegistered) {
                throw IllegalArgumentException(
                        StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")
                                .append(primitiveClass.canonicalName)
                                .toString()
                )
            }
            factoriesByPrimitive[primitiveClass] = factory
            Collections.unmodifiableMap(factoriesByPrimitive)
            ConfigNames.CONFIG_NAME_FIELD_NUMBER
            // A GeneralSecurityException from registration is rethrown as
            // ExceptionInInitializerError, so it surfaces when the class is first initialised.
            try {
                registerKeyManagers()
            } catch (e: GeneralSecurityException) {
                throw ExceptionInInitializerError(e)
            }
        }

        /**
         * JvmStatic also exposes this to Java as a static method of the enclosing class.
         */
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun registerKeyManagers() {
            Registry.registerPrimitive(AnimationState.DEFAULT);
            Registry.registerPrimitive(SecondaryWrapper.DEFAULT);
            Registry.registerKeyType(Filter(), true);
            // The parameter and key serialization hooks for KeyManagerFactoryConfig are registered
            // together, before the base registration that follows.
            KeyManagerConfig.INSTANCE.let {
                it.registerParametersSerializer(KeyManagerFactoryConfig.PARAMETERS_SERIALIZER)
                it.registerParametersParser(KeyManagerFactoryConfig.PARAMETERS_PARSER)
                it.registerKeySerializer(KeyManagerFactoryConfig.KEY_SERIALIZER)
                it.registerKeyParser(KeyManagerFactoryConfig.KEY_PARSER)
            }
            KeyManagerRegistration.INSTANCE.register(Filter.DEFAULT_REGISTRATION)
            // In restricted mode only the base set above is registered.
            if (ConfigFlags.RESTRICTED_MODE.get()) {
                return
            }
            // Outside restricted mode, a second Filter built from KeyTemplates and its own
            // primitive factory is registered. CardRepository's hooks and the extended
            // registration follow it.
            Registry.registerKeyType(
                    Filter(
                            KeyTemplates::class.java,
                            arrayOf(PrimitiveFactory(10, KeyTypeFactory::class.java))
                    ),
                    true
            )
            KeyManagerConfig.INSTANCE.let {
                it.registerParametersSerializer(CardRepository.PARAMETERS_SERIALIZER)
                it.registerParametersParser(CardRepository.PARAMETERS_PARSER)
                it.registerKeySerializer(CardRepository.KEY_SERIALIZER)
                it.registerKeyParser(CardRepository.KEY_PARSER)
            }
            KeyManagerRegistration.INSTANCE.register(Filter.EXTENDED_REGISTRATION)
        }
    }
}
