package com.netflix.mediaclient.service.deviceauth.esn

import android.content.Context
import com.netflix.games.device.DeviceInfoProvider
import com.netflix.mediaclient.service.deviceauth.drm.WidevineIdLoader
import com.netflix.mediaclient.util.DrmUtils
import java.security.MessageDigest

/**
 * Builds the device's ESN from its model and its DRM ids: a prefix, the manufacturer and model
 * (letters and digits only), and a hash of the DRM system's device id. The loader's ids must be
 * loaded first.
 */
class EsnProviderBuilder(
    private val context: Context,
    private val deviceInfo: DeviceInfoProvider,
    private val idLoader: WidevineIdLoader
) {
    fun build(): EsnProvider {
        val deviceId = checkNotNull(idLoader.deviceUniqueId) { "DRM ids not loaded" }
        val model = "${deviceInfo.manufacturer}_${deviceInfo.model}".uppercase().replace(Regex("[^A-Z0-9_]"), "")
        val hash = MessageDigest.getInstance("SHA-256").digest(deviceId)
            .take(16).joinToString("") { "%02X".format(it) }
        return EsnProvider("$ESN_PREFIX$model-$hash", DrmUtils.savedEsn(context))
    }

    private companion object {
        const val ESN_PREFIX = "NFGSDK-"
    }
}
