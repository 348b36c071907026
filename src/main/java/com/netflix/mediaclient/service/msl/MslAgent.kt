package com.netflix.mediaclient.service.msl

import android.graphics.Color
import android.media.AudioTrack
import android.os.Handler
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.codec.runtime.DecodeCursor
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.reflect.MethodCache
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.BaseAgent
import com.netflix.mediaclient.service.deviceauth.errors.CompositeMetricsCollector
import com.netflix.mediaclient.service.deviceauth.errors.ErrorHandler
import com.netflix.mediaclient.service.logging.LoggingService
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.metrics.MetricsCollector
import com.netflix.msl.EsnMigrationFailedNoNetworkException
import com.netflix.msl.MslErrorException
import com.netflix.nfgsdk.internal.snapshot.SnapshotSource
import com.netflix.nfgsdk.internal.storage.cp.StorageState
import java.lang.reflect.Method

import kotlin.Lazy
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import com.netflix.android.org.json.JSONException
import com.netflix.android.org.json.JSONObject
import com.netflix.mediaclient.service.deviceauth.api.DeviceAuthListener
import com.netflix.mediaclient.service.deviceauth.api.ErrorLogger
import com.netflix.mediaclient.service.deviceauth.api.MslProvider
import com.netflix.mediaclient.util.EncodingUtils
import com.netflix.mediaclient.util.MslErrorUtils
import com.netflix.msl.MslException
import java.io.IOException
import java.util.Random
import kotlinx.coroutines.launch

/**
 * Agent that builds the MSL context and client and converts every failure into a Status that is
 * both logged and reported. It sends the MSL requests, listens for device-auth events through
 * DeviceAuthListener, implements MslService, looks up the SDK and device-auth agents in the service
 * registry, and turns MSL errors into a logged status.
 */
