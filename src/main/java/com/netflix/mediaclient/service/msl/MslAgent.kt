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

/**
 * Agent that builds the MSL context and client and converts every failure into a Status that is
 * both logged and reported.
 */
class MslAgent : BaseAgent(), CompositeMetricsCollector, MslService {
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
}
