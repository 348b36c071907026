package com.netflix.mediaclient.service.deviceauth.esn

/** The device's Widevine plugin answers, but not with usable ids. */
class WidevinePluginBadStateException(message: String) : Exception(message)