class MslAgent(
    private val systemMetricsLogger: ErrorLogger,
    private val cachedKey: String
) : BaseAgent(), CompositeMetricsCollector, MslService, DeviceAuthListener, MslProvider {
    companion object {

        /**
         * Exposed as static fields so Java callers can read them without going through the
         * companion.
         */
        @JvmField
        var compositeMetricsId: Int = -1275506643
        @JvmField
        var statefulMetricsId: Int = 352368369
        @JvmField
        var addMetricsId: Int = -99471386
        @JvmField
        var buildId: Int = -1739658084
        @JvmField
        var createMetricsId: Int = 226800506
        @JvmField
        var latestDiffId: Int = 2006666801
        // Counters that drive the opaque branches of the string decoder.
        private var decodeIndex: Int = 1
        /**
         * Shared by every decode call; the counters below are always reduced modulo 128, keeping
         * them in 0..127.
         */
        private var decodeChars: CharArray? = null
        private var decodeIndexNext: Int = 0
        private var cpuFrequencyValue: Long = 0
        // Counters that drive the opaque branches of the other members.
        private var processorCountFromProc: Int = 1
        private var totalCores: Int = 0
        @JvmField
        var toStringId: Int = -1629197858

        /**
         * Decodes [length] characters of [decodeChars] starting at [offset] with [key]
         * and stores the resulting string in out[0].
         */
        private fun decode(length: Int, offset: Int, key: Char, out: Array<Any?>) {
            try {
                val zero = 2 % 2
                val cursor = DecodeCursor()
                val values = LongArray(length)
                cursor.index = 0
                val step = decodeIndex + 95
                decodeIndexNext = step % 128
                val branch = step % 2
                // The loop ends only because the reflective advance call moves cursor.index
                // forward; the same cursor is passed as both arguments.
                while (cursor.index < length) {
                    val position = cursor.index
                    // decodeChars must be set and hold at least offset + length characters, or
                    // this throws.
                    val encoded = decodeChars!![offset + position]
                    // The resolved Method is cached under this id, so resolve runs only on a cache
                    // miss.
                    var expandMethod = MethodCache.lookup(-1964049540)
                    if (expandMethod == null) {
                        expandMethod = MethodCache.resolve((android.os.Process.myTid() shr 22).toChar(),
                                android.os.Process.getGidForName("") + 110,
                                48 - (ViewConfiguration.getMaximumFlingVelocity() shr 16), -259562143, false, "h",
                                arrayOf<Class<*>>(Int::class.javaPrimitiveType!!))
                    }
                    // Reflective invocation wraps any failure of the target, so the catch at the
                    // end rethrows its cause to surface the original exception.
                    val expanded = (expandMethod as Method).invoke(null, encoded.code) as Long
                    var mixMethod = MethodCache.lookup(1890767345)
                    if (mixMethod == null) {
                        mixMethod = MethodCache.resolve((-1 - android.os.Process.getGidForName("")).toChar(),
                                109 - KeyEvent.getDeadChar(0, 0), 48 - (KeyEvent.getMaxKeyCode() shr 16), 182145004,
                                false, "o", arrayOf<Class<*>>(Long::class.javaPrimitiveType!!,
                                Long::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!,
                                Int::class.javaPrimitiveType!!))
                    }
                    // Each position yields one long, computed from the expanded character, its
                    // index, cpuFrequencyValue and the key, so equal inputs at different positions
                    // give different values.
                    values[position] = (mixMethod as Method).invoke(null, expanded, position.toLong(),
                            cpuFrequencyValue, key.code) as Long
                    var advanceMethod = MethodCache.lookup(814326254)
                    if (advanceMethod == null) {
                        advanceMethod = MethodCache.resolve((-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                                109 - Color.green(0), AndroidCharacter.getMirror('0').code, 1256210419, false, "m",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (advanceMethod as Method).invoke(null, cursor, cursor)
                }
                // The second pass narrows each long to Int and then Char, keeping only its low 16
                // bits.
                val chars = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    val step2 = decodeIndexNext + 7
                    decodeIndex = step2 % 128
                    if (step2 % 2 == 0) {
                        chars[cursor.index] = values[cursor.index].toInt().toChar()
                        var advanceMethod = MethodCache.lookup(814326254)
                        if (advanceMethod == null) {
                            advanceMethod = MethodCache.resolve((ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                                    TextUtils.indexOf("", '0', 0) + 110, 47 - TextUtils.indexOf("", '0', 0, 0),
                                    1256210419, false, "m", arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (advanceMethod as Method).invoke(null, cursor, cursor)
                        74 / 0
                    } else {
                        chars[cursor.index] = values[cursor.index].toInt().toChar()
                        var advanceMethod = MethodCache.lookup(814326254)
                        if (advanceMethod == null) {
                            advanceMethod = MethodCache.resolve((ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                                    (ViewConfiguration.getTouchSlop() shr 8) + 109,
                                    TextUtils.indexOf("", "", 0, 0) + 48, 1256210419, false, "m",
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (advanceMethod as Method).invoke(null, cursor, cursor)
                    }
                }
                // The result goes into slot 0 of the caller's one-element array; callers cast it
                // to String and intern it.
                out[0] = String(chars)
            } catch (e: Throwable) {
                // Reflective calls wrap their failures; rethrow the underlying cause.
                throw e.cause ?: e
            }
        }

        /**
         * Finds the user agent by a decoded name instead of by class; the cast throws
         * ClassCastException if another agent type is registered under that name.
         */
        private fun lookUpUserAgent(agent: MslAgent): UserAgent {
            val zero = 2 % 2
            val step = totalCores + 23
            processorCountFromProc = step % 128
            val branch = step % 2
            val registry = agent.getServiceRegistry()
            val maxVolume = AudioTrack.getMaxVolume()
            val nameOut = arrayOfNulls<Any>(1)
            decode((if (maxVolume > 0.0F) 1 else if (maxVolume == 0.0F) 0 else -1) + 8,
                    2540 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    KeyEvent.normalizeMetaState(0).toChar(), nameOut)
            // Interning gives the registry the canonical instance of the name string.
            val userAgent = registry.agentNamed((nameOut[0] as String).intern()) as UserAgent
            val step2 = totalCores + 19
            processorCountFromProc = step2 % 128
            if (step2 % 2 == 0) {
                throw NullPointerException()
            }
            return userAgent
        }

        // Values mixed into the arguments of each dispatched call.
        @JvmField var handleJsonJitter = -1011885383
        @JvmField var auxNoise = -1275506643
        @JvmField var checkReadyNoise = -99471386
        @JvmField var auxJitter = -1739658084
        @JvmField var processResponseJitter = 1456902236
        @JvmField var auxSalt = 2006666801
        @JvmField var auxMask = -1856975968
        /**
         * These two counters are only ever assigned a non-negative sum modulo 128, so both stay
         * within 0..127.
         */
        private var branchCounter = 1
        private var branchIndex = 0
        @JvmField var processResponseMask = -48400567
        @JvmField var handleJsonNoise = -505573058
        @JvmField var processResponseNoise = 965032794
        @JvmField var processResponseSalt = -1629197858
        @JvmField var checkReadyJitter = -1823680218

        /**
         * args[0] must be a JSONObject, or the cast throws. Bytes are returned only when the
         * nested object lacks the check key and holds a decodable value string. Every other path
         * returns null.
         */
        private fun extractPayloadImpl(args: Array<Any?>): Any? {
            val json = args[0] as JSONObject
            val zero = 2 % 2
            val rootKeyLength = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 9
            val maxVolume = AudioTrack.getMaxVolume()
            val rootKeyOffset = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 1049
            val rootKeySeed = TextUtils.getCapsMode("", 0, 0).toChar()
            val rootKeyOut = arrayOfNulls<Any>(1)
            decode(rootKeyLength, rootKeyOffset, rootKeySeed, rootKeyOut)
            // Without the root key, the method returns null before it reads anything else.
            val hasRoot = json.isValid((rootKeyOut[0] as String).intern())
            var payload: ByteArray? = null
            if (!hasRoot) {
                return null
            }
            val nestedKeyLength = 9 - View.MeasureSpec.getMode(0)
            val nestedKeyOffset = (ViewConfiguration.getFadingEdgeLength() shr 16) + 1050
            val nestedKeySeed = (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar()
            val nestedKeyOut = arrayOfNulls<Any>(1)
            decode(nestedKeyLength, nestedKeyOffset, nestedKeySeed, nestedKeyOut)
            // The nested object is read under a second key, and the checks below apply to this
            // object rather than the root.
            val nested = json.getMetric((nestedKeyOut[0] as String).intern())
            val checkKeyLength = (android.os.Process.myPid() shr 22) + 5
            val checkKeyOffset = KeyEvent.getModifierMetaStateMask().toByte() + 1060
            val checkKeySeed = Color.blue(0).toChar()
            val checkKeyOut = arrayOfNulls<Any>(1)
            decode(checkKeyLength, checkKeyOffset, checkKeySeed, checkKeyOut)
            // When the check key is present, the value key is skipped and only a numeric code is
            // logged.
            if (!nested.isValid((checkKeyOut[0] as String).intern())) {
                val valueKeyLength = 7 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                val valueKeyOffset = Gravity.getAbsoluteGravity(0, 0) + 1120
                val valueKeySeed = KeyEvent.normalizeMetaState(0).toChar()
                val valueKeyOut = arrayOfNulls<Any>(1)
                decode(valueKeyLength, valueKeyOffset, valueKeySeed, valueKeyOut)
                // The fallback is null, so an absent value is handled by the null check below.
                val encoded: String? = nested.optString((valueKeyOut[0] as String).intern(), null)
                // A missing value string is logged as an error, and null is returned without
                // attempting to decode.
                if (encoded == null) {
                    val step = branchCounter + 103
                    branchIndex = step % 128
                    val parity = step % 2
                    val tagLength = Drawable.resolveOpacity(0, 0) + 12
                    val tagOffset = 8 - (ViewConfiguration.getTouchSlop() shr 8)
                    val tagSeed = (15599 - TextUtils.indexOf("", "")).toChar()
                    val tagOut = arrayOfNulls<Any>(1)
                    decode(tagLength, tagOffset, tagSeed, tagOut)
                    val tag = (tagOut[0] as String).intern()
                    val messageLength = 85 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    val messageOffset = 1128 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)
                    val messageSeed = (KeyEvent.keyCodeFromString("") + 30173).toChar()
                    val messageOut = arrayOfNulls<Any>(1)
                    decode(messageLength, messageOffset, messageSeed, messageOut)
                    Log.e(tag, (messageOut[0] as String).intern())
                    return null
                }
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val tagLength = 13 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val tagOffset = 9 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)
                val tagSeed = (15599 - View.combineMeasuredStates(0, 0)).toChar()
                val tagOut = arrayOfNulls<Any>(1)
                decode(tagLength, tagOffset, tagSeed, tagOut)
                val tag = (tagOut[0] as String).intern()
                val messageLength = (ViewConfiguration.getWindowTouchSlop() shr 8) + 46
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val messageOffset = 1213 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val messageSeed = (1 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar()
                val messageOut = arrayOfNulls<Any>(1)
                decode(messageLength, messageOffset, messageSeed, messageOut)
                // The encoded string is logged before conversion, so it appears even when the
                // conversion fails.
                Log.d(tag, (messageOut[0] as String).intern(), encoded)
                // A conversion failure is logged and not rethrown, and payload keeps its initial
                // null.
                try {
                    payload = EncodingUtils.toBytes(encoded)
                } catch (e: Throwable) {
                    val catchKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val errorTagLength = 13 - (if (catchKeyTimeout < 0L) -1 else if (catchKeyTimeout == 0L) 0 else 1)
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val errorTagOffset = (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 9
                    val errorTagSeed = (ExpandableListView.getPackedPositionGroup(0L) + 15599).toChar()
                    val errorTagOut = arrayOfNulls<Any>(1)
                    decode(errorTagLength, errorTagOffset, errorTagSeed, errorTagOut)
                    val errorTag = (errorTagOut[0] as String).intern()
                    val catchCpuTime = android.os.Process.getElapsedCpuTime()
                    val errorMessageLength = 43 - (if (catchCpuTime < 0L) -1 else if (catchCpuTime == 0L) 0 else 1)
                    val errorMessageOffset = 1258 - TextUtils.indexOf("", "")
                    val errorMessageSeed = (52479 - MotionEvent.axisFromString("")).toChar()
                    val errorMessageOut = arrayOfNulls<Any>(1)
                    decode(errorMessageLength, errorMessageOffset, errorMessageSeed, errorMessageOut)
                    Log.e(errorTag, e, (errorMessageOut[0] as String).intern())
                }
                return payload
            }
            val step = branchCounter + 47
            branchIndex = step % 128
            val parity = step % 2
            val codeKeyLength = 5 - ExpandableListView.getPackedPositionGroup(0L)
            val codeKeyOffset = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 1059
            val codeKeySeed = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
            val logArgs = arrayOfNulls<Any>(1)
            val codeKeyOut = arrayOfNulls<Any>(1)
            decode(codeKeyLength, codeKeyOffset, codeKeySeed, codeKeyOut)
            // The code defaults to 0 when the key is absent, so a logged 0 cannot be told apart
            // from a missing code.
            val code = nested.optInt((codeKeyOut[0] as String).intern(), 0)
            val minVolume = AudioTrack.getMinVolume()
            val tagLength = 12 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
            val tagOffset = View.combineMeasuredStates(0, 0) + 8
            val tagSeed = (15598 - TextUtils.indexOf("", '0', 0)).toChar()
            val tagOut = arrayOfNulls<Any>(1)
            decode(tagLength, tagOffset, tagSeed, tagOut)
            val tag = (tagOut[0] as String).intern()
            val messageLength = 56 - (android.os.Process.myTid() shr 22)
            val maxVolumeLevel = AudioTrack.getMaxVolume()
            val messageOffset = 1065 - (if (maxVolumeLevel > 0.0f) 1 else if (maxVolumeLevel == 0.0f) 0 else -1)
            val complexToFloat = TypedValue.complexToFloat(0)
            val messageSeed = ((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 44263).toChar()
            val messageOut = arrayOfNulls<Any>(1)
            decode(messageLength, messageOffset, messageSeed, messageOut)
            val message = (messageOut[0] as String).intern()
            logArgs[0] = code
            Log.i(tag, message, *logArgs)
            // This branch only logs the code and never yields a payload.
            return null
        }

        private fun logAndAccept(): Boolean {
            val zero = 2 % 2
            val step = branchIndex + 53
            branchCounter = step % 128
            val parity = step % 2
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val tagLength = (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 12
            val tagOffset = TextUtils.getCapsMode("", 0, 0) + 8
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val tagSeed = (15598 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)).toChar()
            val tagOut = arrayOfNulls<Any>(1)
            decode(tagLength, tagOffset, tagSeed, tagOut)
            val tag = (tagOut[0] as String).intern()
            val messageLength = 30 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
            val messageOffset = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 1989
            val messageSeed = (5099 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)).toChar()
            val messageOut = arrayOfNulls<Any>(1)
            decode(messageLength, messageOffset, messageSeed, messageOut)
            Log.d(tag, (messageOut[0] as String).intern())
            val next = branchCounter + 35
            branchIndex = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return true
        }

        /**
         * args[0] must be an MslAgent, or the cast throws a ClassCastException.
         */
        private fun clientIdImpl(args: Array<Any?>): Any? {
            val agent = args[0] as MslAgent
            val zero = 2 % 2
            val step = branchIndex + 89
            branchCounter = step % 128
            val parity = step % 2
            val clientId = agent.clientId
            if (parity == 0) {
                (null as Any?)!!.hashCode()
                throw NullPointerException()
            }
            return clientId
        }

        /**
         * Runs refresh(false) off the caller's path. Any Throwable is logged and swallowed, so a
         * failed refresh never propagates out of here.
         */
        private fun runRefresh(agent: MslAgent) {
            val zero = 2 % 2
            val step = branchIndex + 31
            branchCounter = step % 128
            val parity = step % 2
            // A failed refresh causes an early return here, so the counter update after the try
            // block runs only on success.
            try {
                agent.refresh(false)
            } catch (e: Throwable) {
                val tagLength = TextUtils.lastIndexOf("", '0') + 13
                val tagOffset = 8 - View.combineMeasuredStates(0, 0)
                val tagSeed = (15599 - Color.argb(0, 0, 0, 0)).toChar()
                val tagOut = arrayOfNulls<Any>(1)
                decode(tagLength, tagOffset, tagSeed, tagOut)
                val tag = (tagOut[0] as String).intern()
                val messageLength = 40 - (ViewConfiguration.getEdgeSlop() shr 16)
                val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val messageOffset = 2500 - (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1)
                val messageSeed = View.resolveSize(0, 0).toChar()
                val messageOut = arrayOfNulls<Any>(1)
                decode(messageLength, messageOffset, messageSeed, messageOut)
                Log.e(tag, e, (messageOut[0] as String).intern())
                return
            }
            val next = branchIndex + 37
            branchCounter = next % 128
            val nextParity = next % 2
        }

        @JvmField
        var metricsCollectorId = -1275506643

        @JvmField
        var validId = -48400567

        // Opaque branch counters advanced on every call.
        private var flowCounter = 1
        private var flowAccumulator = 0
    }

    /**
     * These lateinit fields must be assigned before any status method runs; each getter reads its
     * Lazy without a check.
     */
    private lateinit var loggerDelegate: ErrorHandler
    private lateinit var metricsCollector: MetricsCollector
    private var systemLogger: com.netflix.msl.client.equals? = null
    private var mslContext: com.netflix.msl.client.c.isValid? = null
    private lateinit var handler: Handler
    private lateinit var logTag: String
    private lateinit var cpuFrequencyLazy: Lazy<LoggingService>
    private lateinit var userAgentLazy: Lazy<UserAgent>
    private lateinit var coreStatsLazy: Lazy<com.netflix.mediaclient.service.deviceauth.CompositeMetrics>
    private lateinit var storageLazy: Lazy<SnapshotSource>

    /**
     * Runs [getLatestDiff] and maps any failure to a [Status].
     */
    private fun compositeStatus(): Status {
        val zero = 2 % 2
        val step = totalCores + 107
        processorCountFromProc = step % 128
        val branch = step % 2
        try {
            if (branch == 0) {
                getLatestDiff()
                (null as Any?)!!.hashCode()
                throw NullPointerException()
            }
            getLatestDiff()
        } catch (e: MslErrorException) {
            val tagOut = arrayOfNulls<Any>(1)
            decode(View.MeasureSpec.makeMeasureSpec(0, 0) + 12, View.MeasureSpec.getSize(0) + 8,
                    (15599 - TextUtils.indexOf("", "", 0)).toChar(), tagOut)
            val tag = (tagOut[0] as String).intern()
            val elapsedNanos = SystemClock.elapsedRealtimeNanos()
            val messageLength = 33 - (if (elapsedNanos < 0L) -1 else if (elapsedNanos == 0L) 0 else 1)
            val messageOffset = 227 - TextUtils.indexOf("", "", 0)
            val complexValue = TypedValue.complexToFloat(0)
            val messageKey = (12678 - (if (complexValue > 0.0F) 1 else if (complexValue == 0.0F) 0 else -1)).toChar()
            val messageOut = arrayOfNulls<Any>(1)
            decode(messageLength, messageOffset, messageKey, messageOut)
            Log.e(tag, e, (messageOut[0] as String).intern())
            // When statusFor gives null, the error is only logged and execution continues to the
            // success recording below.
            val status = statusFor(e)
            if (status != null) {
                // The storage snapshot is read only on failure, so storageLazy is initialized on
                // the first reported error here at the latest.
                reportFailure(status, storage.snapshot, e)
                val doneTagLength = Gravity.getAbsoluteGravity(0, 0) + 12
                val minVolume = AudioTrack.getMinVolume()
                val doneTagOffset = 8 - (if (minVolume > 0.0F) 1 else if (minVolume == 0.0F) 0 else -1)
                val doneTagKey = (TextUtils.lastIndexOf("", '0') + 15600).toChar()
                val doneTagOut = arrayOfNulls<Any>(1)
                decode(doneTagLength, doneTagOffset, doneTagKey, doneTagOut)
                val doneTag = (doneTagOut[0] as String).intern()
                val maxVolume = AudioTrack.getMaxVolume()
                val doneMessageLength = 25 - (if (maxVolume > 0.0F) 1 else if (maxVolume == 0.0F) 0 else -1)
                val doneMessageOffset = 258 - android.os.Process.getGidForName("")
                val doneMessageKey = (View.MeasureSpec.getSize(0) + 8032).toChar()
                val doneMessageOut = arrayOfNulls<Any>(1)
                decode(doneMessageLength, doneMessageOffset, doneMessageKey, doneMessageOut)
                Log.logMessage(doneTag, (doneMessageOut[0] as String).intern())
                return status
            }
        } catch (e: Throwable) {
            // Any other failure is converted by the error handler, and its describe() text is
            // appended to the logged message.
            val status = loggerDelegate.toStatus(e)
            val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val tagLength = (if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1) + 11
            val tagOffset = 7 - TextUtils.lastIndexOf("", '0')
            val elapsed = SystemClock.elapsedRealtime()
            val tagKey = (15600 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1)).toChar()
            val tagOut = arrayOfNulls<Any>(1)
            decode(tagLength, tagOffset, tagKey, tagOut)
            val tag = (tagOut[0] as String).intern()
            val builder = StringBuilder()
            val messageOut = arrayOfNulls<Any>(1)
            decode(TextUtils.lastIndexOf("", '0', 0) + 30, (ViewConfiguration.getLongPressTimeout() shr 16) + 283,
                    (18100 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar(), messageOut)
            Log.e(tag, e,
                    builder.append((messageOut[0] as String).intern()).append(status.describe()).toString())
            reportFailure(status, storage.snapshot, e)
            return status
        }
        // Success is recorded only after getLatestDiff returns without throwing.
        com.netflix.mediaclient.service.deviceauth.errors.CompositeMetrics.SuccessRecorder.record(getContext())
        val status = CommonStatus.OK as Status
        val step2 = processorCountFromProc + 19
        totalCores = step2 % 128
        if (step2 % 2 != 0) {
            (null as Any?)!!.hashCode()
            throw NullPointerException()
        }
        return status
    }

    /**
     * The cast throws if the registered agent is of another type, and the !! throws if none is
     * registered for this class.
     */
    private val statefulAgent: com.netflix.mediaclient.service.core.CompositeMetrics
        get() {
            val zero = 2 % 2
            val step = processorCountFromProc + 31
            totalCores = step % 128
            val branch = step % 2
            val registry = getServiceRegistry()
            if (branch == 0) {
                val agent: Agent? = registry.agentFor(com.netflix.mediaclient.service.core.CompositeMetrics::class.java)
                return agent!! as com.netflix.mediaclient.service.core.CompositeMetrics
            }
            val agent: Agent? = registry.agentFor(com.netflix.mediaclient.service.core.CompositeMetrics::class.java)
            val stateful = agent!! as com.netflix.mediaclient.service.core.CompositeMetrics
            (null as Any?)!!.hashCode()
            throw NullPointerException()
        }

    /**
     * The value is created on first access and reused afterwards; reading before storageLazy is
     * assigned throws UninitializedPropertyAccessException.
     */
    private val storage: SnapshotSource
        get() {
            val zero = 2 % 2
            val step = processorCountFromProc + 49
            totalCores = step % 128
            val branch = step % 2
            val value = storageLazy.value
            val step2 = processorCountFromProc + 43
            totalCores = step2 % 128
            if (step2 % 2 != 0) {
                (null as Any?)!!.hashCode()
                throw NullPointerException()
            }
            return value
        }

    /**
     * Backed by coreStatsLazy; the first read creates the value and later reads return the same
     * instance.
     */
    private val coreStats: com.netflix.mediaclient.service.deviceauth.CompositeMetrics
        get() {
            val zero = 2 % 2
            val step = totalCores + 123
            processorCountFromProc = step % 128
            val branch = step % 2
            val value = coreStatsLazy.value
            val step2 = processorCountFromProc + 111
            totalCores = step2 % 128
            val branch2 = step2 % 2
            return value
        }

    /**
     * Backed by userAgentLazy, which must be assigned before the first read.
     */
    private val userAgent: UserAgent
        get() {
            val zero = 2 % 2
            val step = processorCountFromProc + 121
            totalCores = step % 128
            val branch = step % 2
            val value = userAgentLazy.value
            val step2 = totalCores + 41
            processorCountFromProc = step2 % 128
            if (step2 % 2 == 0) {
                16 / 0
            }
            return value
        }

    /**
     * Backed by cpuFrequencyLazy; like the other lazy getters, it only changes the counters and
     * otherwise returns the cached value.
     */
    private val cpuFrequency: LoggingService
        get() {
            val zero = 2 % 2
            val step = processorCountFromProc + 85
            totalCores = step % 128
            val value: LoggingService
            if (step % 2 != 0) {
                value = cpuFrequencyLazy.value
                22 / 0
            } else {
                value = cpuFrequencyLazy.value
            }
            val step2 = processorCountFromProc + 67
            totalCores = step2 % 128
            val branch = step2 % 2
            return value
        }

    /**
     * Reports the fatal blacklisted-device code with no extra data, then always returns
     * BLACKLISTED.
     */
    private fun blacklistStatus(): Status {
        val zero = 2 % 2
        val step = totalCores + 45
        processorCountFromProc = step % 128
        val branch = step % 2
        loggerDelegate.report(com.netflix.mediaclient.service.error.types.CompositeMetrics.msl,
                StatusCode.MSL_BLACKLISTED_DEVICE_FATAL, null)
        val status = CommonStatus.BLACKLISTED as Status
        val step2 = totalCores + 121
        processorCountFromProc = step2 % 128
        if (step2 % 2 == 0) {
            (null as Any?)!!.hashCode()
            throw NullPointerException()
        }
        return status
    }

    /**
     * Builds the MSL context and client; on success it stores the client and refreshes storage
     * state, and any failure is logged and reported, giving NO_NETWORK or FAILURE.
     */
    private fun createStatus(): Status {
        val zero = 2 % 2
        val clientMetricsCollector = MslAuthConfig(coreStats) as com.netflix.msl.client.c.getMetrics
        val newContext = AppMslContext(
            getContext(),
            userAgent,
            statefulAgent,
            loggerDelegate,
            getServiceRegistry().provider()
        ) as com.netflix.msl.client.c.isValid
        // Assigned before the client is constructed, so mslContext holds the new context even if
        // construction below throws.
        mslContext = newContext

        // systemLogger is assigned only after construction succeeds; on failure it keeps its
        // earlier value, null at first.
        val system: com.netflix.msl.client.equals = try {
            com.netflix.msl.client.hashCode.CompositeMetrics(clientMetricsCollector, newContext)
        } catch (ex: EsnMigrationFailedNoNetworkException) {
            val threadMillis = SystemClock.currentThreadTimeMillis()
            val tagLength = 13 - (if (threadMillis < -1L) -1 else if (threadMillis == -1L) 0 else 1)
            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            val tagOffset = (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 9
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val tagKey = ((if (scrollFriction > 0.0F) 1 else if (scrollFriction == 0.0F) 0 else -1) + 15598).toChar()
            val tagOut = arrayOfNulls<Any>(1)
            decode(tagLength, tagOffset, tagKey, tagOut)
            val tag = (tagOut[0] as String).intern()
            val fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F)
            val messageLength = 82 - (if (fraction > 0.0F) 1 else if (fraction == 0.0F) 0 else -1)
            val messageOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 122
            val elapsedNanos = SystemClock.elapsedRealtimeNanos()
            val messageKey = (36522 - (if (elapsedNanos < 0L) -1 else if (elapsedNanos == 0L) 0 else 1)).toChar()
            val messageOut = arrayOfNulls<Any>(1)
            decode(messageLength, messageOffset, messageKey, messageOut)
            Log.e(tag, ex, (messageOut[0] as String).intern())
            val __result = CommonStatus.NO_NETWORK as Status
            reportFailure(__result, storage.snapshot, ex)
            return __result
        } catch (throwable: Throwable) {
            val tagLength = Color.alpha(0) + 12
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val tagOffset = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 8
            val tagKey = (15599 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar()
            val tagOut = arrayOfNulls<Any>(1)
            decode(tagLength, tagOffset, tagKey, tagOut)
            val tag = (tagOut[0] as String).intern()
            val messageOut = arrayOfNulls<Any>(1)
            decode(-16777192 - Color.rgb(0, 0, 0), ExpandableListView.getPackedPositionChild(0L) + 204,
                    (View.MeasureSpec.getMode(0) + 18856).toChar(), messageOut)
            Log.e(tag, throwable, (messageOut[0] as String).intern())
            val __result = CommonStatus.FAILURE as Status
            reportFailure(__result, storage.snapshot, throwable)
            return __result
        }

        val step = processorCountFromProc + 43
        totalCores = step % 128
        val branch = step % 2
        // The client is stored before StorageState.refresh() runs, so the refresh sees the new
        // client.
        systemLogger = system
        StorageState.refresh()
        val status = CommonStatus.OK as Status
        val step2 = totalCores + 41
        processorCountFromProc = step2 % 128
        val branch2 = step2 % 2
        return status
    }

    /**
     * This is a lateinit property, so reading it before assignment throws
     * UninitializedPropertyAccessException. startRefresh reads it on both of its paths.
     */
    private lateinit var mslClient: com.netflix.msl.client.equals
    private val clientId: String

    @Throws(JSONException::class, IOException::class, MslException::class, MslErrorException::class)
    private fun processResponse(response: JSONObject, value: Long, flag: Boolean) {
        // The receiver comes first in the argument array, followed by the parameters in
        // declaration order. dispatch receives the array as a single argument.
        val args = arrayOf<Any?>(this, response, value, flag)
        // Each call replaces the stored companion value with its product, so successive calls pass
        // different numbers. Int multiplication wraps on overflow instead of throwing.
        val noise = (processResponseNoise * 2139025915).also { processResponseNoise = it }
        val mask = (processResponseMask * 2136926014).also { processResponseMask = it }
        val salt = (processResponseSalt * -1190288573).also { processResponseSalt = it }
        dispatch(1200736091, (processResponseJitter * -1293997119).also { processResponseJitter = it }, noise, args, salt, -1200736090, mask)
    }

    /**
     * dispatch returns Any?, and the cast to Boolean throws if the result is null or of another
     * type.
     */
    private fun checkReady(flag: Boolean): Boolean {
        val args = arrayOf<Any?>(this, flag)
        // getElapsedCpuTime returns a Long, and toInt keeps only its low 32 bits, so the value can
        // be negative after a long run.
        val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
        val priority = Thread.currentThread().priority
        val noise = (checkReadyNoise * 1874720749).also { checkReadyNoise = it }
        return dispatch(1658307697, (checkReadyJitter * -1212393463).also { checkReadyJitter = it }, cpuTime, args, noise, -1658307690, priority) as Boolean
    }

    @Throws(JSONException::class, IOException::class, MslException::class, MslErrorException::class)
    private fun startRefresh() {
        val zero = 2 % 2
        // branchIndex always stays within 0..127, so step falls in 91..218 and branchCounter
        // becomes step % 128. For example, a branchIndex of 100 gives a step of 191 and a
        // branchCounter of 63.
        val step = branchIndex + 91
        branchCounter = step % 128
        val client: com.netflix.msl.client.equals
        if (step % 2 == 0) {
            client = mslClient
            val trap = 26 / 0
        } else {
            client = mslClient
        }
        // When the client reports true here, the refresh runs synchronously with refresh(true) and
        // the method returns. Otherwise it falls through to the launched path.
        if (client.getMetrics()) {
            val tagLength = Drawable.resolveOpacity(0, 0) + 12
            val tagOffset = TextUtils.indexOf("", '0', 0, 0) + 9
            val tagSeed = (15599 - View.combineMeasuredStates(0, 0)).toChar()
            val tagOut = arrayOfNulls<Any>(1)
            // decode writes its result into the single slot of the out array. The cast to
            // String that follows throws if that slot is left null.
            decode(tagLength, tagOffset, tagSeed, tagOut)
            // intern returns the canonical instance, so repeated calls produce identical String
            // references for equal text.
            val tag = (tagOut[0] as String).intern()
            val messageLength = (ViewConfiguration.getTouchSlop() shr 8) + 50
            val messageOffset = 730 - (ViewConfiguration.getTouchSlop() shr 8)
            val messageSeed = (TextUtils.indexOf("", '0') + 1).toChar()
            val messageOut = arrayOfNulls<Any>(1)
            decode(messageLength, messageOffset, messageSeed, messageOut)
            Log.d(tag, (messageOut[0] as String).intern())
            refresh(true)
            return
        }
        val tagLength = View.resolveSize(0, 0) + 12
        val tagOffset = (android.os.Process.myTid() shr 22) + 8
        val tagSeed = (15599 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar()
        val tagOut = arrayOfNulls<Any>(1)
        decode(tagLength, tagOffset, tagSeed, tagOut)
        val tag = (tagOut[0] as String).intern()
        val messageLength = TextUtils.lastIndexOf("", '0', 0, 0) + 54
        val messageOffset = TextUtils.getOffsetAfter("", 0) + 780
        val messageSeed = Gravity.getAbsoluteGravity(0, 0).toChar()
        val messageOut = arrayOfNulls<Any>(1)
        decode(messageLength, messageOffset, messageSeed, messageOut)
        Log.d(tag, (messageOut[0] as String).intern())
        // The client is not ready yet, so the refresh continues on the agent's coroutine scope.
        launch { refreshRunnable(this@MslAgent) }
    }

    /**
     * Maps an MSL error code to a Status. Reset is checked first, then reauthentication, then
     * retry, so a code matching several categories gets the earliest one. Returns null when the
     * code matches none of them.
     */
    private fun handleMslError(error: MslErrorException): Status? {
        val zero = 2 % 2
        val step = branchIndex + 55
        branchCounter = step % 128
        val parity = step % 2
        // The code is read once and reused for every category check below.
        val code: com.netflix.msl.c.putMetric = error.diff()
        if (!MslErrorUtils.requiresReset(code)) {
            if (MslErrorUtils.requiresReauthentication(code)) {
                val tagLength = (ViewConfiguration.getScrollBarSize() shr 8) + 12
                val tagOffset = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 8
                val length = PointF.length(0.0f, 0.0f)
                val tagSeed = ((if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 15599).toChar()
                val tagOut = arrayOfNulls<Any>(1)
                decode(tagLength, tagOffset, tagSeed, tagOut)
                val tag = (tagOut[0] as String).intern()
                val messageLength = 123 - TextUtils.getOffsetAfter("", 0)
                val messageOffset = 412 - (KeyEvent.getMaxKeyCode() shr 16)
                val messageSeed = KeyEvent.normalizeMetaState(0).toChar()
                val messageOut = arrayOfNulls<Any>(1)
                decode(messageLength, messageOffset, messageSeed, messageOut)
                Log.d(tag, (messageOut[0] as String).intern())
                // The original exception is passed through so that the returned Status can carry
                // it.
                val status = reauthenticationStatus(error)
                val next = branchIndex + 25
                branchCounter = next % 128
                val nextParity = next % 2
                return status
            }
            if (MslErrorUtils.requiresRetry(code)) {
                val tagLength = 12 - ExpandableListView.getPackedPositionGroup(0L)
                val tagOffset = ImageFormat.getBitsPerPixel(0) + 9
                val tagSeed = (15599 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar()
                val tagOut = arrayOfNulls<Any>(1)
                decode(tagLength, tagOffset, tagSeed, tagOut)
                val tag = (tagOut[0] as String).intern()
                val messageLength = 106 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                val length = PointF.length(0.0f, 0.0f)
                val messageOffset = 535 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
                val messageSeed = ((ViewConfiguration.getScrollBarSize() shr 8) + 62439).toChar()
                val messageOut = arrayOfNulls<Any>(1)
                decode(messageLength, messageOffset, messageSeed, messageOut)
                Log.d(tag, (messageOut[0] as String).intern())
                val status = retryStatus(error)
                val next = branchCounter + 117
                branchIndex = next % 128
                val nextParity = next % 2
                return status
            }
            // No category applies, and null tells the caller that this handler produced no Status.
            val next = branchIndex + 119
            branchCounter = next % 128
            val nextParity = next % 2
            return null
        }
        val minVolume = AudioTrack.getMinVolume()
        val tagLength = 12 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
        val maxVolume = AudioTrack.getMaxVolume()
        val tagOffset = 9 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
        val tagSeed = (15599 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar()
        val tagOut = arrayOfNulls<Any>(1)
        decode(tagLength, tagOffset, tagSeed, tagOut)
        val tag = (tagOut[0] as String).intern()
        val messageLength = 99 - TextUtils.indexOf("", '0', 0)
        val messageOffset = 311 - KeyEvent.getModifierMetaStateMask().toByte()
        val messageSeed = (8071 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar()
        val messageOut = arrayOfNulls<Any>(1)
        decode(messageLength, messageOffset, messageSeed, messageOut)
        Log.d(tag, (messageOut[0] as String).intern())
        // The reset path is reached only when requiresReset matches, before either of the other
        // checks runs.
        return resetStatus()
    }

    @Throws(MslException::class)
    private fun handleJson(json: JSONObject, flag: Boolean) {
        // The argument array has the same layout as in processResponse: the receiver first, then
        // the parameters in order.
        val args = arrayOf<Any?>(this, json, flag)
        val noise = (handleJsonNoise * -1434415407).also { handleJsonNoise = it }
        val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
        val priority = Thread.currentThread().priority
        dispatch(-1715778220, (handleJsonJitter * 1253670116).also { handleJsonJitter = it }, noise, args, priority, 1715778220, cpuTime)
    }

    @Throws(JSONException::class, IOException::class, MslException::class, MslErrorException::class)
    private fun execute(path: String, body: ByteArray?, flag: Boolean): ByteArray? {
        val args = arrayOf<Any?>(this, path, body, flag)
        // maxMemory returns a Long, and toInt truncates it. If the runtime has no limit,
        // Long.MAX_VALUE becomes -1.
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        val nextInt = Random().nextInt()
        val myUid = android.os.Process.myUid()
        // The thread id, uid, truncated memory limit and a fresh random value go into dispatch
        // together with the packed request arguments.
        return dispatch(-2062534063, android.os.Process.myTid(), maxMemory, args, myUid, 2062534068, nextInt) as ByteArray?
    }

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
        decode(decodeStart, decodeLength, decodeKey, decoded)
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
}
