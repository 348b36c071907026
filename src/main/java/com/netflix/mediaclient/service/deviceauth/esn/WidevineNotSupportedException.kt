package com.netflix.mediaclient.service.deviceauth.esn

/** The device has no Widevine DRM system. */
class WidevineNotSupportedException(message: String) : Exception(message)
