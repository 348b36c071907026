package com.netflix.nfgsdk.internal.qoe.api.capture

/** Told when a capture item starts and stops capturing, and when it reports. */
interface CaptureListener {
    fun onCaptureStarted(type: CaptureType)

    fun onCaptureStopped(type: CaptureType)

    fun onCaptureReported(type: CaptureType)
}
