package com.netflix.mediaclient.service.deviceauth.drm

import java.util.UUID

/** The DRM system whose sessions MSL's crypto uses. */
class CryptoConfig(val drmSystem: UUID)
