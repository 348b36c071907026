package com.netflix.mediaclient.service.msl

import android.view.ViewConfiguration
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.Base
import com.netflix.mediaclient.service.deviceauth.api.ErrorLogger
import com.netflix.mediaclient.service.deviceauth.api.MslProvider
import com.netflix.msl.MslErrorException

/**
 * Looks up the SDK and device-auth agents in the service registry, and turns MSL errors into a
 * logged status.
 */
class MslAgent(
    private val systemMetricsLogger: ErrorLogger,
    private val cachedKey: String
) : Base(), MslProvider, MslClient {

    private fun getSdkAgent()
            : com.netflix.nfgsdk.internal.agent.SdkAgent {
        val flowMod = 2 % 2
        val flowStep = flowAccumulator + 125
        // Taking the step modulo 128 keeps the counters within 0..127. For example, an accumulator
        // of 0 gives 125, then 125 + 49 = 174 stores 46.
        flowCounter = flowStep % 128
        val flowParity = flowStep % 2
        val registry = serviceRegistry
        val agent: Agent? = registry.findAgent(com.netflix.nfgsdk.internal.agent.SdkAgent::class.java)
        // A missing agent is not returned as null: the cast to a non-null type throws instead.
        val sdkAgent = agent as com.netflix.nfgsdk.internal.agent.SdkAgent
        val flowStepEnd = flowCounter + 49
        flowAccumulator = flowStepEnd % 128
        val flowParityEnd = flowStepEnd % 2
        return sdkAgent
    }

    private fun getDeviceAuthAgent(): com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent {
        val flowMod = 2 % 2
        val flowStep = flowAccumulator + 39
        flowCounter = flowStep % 128
        val flowParity = flowStep % 2
        val registry = serviceRegistry
        // The agent is looked up by a name decoded at runtime.
        val decodeStart = 15 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
        // Thread priorities run from -20 to 19, so the shifted term is always 0. That leaves the
        // start at 15 and the length at 2549.
        val decodeLength = ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 2549
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        val decodeKey = ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1).toChar()
        val decoded = arrayOfNulls<Any>(1)
        decodeString(decodeStart, decodeLength, decodeKey, decoded)
        val agent: Agent? = registry.getAgent((decoded[0] as String).intern())
        val deviceAuthAgent = agent as com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
        val flowStepEnd = flowAccumulator + 57
        flowCounter = flowStepEnd % 128
        val flowParityEnd = flowStepEnd % 2
        return deviceAuthAgent
    }

    private fun logMslError(error: MslErrorException): Status {
        val flowMod = 2 % 2
        val flowStep = flowAccumulator + 59
        flowCounter = flowStep % 128
        val flowParity = flowStep % 2
        // Every MSL error is logged under the same category and status code, and the method always
        // returns MSL_ERROR.
        systemMetricsLogger.logError(
            com.netflix.mediaclient.service.error.category.ErrorCategory.msl,
            StatusCode.WIDEVINE_L1_ALL_ZEROS_SIGNATURE_CHALLENGE,
            error
        )
        val status: Status = com.netflix.mediaclient.android.app.CommonStatus.MSL_ERROR
        val flowStepEnd = flowCounter + 23
        flowAccumulator = flowStepEnd % 128
        val flowParityEnd = flowStepEnd % 2
        return status
    }

    companion object {
        @JvmField
        var metricsCollectorId = -1275506643

        @JvmField
        var validId = -48400567

        // Opaque branch counters advanced on every call.
        private var flowCounter = 1
        private var flowAccumulator = 0
    }
}
