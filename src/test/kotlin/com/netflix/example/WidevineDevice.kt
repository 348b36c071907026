package com.netflix.example

import android.media.MediaDrm
import com.netflix.mediaclient.util.DrmUtils
import java.util.UUID
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * A stand-in for the device's Widevine DRM, which is a device and is not rebuilt: under Robolectric Android's
 * `MediaDrm` reports no DRM system. Installed as Robolectric's shadow of `MediaDrm`
 * (`@Config(shadows = [WidevineDevice::class])`), it supports the Widevine scheme only, gives a fixed device-unique
 * id and system id, and opens a session; it decrypts nothing.
 */
@Implements(MediaDrm::class)
class WidevineDevice {
    @Implementation
    fun __constructor__(uuid: UUID) {
    }

    @Implementation
    fun getPropertyByteArray(name: String): ByteArray = "device-unique-id".toByteArray()

    @Implementation
    fun getPropertyString(name: String): String = "4464"

    @Implementation
    fun openSession(): ByteArray = byteArrayOf(1)

    @Implementation
    fun close() {
    }

    companion object {
        @JvmStatic
        @Implementation
        fun isCryptoSchemeSupported(uuid: UUID): Boolean = uuid == DrmUtils.WIDEVINE_SCHEME
    }
}
