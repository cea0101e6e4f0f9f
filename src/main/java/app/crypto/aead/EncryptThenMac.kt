/*
 * Builds authenticated encryption from a stream cipher and a MAC. encrypt puts a random IV in
 * front of the stream-encrypted plaintext and appends a tag over the associated data, that
 * IV-plus-ciphertext block and the associated data's bit length. decrypt splits off the last
 * tagSize bytes and rebuilds the same MAC input for verifyMac before decrypting. It then reads the
 * IV from the front and decrypts the rest, with the cipher cast to IvStreamCipher on both paths.
 */
package app.crypto.aead

import primitives.Aead
import primitives.KeyTypeFactory
import app.core5.ErrorReporter
import java.nio.ByteBuffer
import java.security.GeneralSecurityException

class EncryptThenMac(
    val cipher: StreamCipher,
    val mac: KeyTypeFactory,
    val tagSize: Int
) : Aead {

    @Throws(GeneralSecurityException::class)
    override fun encrypt(plaintext: ByteArray, associatedData: ByteArray?): ByteArray {
        val streamCipher = cipher as IvStreamCipher
        val ivSize = streamCipher.ivSize
        // Caps the plaintext so that plaintext.size plus ivSize still fits in an Int array length.
        val maxLength = Int.MAX_VALUE - ivSize
        if (plaintext.size > maxLength) {
            throw GeneralSecurityException("plaintext length can not exceed $maxLength")
        }
        // The random IV is written in front of the encrypted bytes
        val ciphertext = ByteArray(plaintext.size + ivSize)
        val iv = RandomBytes.next(ivSize)
        System.arraycopy(iv, 0, ciphertext, 0, ivSize)
        streamCipher.process(plaintext, 0, plaintext.size, ciphertext, streamCipher.ivSize, iv, true)
        val ad = associatedData ?: ByteArray(0)
        // Associated data length in bits as an 8-byte big-endian long; for example, 3 bytes gives
        // 24, encoded as 00 00 00 00 00 00 00 18.
        val aadLength = ByteBuffer.allocate(8).putLong(ad.size * 8L).array()
        val concatBytes = ErrorReporter.concatBytes(
            ad,
            ciphertext,
            java.util.Arrays.copyOf(aadLength, 8)
        )
        val tag = mac.computeMac(concatBytes)
        return ErrorReporter.concatBytes(ciphertext, tag)
    }

    @Throws(GeneralSecurityException::class)
    override fun decrypt(ciphertext: ByteArray, associatedData: ByteArray?): ByteArray {
        if (ciphertext.size < tagSize) {
            throw GeneralSecurityException("ciphertext too short")
        }
        // The tag is read as the last tagSize bytes, so tagSize must equal the length of the tag
        // that encrypt appends.
        val encrypted = java.util.Arrays.copyOfRange(ciphertext, 0, ciphertext.size - tagSize)
        val tag = java.util.Arrays.copyOfRange(ciphertext, ciphertext.size - tagSize, ciphertext.size)

        val ad = associatedData ?: ByteArray(0)
        val aadLength = ByteBuffer.allocate(8).putLong(ad.size * 8L).array()
        val concatBytes = ErrorReporter.concatBytes(
            ad,
            encrypted,
            java.util.Arrays.copyOf(aadLength, 8)
        )
        mac.verifyMac(tag, concatBytes)
        val streamCipher = cipher as IvStreamCipher
        val ivSize = streamCipher.ivSize
        // After verification, the remaining bytes must still hold a whole IV.
        if (encrypted.size < ivSize) {
            throw GeneralSecurityException("ciphertext too short")
        }
        val iv = ByteArray(ivSize)
        System.arraycopy(encrypted, 0, iv, 0, ivSize)
        val plaintext = ByteArray(encrypted.size - ivSize)
        streamCipher.process(encrypted, ivSize, encrypted.size - ivSize, plaintext, 0, iv, false)
        return plaintext
    }
}
