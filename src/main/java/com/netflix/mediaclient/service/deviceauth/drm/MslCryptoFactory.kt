/*
 * Opens a session on the DRM system that the config names and returns it as a DrmManager, or
 * returns null after telling the callback why it failed. Each caught failure closes the MediaDrm
 * before the callback runs. A busy resource goes only to onDrmResourceReclaimed and is not
 * reported. Provisioning and state failures are reported under the msl category, and then
 * onDrmError gets the matching status.
 */
package com.netflix.mediaclient.service.deviceauth.drm

import android.content.Context
import android.media.MediaDrm
import android.media.NotProvisionedException
import android.media.ResourceBusyException
import android.media.UnsupportedSchemeException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.deviceauth.DeviceAuthApi
import com.netflix.mediaclient.service.error.category.ErrorCategory

/** Opens the DRM session that MSL's crypto runs on, and tells the callback how it went. */
object MslCryptoFactory {
    private const val TAG = "nf_msl_crypto"

    /** Throws UnsupportedSchemeException when the device has no such DRM system. */
    @JvmStatic
    @Throws(UnsupportedSchemeException::class)
    fun createCryptoInstance(
        context: Context,
        errorReporter: ErrorReporter,
        deviceAuth: DeviceAuthApi,
        config: CryptoConfig,
        callback: DrmManager.Callback
    ): DrmManager? {
        // Created outside the try, so an UnsupportedSchemeException from it reaches the caller, as
        // declared.
        val mediaDrm = MediaDrm(config.drmSystem)
        return try {
            val manager = DrmManager(mediaDrm, mediaDrm.openSession())
            // currentEsnProvider throws until the ESN has been created, so this line needs the ESN
            // to exist.
            Log.d(TAG, "DRM session open for ${context.packageName}, ESN ${deviceAuth.currentEsnProvider.esn}")
            callback.onDrmReady()
            manager
        } catch (e: ResourceBusyException) {
            mediaDrm.close()
            callback.onDrmResourceReclaimed()
            null
        } catch (e: NotProvisionedException) {
            mediaDrm.close()
            errorReporter.reportError(ErrorCategory.msl, StatusCode.DRM_FAILURE_CDM_GENERIC_ERROR, e)
            callback.onDrmError(CommonStatus.WIDEVINE_GENERIC_ERROR)
            null
        } catch (e: MediaDrm.MediaDrmStateException) {
            mediaDrm.close()
            errorReporter.reportError(ErrorCategory.msl, StatusCode.DRM_FAILURE_MEDIADRM_STATE_EXCEPTION, e)
            callback.onDrmError(CommonStatus.MEDIADRM_STATE_EXCEPTION)
            null
        }
    }
}
