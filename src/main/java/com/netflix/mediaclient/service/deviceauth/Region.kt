package com.netflix.mediaclient.service.deviceauth

/** The environment whose servers the SDK works with: production, or one of the test environments. */
enum class Region {
    PROD,
    STAGING,
    TEST,
    DEV,
}
