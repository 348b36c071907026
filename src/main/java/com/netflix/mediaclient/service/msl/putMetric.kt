package com.netflix.mediaclient.service.msl

/** The MSL client's work as the agent hands it on: payloads wrapped for the server, and the client's state. */
interface putMetric {
    /** [payload] wrapped by the MSL client, or null when it could not. */
    fun set(payload: ByteArray): ByteArray?

    fun setIsValid(): com.netflix.msl.isValid
}
