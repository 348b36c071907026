/*
 * Builds compact JWE strings with the JDK's AES-GCM cipher under a fixed 32-byte key and passes
 * them to decrypter, checking the parsed payload and the exceptions thrown for bad input. The jwe
 * helper authenticates the encoded header as additional data, so any change to the header breaks
 * the tag check; the second test relies on this.
 */
package com.netflix.nfgsdk.internal.jwe

import java.security.SecureRandom
import java.util.Base64
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JweDecryptionTest {
    /**
     * A 256-bit key to match the A256GCM header; the same key encrypts here and decrypts in the
     * tests.
     */
    private val key = SecretKeySpec(ByteArray(32) { it.toByte() }, "AES")

    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    /** A compact JWE (header.key.iv.ciphertext.tag) of [payload], encrypted with AES-GCM under [key]. */
    private fun jwe(payload: String): String {
        val header = b64("""{"alg":"dir","enc":"A256GCM"}""".toByteArray())
        // A fresh 12-byte IV for each token, used with a 128-bit tag length in GCMParameterSpec.
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
        // The AAD is the base64url header text, not its raw JSON bytes, so decryption must
        // authenticate the header segment exactly as it appears in the token.
        cipher.updateAAD(header.toByteArray())
        val sealed = cipher.doFinal(payload.toByteArray())
        // The JDK's GCM output is the ciphertext followed by the 16-byte tag, so the last 16 bytes
        // are split off into their own segment.
        val text = sealed.copyOfRange(0, sealed.size - 16)
        val tag = sealed.copyOfRange(sealed.size - 16, sealed.size)
        // The encrypted-key segment is left empty because with dir the key is used directly.
        return listOf(header, "", b64(iv), b64(text), b64(tag)).joinToString(".")
    }

    @Test
    fun decryptsThePayloadOfACompactJwe() {
        val parsed = decrypter(jwe("""{"appid":{"id":"game-1","version":3,"key":"k"},"backtrace":"bt"}"""), key)
        // The payload JSON has nothing for the middle ParsedPayload value, and the test expects it
        // to be empty.
        assertEquals(ParsedPayload(AppId("game-1", 3, "k"), "", "bt"), parsed)
    }

    @Test
    fun rejectsMalformedTamperedOrIncompleteTokens() {
        // A token with only three dot-separated segments is rejected with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { decrypter("a.b.c", key) }
        val parts = jwe("""{"appid":{"id":"g","version":1,"key":"k"},"backtrace":"b"}""").split(".").toMutableList()
        // Replacing the header changes the AAD, so GCM tag verification fails with
        // AEADBadTagException instead of the token being accepted.
        parts[0] = b64("""{"alg":"none"}""".toByteArray())
        assertThrows(AEADBadTagException::class.java) { decrypter(parts.joinToString("."), key) }
        // This payload decrypts but has no backtrace, so it fails in JSON parsing instead.
        assertThrows(JSONException::class.java) { decrypter(jwe("""{"appid":{"id":"g","version":1,"key":"k"}}"""), key) }
    }
}
