package crypto.tink

/** The base type of the key classes that key managers are built for. */
abstract class BaseKey
