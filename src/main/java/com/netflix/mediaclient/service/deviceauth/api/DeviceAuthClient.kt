package com.netflix.mediaclient.service.deviceauth.api

/** A part whose work runs on device auth's DRM session: the MSL agent. */
interface DeviceAuthClient
