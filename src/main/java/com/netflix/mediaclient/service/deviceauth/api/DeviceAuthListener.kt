package com.netflix.mediaclient.service.deviceauth.api

/** A part that device auth tells of its events: the MSL agent. */
interface DeviceAuthListener
