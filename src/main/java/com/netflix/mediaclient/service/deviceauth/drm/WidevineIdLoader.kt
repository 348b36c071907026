package com.netflix.mediaclient.service.deviceauth.drm

import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import com.netflix.mediaclient.service.deviceauth.esn.WidevineNotSupportedException
import com.netflix.mediaclient.service.deviceauth.esn.WidevinePluginBadStateException
import java.util.UUID

/** Reads the device's ids from its DRM system: the unique device id and the system id. */
class WidevineIdLoader(private val drmSystem: UUID) {
    var deviceUniqueId: ByteArray? = null
        private set
    var systemId: String? = null
        private set

    /**
     * Throws WidevineNotSupportedException when the device has no such DRM system,
     * UnsupportedSchemeException when it cannot open it, and WidevinePluginBadStateException
     * when it gives no device id.
     */
    @Throws(UnsupportedSchemeException::class)
    fun loadIds() {
        if (!MediaDrm.isCryptoSchemeSupported(drmSystem)) {
            throw WidevineNotSupportedException("DRM system $drmSystem is not supported on this device")
        }
        val mediaDrm = MediaDrm(drmSystem)
        try {
            val id = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
            if (id == null || id.isEmpty()) throw WidevinePluginBadStateException("DRM system gave no device id")
            deviceUniqueId = id
            systemId = mediaDrm.getPropertyString("systemId")
        } finally {
            mediaDrm.close()
        }
    }
}
