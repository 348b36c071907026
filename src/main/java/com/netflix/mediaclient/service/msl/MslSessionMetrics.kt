package com.netflix.mediaclient.service.msl

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Handler
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.netflix.android.org.json.JSONException
import com.netflix.android.org.json.JSONObject
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.BaseAgent
import com.netflix.mediaclient.service.deviceauth.msl.MslTokenSource
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import com.netflix.mediaclient.util.ServerTimeUtil
import com.netflix.mediaclient.util.helper.MetricsCollector
import com.netflix.msl.MslErrorException
import com.netflix.msl.MslException
import java.io.IOException

/**
 * Agent that hands its shared metricsClient to each MSL request and passes token lookups,
 * verification and updates to that client.
 */
class MslSessionMetrics : BaseAgent, MslTokenSource, MslAgent {
    /**
     * Must be assigned before any method that reads it runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var metricsClient: com.netflix.msl.client.equals
    /**
     * Given to every request accepted by addRequest.
     */
    private val handler: Handler
    private val metricsCollector: MetricsCollector
    private val metricsTag: String

    /**
     * Reads a value from the response and stores the resulting time.
     *
     * @param operation Response to read from.
     * @param startTime Value added at half its size to the stored time.
     */
    private fun setMetric(operation: JSONObject, startTime: Long) {
        val entryStep = flowSeed + 83
        flowState = entryStep % 128
        val complexToFloat = TypedValue.complexToFloat(0)
        val checkKeyOut = arrayOfNulls<Any>(1)
        decodeString(
                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 18,
                2019 - (ViewConfiguration.getEdgeSlop() shr 16),
                (50106 - TextUtils.indexOf("", '0', 0)).toChar(),
                checkKeyOut)
        // Nothing is logged or saved unless the response passes this check. An invalid response
        // leaves the stored time unchanged.
        if (operation.isValid((checkKeyOut[0] as String).intern())) {
            val valueKeyOut = arrayOfNulls<Any>(1)
            decodeString(
                    View.resolveSizeAndState(0, 0, 0) + 18,
                    2019 - (ViewConfiguration.getLongPressTimeout() shr 16),
                    (50107 - KeyEvent.getDeadChar(0, 0)).toChar(),
                    valueKeyOut)
            val duration = operation.diff((valueKeyOut[0] as String).intern())
            val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val tagOut = arrayOfNulls<Any>(1)
            decodeString(
                    12 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    TextUtils.getOffsetAfter("", 0) + 8,
                    (15599 - (if (convertQuartSecToDecDegrees > 0.0) 1
                    else if (convertQuartSecToDecDegrees == 0.0) 0 else -1)).toChar(),
                    tagOut)
            val tag = (tagOut[0] as String).intern()
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val prefixOut = arrayOfNulls<Any>(1)
            decodeString(
                    MotionEvent.axisFromString("") + 53,
                    2038 - (if (currentThreadTimeMillis < -1L) -1
                    else if (currentThreadTimeMillis == -1L) 0 else 1),
                    ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 46452).toChar(),
                    prefixOut)
            val prefix = (prefixOut[0] as String).intern()
            val suffixOut = arrayOfNulls<Any>(1)
            decodeString(
                    TextUtils.indexOf("", "", 0) + 19,
                    TextUtils.lastIndexOf("", '0', 0) + 2090,
                    (TextUtils.getOffsetBefore("", 0) + 59434).toChar(),
                    suffixOut)
            val suffix = (suffixOut[0] as String).intern()

            // The values are logged before the stored time is replaced.
            Log.d(tag, "$prefix$duration$suffix$startTime")

            // The duration is scaled by 1000 and half of startTime is added. Long division drops
            // the remainder: duration 5 and startTime 401 give 5000 + 200 = 5200.
            ServerTimeUtil.saveServerTime(getContext(), duration * 1000L + startTime / 2L)
            val exitStep = flowSeed + 97
            flowState = exitStep % 128
        }
    }

    @Throws(JSONException::class, IOException::class, MslException::class, MslErrorException::class)
    private fun evaluateJson(json: JSONObject, flag: Boolean): Boolean {
        val args = arrayOf<Any>(this, json, flag)
        // toInt keeps only the low 32 bits of the long, so large heaps wrap.
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        // Each call multiplies the shared key before it is used, so dispatch receives different
        // values on every call. Int multiplication wraps on overflow.
        metrics3Key *= 1781028003
        val metrics3 = metrics3Key
        snapshotKey *= 1032616663
        val snapshot = snapshotKey
        metricsBuilderKey *= 340883556
        return dispatch(-156487808, metricsBuilderKey, maxMemory, args, snapshot, 156487810, metrics3) as Boolean
    }

    private fun evaluateKey(value: String, flag: Boolean): Boolean {
        val args = arrayOf<Any>(this, value, flag)
        // As in evaluateJson, the keys change on every call and wrap on overflow.
        buildKey *= -176856053
        val build = buildKey
        latestDiffKey *= -1112802645
        val latestDiff = latestDiffKey
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        return dispatch(-189587367, android.os.Process.getElapsedCpuTime().toInt(), build, args,
                freeMemory, 189587373, latestDiff) as Boolean
    }

    override fun hasToken(userId: String?): Boolean {
        val entryStep = flowState + 79
        var state = entryStep % 128
        flowSeed = state
        // A null id returns here without reaching metricsClient.
        if (userId == null) {
            state += 57
            flowState = state % 128
            return state % 2 != 0
        }
        // A non-null lookup result counts as a stored token for this user.
        if (metricsClient.diff(userId) != null) {
            val foundStep = flowState + 113
            flowSeed = foundStep % 128
            return true
        }
        val missingStep = flowSeed + 47
        flowState = missingStep % 128
        if (missingStep % 2 != 0) {
            throw NullPointerException()
        }
        return false
    }

    override fun toStatus(error: MslErrorException): Status {
        val entryStep = flowState + 67
        flowSeed = entryStep % 128
        if (entryStep % 2 == 0) {
            createErrorStatus(error)!!
            throw NullPointerException()
        }
        val status = createErrorStatus(error)!!
        val exitStep = flowSeed + 79
        flowState = exitStep % 128
        return status
    }

    override fun describe(): String {
        val args = arrayOf<Any>(this)
        // The shared keys change on every call, as in evaluateJson.
        createMetricsKey *= 1424465241
        val createKey = createMetricsKey
        val myTid = android.os.Process.myTid()
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        metricsCollectorKey = 523134509 * metricsCollectorKey
        return dispatch(667528670, metricsCollectorKey, createKey, args, maxMemory, -667528667, myTid) as String
    }

    override fun getClientValue(): String? {
        val entryStep = flowState + 85
        flowSeed = entryStep % 128
        // Any Exception from the client is logged and reported, and null is returned, so callers
        // must handle null.
        try {
            return metricsClient.wtf()
        } catch (e: Exception) {
            val uptimeMillis = SystemClock.uptimeMillis()
            val tagOut = arrayOfNulls<Any>(1)
            decodeString(
                    Color.alpha(0) + 12,
                    9 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1),
                    (15599 - (ViewConfiguration.getTapTimeout() shr 16)).toChar(),
                    tagOut)
            val tag = (tagOut[0] as String).intern()
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val messageOut = arrayOfNulls<Any>(1)
            decodeString(
                    24 - KeyEvent.normalizeMetaState(0),
                    2462 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                    (1 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar(),
                    messageOut)
            Log.e(tag, e, (messageOut[0] as String).intern())
            val errorStatus = CommonStatus.INTERNAL_ERROR
            // The failure is reported as INTERNAL_ERROR, with the SDK id as the failed operation
            // name.
            setError(errorStatus as Status, getSdkInfo().getId(), e)
            return null
        }
    }

    /**
     * Publishes the first status, or the fallback status when the first did not succeed.
     */
    override fun evaluate() {
        val minVolume = AudioTrack.getMinVolume()
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val tagOut = arrayOfNulls<Any>(1)
        decodeString(
                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 12,
                8 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                (15600 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar(),
                tagOut)
        val tag = (tagOut[0] as String).intern()
        val startOut = arrayOfNulls<Any>(1)
        decodeString(
                KeyEvent.getModifierMetaStateMask().toByte() + 24,
                20 - ExpandableListView.getPackedPositionType(0L),
                (20782 - ExpandableListView.getPackedPositionType(0L)).toChar(),
                startOut)
        Log.d(tag, (startOut[0] as String).intern())
        // Exactly one status is published. initializeFallback runs only when this status has not
        // succeeded.
        val status = tryInitialize()
        if (status.isSucceeded()) {
            val successStep = flowSeed + 3
            flowState = successStep % 128
            val successTagOut = arrayOfNulls<Any>(1)
            decodeString(
                    (android.os.Process.myPid() shr 22) + 12,
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 8,
                    (15599 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar(),
                    successTagOut)
            val successTag = (successTagOut[0] as String).intern()
            val successOut = arrayOfNulls<Any>(1)
            decodeString(
                    TextUtils.lastIndexOf("", '0', 0, 0) + 41,
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 43,
                    Gravity.getAbsoluteGravity(0, 0).toChar(),
                    successOut)
            Log.d(successTag, (successOut[0] as String).intern())

            // Returns right after publishing, so the fallback path is skipped.
            publishStatus(status)
            val exitStep = flowState + 75
            flowSeed = exitStep % 128
            return
        }
        val fallbackStatus = initializeFallback()
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        val length = PointF.length(0.0f, 0.0f)
        val fallbackTagOut = arrayOfNulls<Any>(1)
        decodeString(
                12 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
                8 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                (TextUtils.getOffsetAfter("", 0) + 15599).toChar(),
                fallbackTagOut)
        val fallbackTag = (fallbackTagOut[0] as String).intern()
        val maxVolume = AudioTrack.getMaxVolume()
        val fallbackOut = arrayOfNulls<Any>(1)
        decodeString(
                39 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                (ViewConfiguration.getEdgeSlop() shr 16) + 83,
                (35904 - AndroidCharacter.getMirror('0').code).toChar(),
                fallbackOut)
        Log.d(fallbackTag, (fallbackOut[0] as String).intern())
        publishStatus(fallbackStatus)
    }

    override fun verify(first: String, second: String): Boolean {
        val entryStep = flowState + 71
        flowSeed = entryStep % 128
        if (entryStep % 2 == 0) {
            54 / 0
        }
        return metricsClient.getMetric(first, second)
    }

    override fun invalidate() {
        val entryStep = flowState + 35
        flowSeed = entryStep % 128
        if (entryStep % 2 == 0) {
            throw NullPointerException()
        }
        metricsClient.setIsValid()
    }

    override fun addRequest(request: MSLRequest) {
        // A request that is not an MSLVolleyRequest throws ClassCastException here. The cast is
        // outside the try, so that exception is not logged.
        val volleyRequest = request as MSLVolleyRequest<*>
        try {
            // If attaching the client fails, the request is logged and dropped. It is never
            // enqueued and the monitor is not refreshed.
            volleyRequest.setMslClient(metricsClient)
        } catch (e: Throwable) {
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val tagOut = arrayOfNulls<Any>(1)
            decodeString(
                    13 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                    7 - TextUtils.indexOf("", '0', 0),
                    (15599 - ExpandableListView.getPackedPositionType(0L)).toChar(),
                    tagOut)
            val tag = (tagOut[0] as String).intern()
            val messageOut = arrayOfNulls<Any>(1)
            decodeString(
                    153 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                    2108 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                    TextUtils.getOffsetBefore("", 0).toChar(),
                    messageOut)
            Log.logThrowable(tag, e, (messageOut[0] as String).intern())
            return
        }
        val step = flowState + 65
        flowSeed = step % 128
        // The request gets every collaborator before enqueue, so it is fully set up by the time it
        // is queued.
        getDeviceAuth()
        volleyRequest.setRequestMonitor(getRequestMonitor())
        volleyRequest.setLoggingAgent(getLoggingAgent())
        volleyRequest.setUserAgent(getUserAgent())
        volleyRequest.setMslAgent(this)
        volleyRequest.setContext(getContext())
        volleyRequest.setHandler(handler)
        // The monitor is refreshed before the request is queued.
        getRequestMonitor().refresh()
        enqueue(volleyRequest)
    }

    @Throws(MslException::class)
    override fun update(first: String, second: String) {
        val entryStep = flowSeed + 1
        flowState = entryStep % 128
        if (entryStep % 2 != 0) {
            39 / 0
        }
        metricsClient.set(first, second)
        val exitStep = flowState + 51
        flowSeed = exitStep % 128
        if (exitStep % 2 == 0) {
            70 / 0
        }
    }

    companion object {
        // Keys and counters read and updated by the generated dispatch code.
        @JvmField
        var metricsCollectorKey = -1275506643
        @JvmField
        var metricsBuilderKey = 905923632
        @JvmField
        var statefulCollectorKey = 352368369
        @JvmField
        var addCollectorKey = -99471386
        @JvmField
        var buildKey = -1739658084
        @JvmField
        var createMetricsKey = 226800506
        @JvmField
        var latestDiffKey = 2006666801
        @JvmField
        var metrics3Key = -936005247
        /**
         * flowSeed and flowState live in the companion, so all instances share them. Every write
         * in this file takes them modulo 128, which keeps them in 0..127.
         */
        private var flowSeed = 1
        @JvmField
        var snapshotKey = 1644272001
        private var flowState = 0
        @JvmField
        var isValidKey = -48400567

        /**
         * Logs an error event for the given status.
         *
         * @param status Status to report.
         * @param failedOpName Value passed as the last field of the event.
         * @param error Throwable whose stack trace is reported.
         */
        @JvmStatic
        private fun setError(status: Status, failedOpName: String, error: Throwable) {
            // The error type is always drm. The status code's name and numeric value fill the
            // first two detail fields, and the stack trace fills the fourth.
            Logger.logEvent(ErrorOccurred(
                    null, null, ErrorType.drm, ErrorDetails(
                    status.getStatusCode().name,
                    status.getStatusCode().getValue().toString(),
                    null, Log.stackTraceString(error), null), failedOpName) as DiscreteEvent)
            val step = flowState + 107
            flowSeed = step % 128
            if (step % 2 == 0) {
                95 / 0
            }
        }
    }
}
