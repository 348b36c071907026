/*
 * Decrypts a compact JWE string with a given AES key using AES-GCM and parses the JSON plaintext
 * into a ParsedPayload. Code outside this file reaches it only through the internal decrypter
 * property.
 */
package com.netflix.nfgsdk.internal.jwe

import java.security.Key

import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

import okio.ByteString
import okio.ByteString.Companion.decodeBase64

import org.json.JSONObject

/**
 * A failed Base64 decode yields null, which becomes an IllegalArgumentException here.
 */
private fun toBytes(string: ByteString?): ByteArray {
    return string?.toByteArray() ?: run {
        throw IllegalArgumentException("JWE encrypted part could not be decoded. JWE key is malformed.")
    }
}

private fun decryptJwe(jwe: String, aesKey: Key): ParsedPayload {
    // Compact JWE parts: protected header, encrypted key, IV, ciphertext, authentication tag
    val jweParts = jwe.split(".")
    // Extra parts past the fifth are ignored, and the encrypted key part is never read.
    if (jweParts.size < 5) {
        throw IllegalArgumentException("JWE encrypted key is malformed")
    }

    val protectedHeader = jweParts[0]
    // The AAD is the still-encoded header text, not the decoded header, so tag verification
    // matches what the sender authenticated.
    val aad = protectedHeader.toByteArray(Charsets.UTF_8)
    val iv = toBytes(jweParts[2].decodeBase64())
    val cipherText = toBytes(jweParts[3].decodeBase64())
    val authTag = toBytes(jweParts[4].decodeBase64())

    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
    val aesGcmParameterSpec = GCMParameterSpec(128, iv)
    cipher.init(Cipher.DECRYPT_MODE, aesKey, aesGcmParameterSpec)
    cipher.updateAAD(aad)

    // JCE GCM expects the tag appended to the ciphertext; a wrong tag, key or AAD makes doFinal
    // throw.
    val plainText = cipher.doFinal(cipherText + authTag)

    return ParsedPayload.fromJson(JSONObject(plainText.decodeToString()))
}

internal val decrypter: (String, Key) -> ParsedPayload = :: decryptJwe
