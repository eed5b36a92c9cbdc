/*
 * Turns text into Base64 of a 16-byte random IV followed by AES-CBC cipher text, and back again;
 * encrypt and decrypt must share this layout and the one key.
 */
package io.androidm.alafasy.utils

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts the saved session file: AES/CBC with the app's own key, a random IV in front of the
 * cipher text, all in Base64.
 */
object AESUtils {
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    /**
     * AES-128 key: the first 16 bytes of a SHA-256 digest of a fixed string, so it is the same on
     * every run.
     */
    private val key = SecretKeySpec(
        MessageDigest.getInstance("SHA-256").digest("io.androidm.alafasy.session".toByteArray())
            .copyOf(16), "AES"
    )

    fun encrypt(text: String): String {
        // A fresh IV per call makes equal texts encrypt to different output.
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
        return Base64.encodeToString(iv + cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    fun decrypt(text: String): String {
        // Whitespace is trimmed before decoding; bytes 0-15 are the IV, the rest cipher text, so
        // short input or broken padding throws.
        val bytes = Base64.decode(text.trim(), Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(bytes, 0, 16))
        return String(cipher.doFinal(bytes, 16, bytes.size - 16), Charsets.UTF_8)
    }
}
