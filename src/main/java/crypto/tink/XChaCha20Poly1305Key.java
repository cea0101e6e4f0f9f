/*
 * Abstract key type that adds no members beyond those of BaseKey.
 */
package crypto.tink;

public abstract class XChaCha20Poly1305Key extends BaseKey {}
