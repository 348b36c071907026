package com.netflix.mediaclient.service.deviceauth.drm

import android.media.MediaDrm

/** An open session of the device's DRM system, which MSL's crypto runs on. */
class DrmManager(val mediaDrm: MediaDrm, val sessionId: ByteArray) {
    /** Tells how opening the DRM session went. */
    interface Callback {
        fun onDrmReady()

        fun onDrmError(status: com.netflix.mediaclient.android.app.Status)

        fun onDrmResourceReclaimed()
    }
}
