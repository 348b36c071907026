package com.netflix.nfgsdk.internal.agent

import com.netflix.mediaclient.service.Agent

/** The registered agent of the SDK itself, found by this type: its id names the SDK in error reports. */
interface SdkAgent : Agent {
    fun getId(): String
}
