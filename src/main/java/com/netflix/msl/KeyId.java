package com.netflix.msl;

import android.util.Base64;

/**
 * <p>
 * Identifier of a key set, held both as a Base64 string and as raw bytes
 */
public final class KeyId {
    private final byte[] keySetIdBytes;
    
    private final String keySetId;
    
    /**
     * Creates a key set identifier from its Base64 form
     * 
     * @param keyId key set identifier
     */
    public KeyId(final String keyId) {
        if ((keyId == null) || "".equals(keyId.trim())) {
            throw new IllegalStateException("Key Set ID can not be empty!");
        }
        // The string is kept as given, so getId can differ from the NO_WRAP text the byte
        // constructor produces for the same bytes.
        keySetId = keyId;
        // Invalid Base64 makes decode throw IllegalArgumentException; input that decodes to no
        // bytes is rejected below.
        keySetIdBytes = Base64.decode(keyId, Base64.DEFAULT);
        if (keySetIdBytes == null || keySetIdBytes.length == 0) {
            throw new IllegalStateException("Key Set ID can not be empty!");
        }
    }
    
    /**
     * Creates a key set identifier from its raw bytes
     * 
     * @param keyIdBytes key set identifier as byte array
     */
    public KeyId(final byte[] keyIdBytes) {
        // The caller's array is stored without a copy; changing it later leaves keySetId stale.
        keySetIdBytes = keyIdBytes;
        if (keySetIdBytes == null || keySetIdBytes.length == 0) {
            throw new IllegalStateException("Key Set ID can not be empty!");
        }
        keySetId = Base64.encodeToString(keyIdBytes, Base64.NO_WRAP);
    }
    
    /**
     * Returns the key set identifier
     *
     * @return the key set identifier in Base64 form
     */
    public final String getId() {
        return keySetId;
    }

    /**
     * Returns the key set identifier
     *
     * @return the key set identifier as byte array
     */
    public final byte[] getBytes() {
        return keySetIdBytes;
    }
    
    @Override
    public final String toString() {
        return new StringBuilder("KeyId{").append(keySetId).append('}').toString();
    }
}
