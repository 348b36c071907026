package com.netflix.mediaclient.service.deviceauth

/** When the device's credentials are verified. */
enum class VerificationMode {
    DELAYED_VERIFY
}
