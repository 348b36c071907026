/*
 * Builds an MSL context and client for the agent, runs a first refresh through that client, and
 * then serves the token, wrap and request operations from the same client. doInit calls evaluate,
 * which builds the context and client in createStatus and runs the refresh through compositeStatus
 * and startRefresh. It publishes one Status through onInitComplete, and calls createStatus once
 * more when the combined attempt fails. The request paths go through the companion's dispatch,
 * which picks a case from a mix of its integer arguments and reads the real parameters from an
 * args array; instance methods and dispatch cases call back into each other with the same base and
 * selector pairs. The companion's counters and keys are statics shared by every instance, while
 * the client fields, retry counters and lazies belong to each agent.
 */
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
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.service.deviceauth.msl.MslTokenSource
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import com.netflix.mediaclient.util.ServerTimeUtil
import com.netflix.games.internal.Timing
import com.netflix.mediaclient.service.NetflixService
import com.netflix.mediaclient.service.deviceauth.api.DeviceAuthClient
import com.netflix.mediaclient.util.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import android.os.Process
import android.util.Patterns
import com.netflix.mediaclient.android.app.StatusValues
import com.netflix.mediaclient.util.CpuFrequencyMetricsCollectorInitializer1
import com.netflix.mediaclient.util.backoff.BackoffPolicy
import com.netflix.mediaclient.util.wtf
import java.util.Locale
import java.nio.ByteBuffer
import android.content.Context
import android.os.Looper
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.AgentRegistry
import com.netflix.mediaclient.service.deviceauth.drm.CryptoConfig
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import java.util.concurrent.ConcurrentLinkedQueue
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * Agent that builds the MSL context and client and converts every failure into a Status that is
 * both logged and reported. It sends the MSL requests, listens for device-auth events through
 * DeviceAuthListener, implements MslService, looks up the SDK and device-auth agents in the service
 * registry, and turns MSL errors into a logged status. It keeps the users' MSL tokens (the token
 * store the user agent asks), routes its requests through one numeric dispatch, refreshes the app
 * boot with backoff, and wraps payloads with the MSL client. Its log tags, messages and JSON keys
 * are hidden strings, read through [decode].
 */
class MslAgent(
    platformClientContext: PlatformClientContext,
    private val systemMetricsLogger: ErrorLogger,
    private val cachedKey: String
) : BaseAgent(platformClientContext, emptyList()), CompositeMetricsCollector, MslService, DeviceAuthListener, MslProvider,
    MslTokenSource, NetflixService, DeviceAuthClient, MslTransport,
    com.netflix.mediaclient.service.deviceauth.metrics.CompositeMetricsCollector,
    com.netflix.mediaclient.service.deviceauth.e.CompositeMetricsCollector, putMetric {
    /**
     * Everything in the companion is a static shared by all MslAgent instances and all threads.
     * The counters and key fields are plain vars with no locking, so concurrent calls can
     * interleave their read-modify-write updates. The helpers here take the agent as an argument,
     * or inside args, instead of reading it from this.
     */
    companion object {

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
         * The character table that decode reads from, at offset plus position. It must be filled
         * before the first decode, because the read goes through !! and a null table throws
         * NullPointerException. The catch in decode then rethrows that exception, which has no
         * cause.
         */
        private var decodeChars: CharArray? = null
        /**
         * Written at the start of every decode as (decodeIndex + 95) % 128 and read by the second
         * loop. The two counters therefore feed each other across calls, and % 128 keeps both in
         * 0..127.
         */
        private var decodeIndexNext: Int = 0
        /**
         * Passed unchanged as the third argument of the mix method for every position of every
         * decoded string. One value applies to all strings.
         */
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
                // The cursor carries the loop position, so the reflective advance method can move
                // it. Both loops reset index to 0 before they start, which lets one cursor serve
                // both passes.
                val cursor = DecodeCursor()
                val values = LongArray(length)
                cursor.index = 0
                // Example: with decodeIndex at 1, step is 96, so decodeIndexNext becomes 96 and
                // branch is 0. The branch value itself is never read afterwards.
                val step = decodeIndex + 95
                decodeIndexNext = step % 128
                val branch = step % 2
                while (cursor.index < length) {
                    val position = cursor.index
                    // Reads the table at offset + position. Every caller's offset plus length must
                    // stay inside the table, or the read throws ArrayIndexOutOfBoundsException,
                    // which the catch rethrows as is.
                    val encoded = decodeChars!![offset + position]
                    // MethodCache.lookup returns the cached Method for this id, or null. On a
                    // miss, resolve builds it from the listed arguments and parameter types. The
                    // three steps in this loop use three ids, and the advance step reuses one id
                    // in both loops.
                    var expandMethod = MethodCache.lookup(-1964049540)
                    if (expandMethod == null) {
                        expandMethod = MethodCache.resolve((android.os.Process.myTid() shr 22).toChar(),
                                android.os.Process.getGidForName("") + 110,
                                48 - (ViewConfiguration.getMaximumFlingVelocity() shr 16), -259562143, false, "h",
                                arrayOf<Class<*>>(Int::class.javaPrimitiveType!!))
                    }
                    // The method is invoked as a static, with a null receiver. Its boxed result is
                    // cast to Long, so any other return type throws ClassCastException.
                    val expanded = (expandMethod as Method).invoke(null, encoded.code) as Long
                    var mixMethod = MethodCache.lookup(1890767345)
                    if (mixMethod == null) {
                        mixMethod = MethodCache.resolve((-1 - android.os.Process.getGidForName("")).toChar(),
                                109 - KeyEvent.getDeadChar(0, 0), 48 - (KeyEvent.getMaxKeyCode() shr 16), 182145004,
                                false, "o", arrayOf<Class<*>>(Long::class.javaPrimitiveType!!,
                                Long::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!,
                                Int::class.javaPrimitiveType!!))
                    }
                    // The stored value for each position mixes four inputs: the expanded
                    // character, the position as a Long, cpuFrequencyValue and the key's char
                    // code. The same encoded character at two positions can therefore give two
                    // different values.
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
                val chars = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    // Each pass recomputes decodeIndex from decodeIndexNext + 7. Example: 96 + 7 =
                    // 103, so decodeIndex becomes 103 and 103 % 2 is 1, which takes the else
                    // branch.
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
                        // toInt().toChar() keeps only the low 16 bits of the mixed value. Example:
                        // 65601 becomes 65601 - 65536 = 65.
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
                // The result goes into out[0] rather than being returned. Every caller then casts
                // that slot to String and interns it.
                out[0] = String(chars)
            } catch (e: Throwable) {
                // Reflective calls wrap their failures; rethrow the underlying cause.
                throw e.cause ?: e
            }
        }

        /**
         * Looks up the user agent by a decoded name. userAgentLazy runs it at most once per agent,
         * so the registry is consulted on the first use of userAgent.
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
            // agentNamed can return null. The cast to UserAgent then throws, as it also does when
            // the named agent has another type, and the failure surfaces on the first userAgent
            // read.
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
        private var branchCounter = 1
        private var branchIndex = 0
        @JvmField var processResponseMask = -48400567
        @JvmField var handleJsonNoise = -505573058
        @JvmField var processResponseNoise = 965032794
        @JvmField var processResponseSalt = -1629197858
        @JvmField var checkReadyJitter = -1823680218

        private fun extractPayloadImpl(args: Array<Any?>): Any? {
            // Dispatch case 4 lands here with the response JSONObject as args[0]. Any other type
            // throws ClassCastException before any key is read.
            val json = args[0] as JSONObject
            val zero = 2 % 2
            val rootKeyLength = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 9
            val maxVolume = AudioTrack.getMaxVolume()
            val rootKeyOffset = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 1049
            val rootKeySeed = TextUtils.getCapsMode("", 0, 0).toChar()
            val rootKeyOut = arrayOfNulls<Any>(1)
            decode(rootKeyLength, rootKeyOffset, rootKeySeed, rootKeyOut)
            // Without the root key there is nothing to extract, and the method returns null at
            // once.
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
            // The nested object under the second key is what all the following checks read.
            val nested = json.getMetric((nestedKeyOut[0] as String).intern())
            val checkKeyLength = (android.os.Process.myPid() shr 22) + 5
            val checkKeyOffset = KeyEvent.getModifierMetaStateMask().toByte() + 1060
            val checkKeySeed = Color.blue(0).toChar()
            val checkKeyOut = arrayOfNulls<Any>(1)
            decode(checkKeyLength, checkKeyOffset, checkKeySeed, checkKeyOut)
            // The nested object takes one of two paths. If it lacks the checked key, a value
            // string is read and decoded into the payload. If it has that key, only an integer
            // code is read and logged, and the method returns null.
            if (!nested.isValid((checkKeyOut[0] as String).intern())) {
                val valueKeyLength = 7 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                val valueKeyOffset = Gravity.getAbsoluteGravity(0, 0) + 1120
                val valueKeySeed = KeyEvent.normalizeMetaState(0).toChar()
                val valueKeyOut = arrayOfNulls<Any>(1)
                decode(valueKeyLength, valueKeyOffset, valueKeySeed, valueKeyOut)
                // optString with a null default makes a missing value come back as null, not as an
                // empty string, so the next check can tell a missing value apart.
                val encoded: String? = nested.optString((valueKeyOut[0] as String).intern(), null)
                // A missing value string is logged as an error and yields null, the same result
                // the caller sees when the root key is missing.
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
                Log.d(tag, (messageOut[0] as String).intern(), encoded)
                try {
                    // EncodingUtils.toBytes turns the value string into the payload bytes. If it
                    // throws, the catch logs the error, payload stays null, and null is returned
                    // instead of the exception propagating.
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
            // optInt falls back to 0 when the code key is missing or not numeric, so the info log
            // always has a number to print.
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
            return null
        }

        /**
         * Logs a fixed message and reports true. Dispatch case 6 returns this result to its
         * caller.
         */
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
         * Returns the agent's clientId, which init copies from the constructor's cachedKey.
         * describe reaches this through dispatch case 3.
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
         * The body of the agent's utilities Runnable. It runs refresh(false) off the init path, so
         * nothing can return a status to its caller.
         */
        private fun runRefresh(agent: MslAgent) {
            val zero = 2 % 2
            val step = branchIndex + 31
            branchCounter = step % 128
            val parity = step % 2
            try {
                // refresh(false) runs putMetric(force = false). That call sends the execute-shaped
                // arguments with a null endpoint and a null body.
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
            // The event always carries ErrorType.drm, whatever the status. The status code's name
            // and its numeric value, written as text, fill the first two detail fields, and
            // Log.stackTraceString(error) fills the fourth.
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
        /**
         * Private copies of the keys for the calls that dispatch makes into itself. Each key is
         * multiplied by the same factor as the matching instance method's key, so the nested calls
         * and the direct calls change their keys separately.
         */
        @JvmField var errorCheckSeed = -1011885383
        @JvmField var keySeed = -1275506643
        @JvmField var retryCheckSeed = 905923632
        @JvmField var encodeSeed = 352368369
        @JvmField var handleResponseSeed = 1456902236
        @JvmField var encodeSalt = -1856975968
        @JvmField var retryCheckTweak = -936005247
        @JvmField var retryCheckSalt = 1644272001
        private var flowCounterMirror = 0
        @JvmField var encodeEntropy = -838148021
        @JvmField var handleResponseTweak = -48400567
        @JvmField var errorCheckEntropy = -505573058
        @JvmField var handleResponseEntropy = 965032794
        @JvmField var handleResponseSalt = -1629197858

        // Routes a call to the body selected by mixing the key arguments; args carries the real parameters.
        @JvmStatic
        fun dispatch(base: Int, seed: Int, entropy: Int, args: Array<out Any?>, salt: Int, selector: Int, tweak: Int): Any? {
            // By De Morgan, mixA is selector AND base. Example: selector 5 (0101) and base 3
            // (0011) give mixA = 1 (0001).
            val notSelector = selector.inv()
            val notBase = base.inv()
            val mixA = (notSelector or notBase).inv()
            // mixB sets a bit where at least two of the following hold: selector has it, base has
            // it, entropy lacks it. Example: selector 5, base 3 and entropy 0 give 0111.
            val mixB = (notSelector or entropy).inv() or mixA or (notBase or entropy).inv()
            val notEntropy = entropy.inv()
            // mixC sets a bit where entropy has it and exactly one of selector and base has it.
            val mixC = (notEntropy or notBase or selector).inv() or (notSelector or notEntropy or base).inv()
            // All of this is Int arithmetic, so the products, the sum and its square wrap modulo
            // 2^32 instead of overflowing into an error.
            val sum = selector + base + tweak + -195996979 * salt + -904719387 * seed
            val sumSquared = sum * sum
            val spread = selector * 1590984816 + 1398186415 + base * 1590984816 + mixB * 737 + mixA * 737 + mixC * 737 +
                    1590985553 * tweak + -1025631779 * salt + 1121679989 * seed + sumSquared * 622657536
            // The case is chosen by the final wrapped Int. Only the values 1 to 7 have their own
            // branches, and every other value lands in else, so the key arguments must combine to
            // the intended number.
            when (selector * 1886715248 + 940376064 + 1886715248 * base + mixB * -42925423 + mixA * -42925423 +
                    -42925423 * mixC + 1843789824 * tweak + -1389494272 * salt + 1623064576 * seed +
                    1510801408 * sumSquared + spread * spread * -1928134656) {
                // Reads the arguments as agent, response, elapsed time and retry flag. This is the
                // four-slot array that case 5 and processResponse build.
                1 -> {
                    val checkArgs = arrayOfNulls<Any>(3)
                    val instance = args[0] as MslMetrics
                    checkArgs[0] = instance
                    val response = args[1] as JSONObject
                    checkArgs[1] = response
                    // Through Number.toLong(), the slot accepts a boxed Long or a boxed Int.
                    val elapsed = (args[2] as Number).toLong()
                    val retryNow = args[3] as Boolean
                    val flowCheck = 2 % 2
                    val counter = flowCounter + 13
                    flowCounterMirror = counter % 128
                    val parity = counter % 2
                    checkArgs[2] = retryNow
                    val maxMemory = Runtime.getRuntime().maxMemory().toInt()
                    // These factors match evaluateJson's three keys, and the base and selector
                    // constants match too, so this nested check uses the same dispatch shape as
                    // evaluateJson.
                    retryCheckTweak *= 1781028003
                    retryCheckSalt *= 1032616663
                    retryCheckSeed *= 340883556
                    // When the check returns true, the response is logged at info level and the
                    // case returns null. Neither the JSON handler nor deliverResponse runs in that
                    // case.
                    if (dispatch(-156487808, retryCheckSeed, maxMemory, checkArgs, retryCheckSalt, 156487810,
                            retryCheckTweak) as Boolean) {
                        val counter2 = flowCounter + 55
                        flowCounterMirror = counter2 % 128
                        val parity2 = counter2 % 2
                        val tagLength = TextUtils.lastIndexOf("", '0') + 13
                        val tagOffset = Gravity.getAbsoluteGravity(0, 0) + 8
                        val tagKey = (TextUtils.getOffsetAfter("", 0) + 15599).toChar()
                        val tagOut = arrayOfNulls<Any>(1)
                        decryptString(tagLength, tagOffset, tagKey, tagOut)
                        val tag = (tagOut[0] as String).intern()
                        val messageLength = 35 - TextUtils.lastIndexOf("", '0')
                        val messageOffset = 1014 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                        val messageKey = (45111 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar()
                        val messageOut = arrayOfNulls<Any>(1)
                        decryptString(messageLength, messageOffset, messageKey, messageOut)
                        Log.i(tag, (messageOut[0] as String).intern())
                        return null
                    }
                    val errorArgs = arrayOf<Any?>(instance, response, retryNow)
                    errorCheckEntropy *= -1434415407
                    val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
                    val priority = Thread.currentThread().priority
                    errorCheckSeed *= 1253670116
                    // This call uses handleJson's constants and factors, with its own key copies.
                    // It runs before deliverResponse, so an MslException thrown while handling the
                    // JSON skips the server-time update.
                    dispatch(-1715778220, errorCheckSeed, errorCheckEntropy, errorArgs, priority, 1715778220, cpuTime)
                    // deliverResponse runs setMetric, which receives the elapsed value that the
                    // caller put in args[2].
                    instance.deliverResponse(response, elapsed)
                    val counter3 = flowCounter + 111
                    flowCounterMirror = counter3 % 128
                    val parity3 = counter3 % 2
                }
                // Reads the arguments as agent, response and retry flag, and returns whether
                // another request was started.
                2 -> {
                    val instance = args[0] as MslMetrics
                    val response = args[1] as JSONObject
                    val retryNow = args[2] as Boolean
                    val flowCheck = 2 % 2
                    val fieldLength = TextUtils.indexOf("", "") + 5
                    val fieldOffset = ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 1300
                    val fieldKey = (19037 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)).toChar()
                    val fieldOut = arrayOfNulls<Any>(1)
                    decryptString(fieldLength, fieldOffset, fieldKey, fieldOut)
                    // A response without this field counts as a fresh start: the per-agent
                    // retryCount goes back to 0 and the case returns false.
                    if (!response.isValid((fieldOut[0] as String).intern())) {
                        instance.retryCount = 0
                        val counter = flowCounterMirror + 21
                        flowCounter = counter % 128
                        val parity = counter % 2
                    } else {
                        // The counter is incremented before the test, so the first retry sees 1.
                        // Five retries pass, and the sixth call falls through to the warning and
                        // returns false. The counter lives on the instance and is reset when a
                        // response arrives without this field.
                        if (++instance.retryCount <= 5) {
                            val childLength = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 5
                            val childOffset = 1300 - KeyEvent.normalizeMetaState(0)
                            val childKey = (android.os.Process.getElapsedCpuTime().compareTo(0L) + 19035).toChar()
                            val childOut = arrayOfNulls<Any>(1)
                            decryptString(childLength, childOffset, childKey, childOut)
                            val details = response.getMetric((childOut[0] as String).intern())
                            val delayLength = 6 - SystemClock.currentThreadTimeMillis().compareTo(-1L)
                            val delayOffset = Gravity.getAbsoluteGravity(0, 0) + 1357
                            val delayKey = (62831 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar()
                            val delayOut = arrayOfNulls<Any>(1)
                            decryptString(delayLength, delayOffset, delayKey, delayOut)
                            // The delay field is read in seconds and scaled by 1000. Example: 3
                            // gives 3000. A missing field gives -1 * 1000 = -1000, which fails the
                            // > 0 test and takes the immediate-launch branch.
                            val delayMs = details.optInt((delayOut[0] as String).intern(), -1) * 1000
                            // With retryNow set, sendRequest(true) runs synchronously on the
                            // caller's thread, so its exceptions propagate out of this dispatch.
                            if (retryNow) {
                                val tagLength = (ViewConfiguration.getPressedStateDuration() shr 16) + 12
                                val tagOffset = android.os.Process.getGidForName("") + 9
                                val tagKey = (ImageFormat.getBitsPerPixel(0) + 15600).toChar()
                                val tagOut = arrayOfNulls<Any>(1)
                                decryptString(tagLength, tagOffset, tagKey, tagOut)
                                val tag = (tagOut[0] as String).intern()
                                val messageLength = MotionEvent.axisFromString("") + 18
                                val messageOffset = 1362 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                                val messageKey = (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
                                val messageOut = arrayOfNulls<Any>(1)
                                decryptString(messageLength, messageOffset, messageKey, messageOut)
                                Log.d(tag, (messageOut[0] as String).intern())
                                instance.sendRequest(true)
                            } else if (delayMs > 0) {
                                val tagLength = MotionEvent.axisFromString("") + 13
                                val tagOffset = (KeyEvent.getMaxKeyCode() shr 16) + 8
                                val tagKey = (TextUtils.lastIndexOf("", '0', 0, 0) + 15600).toChar()
                                val tagOut = arrayOfNulls<Any>(1)
                                decryptString(tagLength, tagOffset, tagKey, tagOut)
                                val tag = (tagOut[0] as String).intern()
                                val messageLength = 28 - (ViewConfiguration.getLongPressTimeout() shr 16)
                                val messageOffset = TextUtils.getCapsMode("", 0, 0) + 1379
                                val messageKey = (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                                val messageOut = arrayOfNulls<Any>(1)
                                decryptString(messageLength, messageOffset, messageKey, messageOut)
                                Log.i(tag, (messageOut[0] as String).intern(), delayMs)
                                (instance as CoroutineScope).launch {
                                    delay(delayMs.toLong())
                                    instance.sendRequest(false)
                                }
                            } else {
                                val tagLength = SystemClock.elapsedRealtime().compareTo(0L) + 11
                                val tagOffset = (ViewConfiguration.getFadingEdgeLength() shr 16) + 8
                                val tagKey = (-16761617 - Color.rgb(0, 0, 0)).toChar()
                                val tagOut = arrayOfNulls<Any>(1)
                                decryptString(tagLength, tagOffset, tagKey, tagOut)
                                val tag = (tagOut[0] as String).intern()
                                val messageLength = ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 29
                                val messageOffset = 1407 - Color.alpha(0)
                                val messageKey = (61238 - TextUtils.getTrimmedLength("")).toChar()
                                val messageOut = arrayOfNulls<Any>(1)
                                decryptString(messageLength, messageOffset, messageKey, messageOut)
                                Log.i(tag, (messageOut[0] as String).intern())
                                (instance as CoroutineScope).launch {
                                    instance.sendRequest(false)
                                }
                            }
                            return true
                        }
                        val counter = flowCounterMirror + 81
                        flowCounter = counter % 128
                        val parity = counter % 2
                        val tagLength = 60 - AndroidCharacter.getMirror('0').code
                        val tagOffset = (ViewConfiguration.getFadingEdgeLength() shr 16) + 8
                        val tagKey = ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 15599).toChar()
                        val tagOut = arrayOfNulls<Any>(1)
                        decryptString(tagLength, tagOffset, tagKey, tagOut)
                        val tag = (tagOut[0] as String).intern()
                        val messageLength = ExpandableListView.getPackedPositionChild(0L) + 53
                        val messageOffset = 1305 - View.getDefaultSize(0, 0)
                        val messageKey = (56417 - SystemClock.elapsedRealtimeNanos().compareTo(0L)).toChar()
                        val messageOut = arrayOfNulls<Any>(1)
                        decryptString(messageLength, messageOffset, messageKey, messageOut)
                        // Reached on the sixth consecutive retry: the log carries the limit 5 and
                        // the current count, and the case returns false.
                        Log.w(tag, (messageOut[0] as String).intern(), 5, instance.retryCount)
                    }
                    return false
                }
                3 -> return dispatchOverflow(args)
                4 -> return encodeResponse(args)
                // Reads the arguments as agent, endpoint, body and retry flag. This is the array
                // layout that execute and both putMetric request paths build.
                5 -> {
                    val instance = args[0] as MslMetrics
                    val endpoint = args[1] as String
                    val body = args[2] as ByteArray
                    val retryNow = args[3] as Boolean
                    val flowCheck = 2 % 2
                    val counter = flowCounterMirror + 63
                    flowCounter = counter % 128
                    val parity = counter % 2
                    val tagLength = TextUtils.getCapsMode("", 0, 0) + 12
                    val tagOffset = View.resolveSizeAndState(0, 0, 0) + 8
                    val tagKey = ((KeyEvent.getMaxKeyCode() shr 16) + 15599).toChar()
                    val tagOut = arrayOfNulls<Any>(1)
                    decryptString(tagLength, tagOffset, tagKey, tagOut)
                    val tag = (tagOut[0] as String).intern()
                    val startLength = 23 - View.combineMeasuredStates(0, 0)
                    val startOffset = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 869
                    val startKey = (android.os.Process.myPid() shr 22).toChar()
                    val startOut = arrayOfNulls<Any>(1)
                    decryptString(startLength, startOffset, startKey, startOut)
                    Log.d(tag, (startOut[0] as String).intern())
                    // The request object comes from the agent's mslClient. If that lateinit field
                    // is not set yet, reading it throws UninitializedPropertyAccessException, and
                    // a null request fails the !!.
                    val request = instance.mslClient.equals()!!
                    val requestBuilder = StringBuilder()
                    val requestPrefixLength = Color.argb(0, 0, 0, 0) + 35
                    val requestPrefixOffset = 893 - SystemClock.currentThreadTimeMillis().compareTo(-1L)
                    val requestPrefixKey = (8956 - android.os.Process.getElapsedCpuTime().compareTo(0L)).toChar()
                    val requestPrefixOut = arrayOfNulls<Any>(1)
                    decryptString(requestPrefixLength, requestPrefixOffset, requestPrefixKey, requestPrefixOut)
                    val requestLine = requestBuilder.append((requestPrefixOut[0] as String).intern()).append(endpoint)
                    val requestSuffixLength = 10 - TextUtils.lastIndexOf("", '0', 0, 0)
                    val requestSuffixOffset = PointF.length(0.0f, 0.0f).compareTo(0.0f) + 927
                    val requestSuffixKey = View.combineMeasuredStates(0, 0).toChar()
                    val requestSuffixOut = arrayOfNulls<Any>(1)
                    decryptString(requestSuffixLength, requestSuffixOffset, requestSuffixKey, requestSuffixOut)
                    Log.d(tag, requestLine.append((requestSuffixOut[0] as String).intern()).append(request).toString())
                    // The start time is taken just before the client call. The elapsed value
                    // computed below therefore covers only the diff call, not the logging around
                    // it.
                    val startTime = Timing.clock.now()
                    val response: JSONObject
                    // An empty endpoint uses the client's two-argument diff; any other endpoint is
                    // passed as the first argument.
                    if (StringUtils.isEmpty(endpoint)) {
                        response = instance.mslClient.diff(request, emptyList())
                    } else {
                        response = instance.mslClient.diff(endpoint, request, emptyList())
                        val counter2 = flowCounterMirror + 23
                        flowCounter = counter2 % 128
                        val parity2 = counter2 % 2
                    }
                    val responseArgs = arrayOfNulls<Any>(4)
                    responseArgs[0] = instance
                    val elapsed = Timing.clock.now() - startTime
                    val elapsedBuilder = StringBuilder()
                    val elapsedPrefixLength = 23 - ImageFormat.getBitsPerPixel(0)
                    val elapsedPrefixOffset = 938 - (android.os.Process.myTid() shr 22)
                    val elapsedPrefixKey = (54071 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar()
                    val elapsedPrefixOut = arrayOfNulls<Any>(1)
                    decryptString(elapsedPrefixLength, elapsedPrefixOffset, elapsedPrefixKey, elapsedPrefixOut)
                    val elapsedLine = elapsedBuilder.append((elapsedPrefixOut[0] as String).intern()).append(elapsed)
                    val elapsedSuffixLength = 4 - android.os.Process.getElapsedCpuTime().compareTo(0L)
                    val elapsedSuffixOffset = 963 - SystemClock.uptimeMillis().compareTo(0L)
                    val elapsedSuffixKey = (1 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)).toChar()
                    val elapsedSuffixOut = arrayOfNulls<Any>(1)
                    decryptString(elapsedSuffixLength, elapsedSuffixOffset, elapsedSuffixKey, elapsedSuffixOut)
                    Log.d(tag, elapsedLine.append((elapsedSuffixOut[0] as String).intern()).toString())
                    val responseBuilder = StringBuilder()
                    val responsePrefixLength = ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 49
                    val responsePrefixOffset = SystemClock.elapsedRealtimeNanos().compareTo(0L) + 964
                    val responsePrefixKey = (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar()
                    val responsePrefixOut = arrayOfNulls<Any>(1)
                    decryptString(responsePrefixLength, responsePrefixOffset, responsePrefixKey, responsePrefixOut)
                    Log.v(tag, responseBuilder.append((responsePrefixOut[0] as String).intern()).append(response).toString())
                    val encodeArgs = arrayOf<Any?>(response)
                    responseArgs[1] = response
                    encodeEntropy *= 465099425
                    val realtime = SystemClock.elapsedRealtime().toInt()
                    encodeSalt *= 1653267267
                    encodeSeed *= -92058364
                    // The payload is extracted with the same shape as case 4 before the response
                    // handler runs. If the handler throws, the exception propagates and the
                    // extracted payload is never returned.
                    val encoded = dispatch(917483796, encodeSeed, encodeEntropy, encodeArgs, encodeSalt,
                            -917483792, realtime) as ByteArray
                    responseArgs[2] = elapsed
                    responseArgs[3] = retryNow
                    handleResponseEntropy *= 2139025915
                    handleResponseTweak *= 2136926014
                    handleResponseSalt *= -1190288573
                    handleResponseSeed *= -1293997119
                    // The handler receives agent, response, elapsed and retryNow. It uses
                    // processResponse's constants and factors, with its own key copies.
                    dispatch(1200736091, handleResponseSeed, handleResponseEntropy, responseArgs, handleResponseSalt,
                            -1200736090, handleResponseTweak)
                    return encoded
                }
                6 -> return dispatchRemainder(args)
                7 -> return dispatchTail(args)
                else -> {
                    val instance = args[0] as MslMetrics
                    val response = args[1] as JSONObject
                    val retryNow = args[2] as Boolean
                    val flowCheck = 2 % 2
                    val counter = flowCounter + 83
                    flowCounterMirror = counter % 128
                    val parity = counter % 2
                    val fieldLength = ExpandableListView.getPackedPositionType(0L) + 5
                    val fieldOffset = 1059 - (ViewConfiguration.getTapTimeout() shr 16)
                    val fieldKey = TextUtils.getOffsetAfter("", 0).toChar()
                    val fieldOut = arrayOfNulls<Any>(1)
                    decryptString(fieldLength, fieldOffset, fieldKey, fieldOut)
                    // A response without the error field is not an error, so the case returns null
                    // and nothing is logged.
                    if (!response.isValid((fieldOut[0] as String).intern())) {
                        return null
                    }
                    val childLength = MotionEvent.axisFromString("") + 6
                    val childOffset = 1059 - (ViewConfiguration.getEdgeSlop() shr 16)
                    val childKey = (Color.rgb(0, 0, 0) + 16777216).toChar()
                    val childOut = arrayOfNulls<Any>(1)
                    decryptString(childLength, childOffset, childKey, childOut)
                    // The error object is read with !!, so a field that is present but does not
                    // give an object throws NullPointerException here.
                    val error = response.getMetric((childOut[0] as String).intern())!!
                    // handleError runs putMetric(json, immediate). When that accepts the error's
                    // URL and starts a request, the error counts as handled and the case returns
                    // null.
                    if (instance.handleError(error, retryNow)) {
                        val counter2 = flowCounterMirror + 87
                        flowCounter = counter2 % 128
                        val parity2 = counter2 % 2
                        return null
                    }
                    val tagLength = AudioTrack.getMaxVolume().compareTo(0.0f) + 11
                    val tagOffset = 8 - View.resolveSizeAndState(0, 0, 0)
                    val tagKey = (15599 - View.resolveSize(0, 0)).toChar()
                    val tagOut = arrayOfNulls<Any>(1)
                    decryptString(tagLength, tagOffset, tagKey, tagOut)
                    val tag = (tagOut[0] as String).intern()
                    val messageLength = 35 - TextUtils.indexOf("", "", 0)
                    val messageOffset = 1437 - (KeyEvent.getMaxKeyCode() shr 16)
                    val messageKey = ((KeyEvent.getMaxKeyCode() shr 16) + 33811).toChar()
                    val messageOut = arrayOfNulls<Any>(1)
                    decryptString(messageLength, messageOffset, messageKey, messageOut)
                    Log.e(tag, (messageOut[0] as String).intern(), error)
                    val mslError: com.netflix.msl.setIsValid = com.netflix.msl.equals.putMetric
                    val formatLength = -16777176 - Color.rgb(0, 0, 0)
                    val formatOffset = (ViewConfiguration.getWindowTouchSlop() shr 8) + 1472
                    val formatKey = (Color.argb(0, 0, 0, 0) + 6464).toChar()
                    val formatOut = arrayOfNulls<Any>(1)
                    decryptString(formatLength, formatOffset, formatKey, formatOut)
                    val details = String.format((formatOut[0] as String).intern(), error)
                    // Any error that was not handled is logged and becomes an MslException. Its
                    // message is formatted from the error object, and the exception propagates to
                    // the original caller.
                    throw MslException(mslError, details)
                }
            }
            return null
        }
        @JvmField
        var CompositeMetricsCollector: Int = -1275506643
        @JvmField
        var isValid: Int = -48400567
        @JvmField
        var toString: Int = -1629197858

        // Retries the request while the attempt limit and the backoff policy allow it.
        @JvmStatic
        private fun putMetric(os: Array<Any?>): Any {
            // Reads the arguments as agent, reason text and immediate flag.
            val agent = os[0] as MslDiffExcerpt
            val reason = os[1] as String
            val immediate = os[2] as Boolean
            val tagHolder = arrayOfNulls<Any>(1)
            decodeString(
                Process.getGidForName("") + 13,
                8 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                (15599 - (ViewConfiguration.getTapTimeout() shr 16)).toChar(),
                tagHolder
            )
            val tag = (tagHolder[0] as String).intern()
            val builder = StringBuilder()
            val prefixHolder = arrayOfNulls<Any>(1)
            decodeString(
                9 - View.resolveSize(0, 0),
                Color.argb(0, 0, 0, 0) + 1575,
                TextUtils.indexOf("", "", 0).toChar(),
                prefixHolder
            )
            builder.append((prefixHolder[0] as String).intern()).append(reason)
            val suffixHolder = arrayOfNulls<Any>(1)
            decodeString(
                (ViewConfiguration.getLongPressTimeout() shr 16) + 18,
                1584 - TextUtils.getOffsetBefore("", 0),
                (57764 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                suffixHolder
            )
            Log.d(tag, builder.append((suffixHolder[0] as String).intern()).toString())
            // Pre-incrementing the counter makes attempts 1 to 5 pass. Example: with a count of 5,
            // ++ gives 6, which is > 5, so the retry stops and returns false. The same counter
            // also counts in set(error), so both paths share one limit.
            if (++agent.copyArrayInto > 5) {
                val limitBuilder = StringBuilder()
                val limitPrefixHolder = arrayOfNulls<Any>(1)
                decodeString(
                    36 - Color.green(0),
                    682 - TextUtils.indexOf("", '0'),
                    TextUtils.getOffsetBefore("", 0).toChar(),
                    limitPrefixHolder
                )
                limitBuilder.append((limitPrefixHolder[0] as String).intern()).append(agent.copyArrayInto)
                val limitLength = TextUtils.lastIndexOf("", '0', 0, 0) + 6
                val uptimeMillis = SystemClock.uptimeMillis()
                val limitSuffixHolder = arrayOfNulls<Any>(1)
                decodeString(
                    limitLength,
                    uptimeMillis.compareTo(0L) + 1601,
                    (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                    limitSuffixHolder
                )
                Log.w(tag, limitBuilder.append((limitSuffixHolder[0] as String).intern()).append(reason).toString())
                return false
            }
            // Even under the attempt limit, the backoff policy can refuse another attempt. Its
            // canRetry result stops the retry in the same way.
            if (!agent.systemMetricsCollector.set()) {
                val stopBuilder = StringBuilder()
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val stopPrefixHolder = arrayOfNulls<Any>(1)
                decodeString(
                    47 - zoomControlsTimeout.compareTo(0L),
                    1607 - Color.red(0),
                    (60619 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar(),
                    stopPrefixHolder
                )
                stopBuilder.append((stopPrefixHolder[0] as String).intern()).append(agent.copyArrayInto)
                val stopSuffixHolder = arrayOfNulls<Any>(1)
                decodeString(
                    9 - KeyEvent.getModifierMetaStateMask().toByte(),
                    View.resolveSize(0, 0) + 1653,
                    (11707 - TextUtils.getTrimmedLength("")).toChar(),
                    stopSuffixHolder
                )
                Log.w(tag, stopBuilder.append((stopSuffixHolder[0] as String).intern()).append(reason).toString())
                processorCountFromProc = (totalCores + 41) % 128
                return false
            }
            // nextDelay is read only after both checks pass. Each successful pass asks the policy
            // for one delay.
            val retryDelay = agent.systemMetricsCollector.diff()
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val formatHolder = arrayOfNulls<Any>(1)
            decodeString(
                elapsedRealtime.compareTo(0L) + 34,
                ImageFormat.getBitsPerPixel(0) + 1664,
                Color.green(0).toChar(),
                formatHolder
            )
            val format = (formatHolder[0] as String).intern()
            Log.w(tag, format, agent.copyArrayInto, 5, retryDelay, reason)
            // Without immediate, the retry waits retryDelay milliseconds on the agent's scope and
            // then runs putMetric(false). The method returns true before that work starts.
            if (!immediate) {
                (agent as CoroutineScope).launch {
                    delay(retryDelay)
                    agent.putMetric(false)
                }
            } else {
                totalCores = (processorCountFromProc + 91) % 128
                // With immediate, the retry runs inline. Any Throwable from it is logged and
                // turned into false, so the caller learns that the retry failed.
                try {
                    agent.putMetric(false)
                } catch (e: Throwable) {
                    val failureBuilder = StringBuilder()
                    val failureLength = 30 - ((Process.getThreadPriority(0) + 20) shr 6)
                    val complexToFloat = TypedValue.complexToFloat(0)
                    val failurePrefixHolder = arrayOfNulls<Any>(1)
                    decodeString(
                        failureLength,
                        1698 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                        TextUtils.indexOf("", "").toChar(),
                        failurePrefixHolder
                    )
                    failureBuilder.append((failurePrefixHolder[0] as String).intern()).append(agent.copyArrayInto)
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    val middleLength = 5 - elapsedCpuTime.compareTo(0L)
                    val middleOffset = ExpandableListView.getPackedPositionGroup(0L) + 1728
                    val maxVolume = AudioTrack.getMaxVolume()
                    val middleHolder = arrayOfNulls<Any>(1)
                    decodeString(
                        middleLength,
                        middleOffset,
                        (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                        middleHolder
                    )
                    failureBuilder.append((middleHolder[0] as String).intern()).append(reason)
                    val failureSuffixLength = TextUtils.indexOf("", "") + 6
                    val failureSuffixOffset = -16775484 - Color.rgb(0, 0, 0)
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    val failureSuffixHolder = arrayOfNulls<Any>(1)
                    decodeString(
                        failureSuffixLength,
                        failureSuffixOffset,
                        (31843 - currentThreadTimeMillis.compareTo(-1L)).toChar(),
                        failureSuffixHolder
                    )
                    Log.w(tag, e, failureBuilder.append((failureSuffixHolder[0] as String).intern()).toString())
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun set(agent: MslDiffExcerpt): Runnable {
            val next = processorCountFromProc + 119
            totalCores = next % 128
            val runnable = agent.utilities
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return runnable
        }

        @JvmField
        var metricsKey: Int = -1275506643
        private var decodedChars: CharArray? = null
        private var cpuFrequencyKey: Long = 0L

        // Reads the packed ISO-8859-1 bytes back as UTF-16 chars into the shared table
        @JvmStatic
        fun initDecodedTable() {
            // The table holds 0xa46 chars, which is 2630. asCharBuffer pairs the wrapped bytes
            // into chars in the buffer's default big-endian order.
            val decoded = CharArray(0xa46)
            ByteBuffer.wrap("".toByteArray(charset("ISO-8859-1"))).asCharBuffer().get(decoded, 0, 0xa46)
            decodedChars = decoded
            cpuFrequencyKey = 6157190465210457298L
        }

        private var getProcessorCountFromProc: Int = 1
        private var getTotalCores: Int = 0

        /**
         * Builds the backoff policy that init stores in systemMetricsCollector. It is called once
         * per agent, so retries under putMetric(os) share one policy per agent.
         */
        private fun putMetric(): com.netflix.mediaclient.util.e.putMetric {
            return com.netflix.mediaclient.util.e.putMetric(1000, 0.5, 2.0, 60000, 900000)
        }
        /** The hidden strings of the agent's other parts, read by [decode] from the same table. */
        private fun decodeString(length: Int, offset: Int, key: Char, out: Array<Any?>) = decode(length, offset, key, out)

        private fun decryptString(length: Int, offset: Int, key: Char, out: Array<Any?>) = decode(length, offset, key, out)

        /** The request dispatch under the name the app boot refresh calls it by. */
        private fun putMetric(base: Int, seed: Int, entropy: Int, args: Array<out Any?>, salt: Int, selector: Int, tweak: Int) =
            dispatch(base, seed, entropy, args, salt, selector, tweak)

        // The dispatch's cases 3, 4, 6 and 7: the client's id (describe), a reply's payload, the key check and
        // whether the client is built (checkReady).
        private fun dispatchOverflow(args: Array<out Any?>): Any? = clientIdImpl(arrayOf(*args))

        private fun encodeResponse(args: Array<out Any?>): Any? = extractPayloadImpl(arrayOf(*args))

        private fun dispatchRemainder(args: Array<out Any?>): Any? = logAndAccept()

        private fun dispatchTail(args: Array<out Any?>): Any? = (args[0] as MslAgent).systemLogger != null

        /** Runs the app boot refresh's runnable ([set]). */
        private fun refreshRunnable(agent: MslAgent) = set(agent).run()
    }

    /**
     * Set in init to the constructor's logger. compositeStatus uses it to map generic failures to
     * a Status, and blacklistStatus uses it to report.
     */
    private lateinit var loggerDelegate: ErrorHandler
    private lateinit var metricsCollector: MetricsCollector
    /**
     * Stays null until createStatus has built a client. Dispatch case 7 reports readiness by
     * checking it against null.
     */
    private var systemLogger: com.netflix.msl.client.equals? = null
    /**
     * Stored before the client is constructed, so it stays set even when the client constructor
     * throws.
     */
    private var mslContext: com.netflix.msl.client.c.isValid? = null
    /**
     * Points at the main-looper Handler that init creates. addRequest hands it to every request.
     */
    private lateinit var handler: Handler
    private lateinit var logTag: String
    /**
     * The four lazies are created in init. Each one runs its registry lookup or store lambda on
     * first access and keeps the result for the agent's lifetime.
     */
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
        // Both branches call getLatestDiff, which runs startRefresh. Only exceptions thrown
        // synchronously from it are mapped here.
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
            // When statusFor gives null, the error is mapped by logMslError instead.
            val status = statusFor(e) ?: logMslError(e)
            // logMslError always returns a Status, so the null fallback never leaves status null
            // and this branch always runs.
            if (status != null) {
                // The failure is reported together with the storage snapshot, and reading storage
                // the first time also builds storageLazy.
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
            // Every other failure is mapped by the logger delegate. The mapped status is both
            // logged, through describe(), and reported.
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
        // Success is recorded only when startRefresh returned without throwing. A refresh handed
        // to the background counts as success here.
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
     * Not lazy: each read looks up the class in the registry again. The !! throws
     * NullPointerException when no such agent is registered.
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

    private val storage: SnapshotSource
        get() {
            val zero = 2 % 2
            val step = processorCountFromProc + 49
            totalCores = step % 128
            val branch = step % 2
            // storageLazy holds a SnapshotSource whose lambda reads StorageState.generation each
            // time it runs, not when the lazy value is first created.
            val value = storageLazy.value
            val step2 = processorCountFromProc + 43
            totalCores = step2 % 128
            if (step2 % 2 != 0) {
                (null as Any?)!!.hashCode()
                throw NullPointerException()
            }
            return value
        }

    private val coreStats: com.netflix.mediaclient.service.deviceauth.CompositeMetrics
        get() {
            val zero = 2 % 2
            val step = totalCores + 123
            processorCountFromProc = step % 128
            val branch = step % 2
            // The first read runs getDeviceAuthAgent through the lazy. createStatus makes that
            // first read when it builds the auth config.
            val value = coreStatsLazy.value
            val step2 = processorCountFromProc + 111
            totalCores = step2 % 128
            val branch2 = step2 % 2
            return value
        }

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

    private val cpuFrequency: LoggingService
        get() {
            val zero = 2 % 2
            val step = processorCountFromProc + 85
            totalCores = step % 128
            val value: LoggingService
            if (step % 2 != 0) {
                // cpuFrequencyLazy wraps checkNotNull, so a missing LoggingService throws
                // IllegalStateException on the first read.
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
     * Reports the fatal blacklisted-device code without a throwable and returns the BLACKLISTED
     * status.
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

    private fun createStatus(): Status {
        val zero = 2 % 2
        // The auth config is built from coreStats. That read resolves the device auth agent the
        // first time, so a missing agent throws before any context exists.
        val clientMetricsCollector = MslAuthConfig(coreStats) as com.netflix.msl.client.c.getMetrics
        // The context combines the app context, the user agent, the registry's stateful agent, the
        // logger delegate and the registry's crypto config. Each of these reads can throw if its
        // agent is missing.
        val newContext = AppMslContext(
            getContext(),
            userAgent,
            statefulAgent,
            loggerDelegate,
            getServiceRegistry().provider()
        ) as com.netflix.msl.client.c.isValid
        mslContext = newContext

        // The try is an expression: either the client is assigned to system, or a catch reports a
        // failure status and returns it from createStatus.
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
        // systemLogger is set only on this success path, which is why readiness can be checked by
        // testing it against null.
        systemLogger = system
        // The same client under the names the dispatch, the token store and the wrap read it by.
        mslClient = system
        metricsClient = system
        SystemMetricsLogger = system
        // StorageState.refresh runs only after all the client fields are set, so it happens after
        // every successful build.
        StorageState.refresh()
        val status = CommonStatus.OK as Status
        val step2 = totalCores + 41
        processorCountFromProc = step2 % 128
        val branch2 = step2 % 2
        return status
    }

    /**
     * The client used by the request dispatch and by startRefresh. It is unset until createStatus
     * succeeds, and reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mslClient: com.netflix.msl.client.equals
    /**
     * Assigned once in init from cachedKey. describe returns it through dispatch case 3.
     */
    private val clientId: String

    @Throws(JSONException::class, IOException::class, MslException::class, MslErrorException::class)
    private fun processResponse(response: JSONObject, value: Long, flag: Boolean) {
        // The args layout is agent, response, elapsed value and flag, which is what case 1 reads.
        val args = arrayOf<Any?>(this, response, value, flag)
        // .also writes each product back, so every call changes the stored key and the arguments
        // differ from call to call. Int overflow wraps, and only base and selector stay fixed.
        val noise = (processResponseNoise * 2139025915).also { processResponseNoise = it }
        val mask = (processResponseMask * 2136926014).also { processResponseMask = it }
        val salt = (processResponseSalt * -1190288573).also { processResponseSalt = it }
        dispatch(1200736091, (processResponseJitter * -1293997119).also { processResponseJitter = it }, noise, args, salt, -1200736090, mask)
    }

    private fun checkReady(flag: Boolean): Boolean {
        // The args layout is agent and flag. The Boolean cast means the chosen case must return a
        // Boolean, or ClassCastException is thrown.
        val args = arrayOf<Any?>(this, flag)
        val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
        val priority = Thread.currentThread().priority
        val noise = (checkReadyNoise * 1874720749).also { checkReadyNoise = it }
        return dispatch(1658307697, (checkReadyJitter * -1212393463).also { checkReadyJitter = it }, cpuTime, args, noise, -1658307690, priority) as Boolean
    }

    @Throws(JSONException::class, IOException::class, MslException::class, MslErrorException::class)
    private fun startRefresh() {
        val zero = 2 % 2
        val step = branchIndex + 91
        branchCounter = step % 128
        val client: com.netflix.msl.client.equals
        if (step % 2 == 0) {
            client = mslClient
            val trap = 26 / 0
        } else {
            client = mslClient
        }
        // When the client's getMetrics() is true, the refresh runs inline with force set, so its
        // exceptions reach compositeStatus. Otherwise it is handed to the coroutine scope below.
        if (client.getMetrics()) {
            val tagLength = Drawable.resolveOpacity(0, 0) + 12
            val tagOffset = TextUtils.indexOf("", '0', 0, 0) + 9
            val tagSeed = (15599 - View.combineMeasuredStates(0, 0)).toChar()
            val tagOut = arrayOfNulls<Any>(1)
            // decode writes its result into the single slot of the out array. The cast to
            // String that follows throws if that slot is left null.
            decode(tagLength, tagOffset, tagSeed, tagOut)
            val tag = (tagOut[0] as String).intern()
            val messageLength = (ViewConfiguration.getTouchSlop() shr 8) + 50
            val messageOffset = 730 - (ViewConfiguration.getTouchSlop() shr 8)
            val messageSeed = (TextUtils.indexOf("", '0') + 1).toChar()
            val messageOut = arrayOfNulls<Any>(1)
            decode(messageLength, messageOffset, messageSeed, messageOut)
            Log.d(tag, (messageOut[0] as String).intern())
            // refresh(true) runs putMetric(force = true) synchronously, with a null endpoint and a
            // null body.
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

    private fun handleMslError(error: MslErrorException): Status? {
        val zero = 2 % 2
        val step = branchIndex + 55
        branchCounter = step % 128
        val parity = step % 2
        // The MSL error code decides the status. The checks run in this order: reset, then
        // reauthentication, then retry. A code that matches more than one takes the first.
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
                // A reauthentication error becomes a status with the profile-switch authentication
                // code. It carries the exception's message and the exception itself.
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
                // A retryable error becomes a NETWORK_ERROR status that carries the same message
                // and exception.
                val status = retryStatus(error)
                val next = branchCounter + 117
                branchIndex = next % 128
                val nextParity = next % 2
                return status
            }
            val next = branchIndex + 119
            branchCounter = next % 128
            val nextParity = next % 2
            // Returning null means that no rule matched. Callers then fall back to logMslError,
            // through compositeStatus, or to toStatus, through getMetric.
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
        // A reset error is logged and always maps to the fixed MSL_ERROR status.
        return resetStatus()
    }

    @Throws(MslException::class)
    private fun handleJson(json: JSONObject, flag: Boolean) {
        // The args layout is agent, JSON and flag, which is what the dispatch's else case reads.
        // That case either returns or throws MslException.
        val args = arrayOf<Any?>(this, json, flag)
        val noise = (handleJsonNoise * -1434415407).also { handleJsonNoise = it }
        val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
        val priority = Thread.currentThread().priority
        dispatch(-1715778220, (handleJsonJitter * 1253670116).also { handleJsonJitter = it }, noise, args, priority, 1715778220, cpuTime)
    }

    @Throws(JSONException::class, IOException::class, MslException::class, MslErrorException::class)
    private fun execute(path: String, body: ByteArray?, flag: Boolean): ByteArray? {
        // The args layout is agent, path, body and flag, the layout case 5 reads. Thread id, max
        // memory, uid and a fresh random value fill the other key slots, so only base and selector
        // stay fixed between calls.
        val args = arrayOf<Any?>(this, path, body, flag)
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        val nextInt = Random().nextInt()
        val myUid = android.os.Process.myUid()
        return dispatch(-2062534063, android.os.Process.myTid(), maxMemory, args, myUid, 2062534068, nextInt) as ByteArray?
    }

    private fun getSdkAgent()
            : com.netflix.nfgsdk.internal.agent.SdkAgent {
        val flowMod = 2 % 2
        val flowStep = flowAccumulator + 125
        flowCounter = flowStep % 128
        val flowParity = flowStep % 2
        val registry = serviceRegistry
        val agent: Agent? = registry.findAgent(com.netflix.nfgsdk.internal.agent.SdkAgent::class.java)
        // findAgent can return null, and the as cast then throws. getClientValue's catch calls
        // this method, so a missing SDK agent escapes from there.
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
        val decodeLength = ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 2549
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        val decodeKey = ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1).toChar()
        val decoded = arrayOfNulls<Any>(1)
        decode(decodeStart, decodeLength, decodeKey, decoded)
        val agent: Agent? = registry.getAgent((decoded[0] as String).intern())
        // The cast throws when no agent has the decoded name. addRequest calls this method on
        // every request, and coreStatsLazy calls it once.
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
        // Every MSL error passed here is logged under the msl category with the same fixed status
        // code, whatever its own code.
        systemMetricsLogger.logError(
            com.netflix.mediaclient.service.error.category.ErrorCategory.msl,
            StatusCode.WIDEVINE_L1_ALL_ZEROS_SIGNATURE_CHALLENGE,
            error
        )
        // The result is always MSL_ERROR and never null, which makes the !! in toStatus and the
        // null check in compositeStatus hold.
        val status: Status = com.netflix.mediaclient.android.app.CommonStatus.MSL_ERROR
        val flowStepEnd = flowCounter + 23
        flowAccumulator = flowStepEnd % 128
        val flowParityEnd = flowStepEnd % 2
        return status
    }

    /**
     * The same client object as mslClient, under the name the token, user-id and master-token
     * operations read. It is unset until createStatus succeeds.
     */
    private lateinit var metricsClient: com.netflix.msl.client.equals
    /**
     * Set in init to the agent name.
     */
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
        // Without the checked key the method does nothing: no log, and no server time is saved.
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

            Log.d(tag, "$prefix$duration$suffix$startTime")

            // Saves duration * 1000 plus half of startTime, using integer division. Example: a
            // duration of 1700 and a startTime of 301 give 1700000 + 150 = 1700150.
            ServerTimeUtil.saveServerTime(getContext(), duration * 1000L + startTime / 2L)
            val exitStep = flowSeed + 97
            flowState = exitStep % 128
        }
    }

    @Throws(JSONException::class, IOException::class, MslException::class, MslErrorException::class)
    private fun evaluateJson(json: JSONObject, flag: Boolean): Boolean {
        // The args layout is agent, JSON and flag. The three key factors match the nested check in
        // case 1, so the same dispatch shape is reached by both paths.
        val args = arrayOf<Any>(this, json, flag)
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        metrics3Key *= 1781028003
        val metrics3 = metrics3Key
        snapshotKey *= 1032616663
        val snapshot = snapshotKey
        metricsBuilderKey *= 340883556
        return dispatch(-156487808, metricsBuilderKey, maxMemory, args, snapshot, 156487810, metrics3) as Boolean
    }

    private fun evaluateKey(value: String, flag: Boolean): Boolean {
        // The args layout is agent, value and flag. CPU time and free memory fill two key slots,
        // so those arguments change on every call.
        val args = arrayOf<Any>(this, value, flag)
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
        // A null user id returns false at once, without asking the client.
        if (userId == null) {
            state += 57
            flowState = state % 128
            return false
        }
        // A user counts as having a token exactly when the client's diff returns a non-null value
        // for that id.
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
            // createErrorStatus runs logMslError, so every call also logs the error under the msl
            // category. That method never returns null, so the !! cannot throw.
            createErrorStatus(error)!!
            throw NullPointerException()
        }
        val status = createErrorStatus(error)!!
        val exitStep = flowSeed + 79
        flowState = exitStep % 128
        return status
    }

    override fun describe(): String {
        // The args layout is only the agent, and the result is cast to String, so the case that is
        // reached must return the client id text.
        val args = arrayOf<Any>(this)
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
        try {
            // The result comes straight from the client. An unset metricsClient throws
            // UninitializedPropertyAccessException, which is an Exception and is caught below.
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
            // The failure is logged as an INTERNAL_ERROR event with the SDK agent's id as the
            // operation name. The caller then gets null, which getMasterToken passes on as null.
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
        // tryInitialize gives the first failing status: createStatus's, or compositeStatus's when
        // the client was built.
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

            // A successful status is published once, and the fallback is skipped.
            publishStatus(status)
            val exitStep = flowState + 75
            flowSeed = exitStep % 128
            return
        }
        // The fallback builds the context and client again, but does not run the refresh. Its
        // status is published whether it succeeded or not, so init always completes with some
        // status.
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
        // Delegates the check on the two strings to the client and returns its answer unchanged.
        return metricsClient.getMetric(first, second)
    }

    override fun invalidate() {
        val entryStep = flowState + 35
        flowSeed = entryStep % 128
        if (entryStep % 2 == 0) {
            throw NullPointerException()
        }
        // Clears the client's state. onLogout calls this before forgetting the current user id.
        metricsClient.setIsValid()
    }

    override fun addRequest(request: MSLRequest) {
        // Only MSLVolleyRequest instances are accepted. Any other MSLRequest makes this cast throw
        // ClassCastException.
        val volleyRequest = request as MSLVolleyRequest<*>
        try {
            // The client is attached first. If this throws, for example because metricsClient is
            // not set yet, the failure is logged and the request is dropped before anything else
            // is wired or queued.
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
        // Looks up the device auth agent only for its effect, so a missing agent throws before the
        // request is wired.
        getDeviceAuth()
        volleyRequest.setRequestMonitor(getRequestMonitor())
        volleyRequest.setLoggingAgent(getLoggingAgent())
        volleyRequest.setUserAgent(getUserAgent())
        volleyRequest.setMslAgent(this)
        volleyRequest.setContext(getContext())
        volleyRequest.setHandler(handler)
        getRequestMonitor().refresh()
        // The request is queued only after every collaborator is set. The queue keeps arrival
        // order and can be shared across threads.
        enqueue(volleyRequest)
    }

    @Throws(MslException::class)
    override fun update(first: String, second: String) {
        val entryStep = flowSeed + 1
        flowState = entryStep % 128
        if (entryStep % 2 != 0) {
            39 / 0
        }
        // Passes the two ids to the client. changeUserId and registerProfile call this with the
        // old id first and the new id second.
        metricsClient.set(first, second)
        val exitStep = flowState + 51
        flowSeed = exitStep % 128
        if (exitStep % 2 == 0) {
            70 / 0
        }
    }

    /**
     * Per-agent count of consecutive retries in dispatch case 2. That case increments it and
     * resets it to 0.
     */
    private var retryCount = 0
    private val label: String

    // Number of attempts made so far.
    private var copyArrayInto = 0

    /**
     * The backoff policy that the static putMetric(os) asks whether to retry and how long to wait.
     * It is created once in init.
     */
    private val systemMetricsCollector: BackoffPolicy

    /**
     * Runs runRefresh for this agent. It is created in init and returned by set(agent).
     */
    private val utilities: Runnable

    @Throws(JSONException::class, IOException::class, MslException::class, MslErrorException::class)
    private fun putMetric(force: Boolean) {
        totalCores = (processorCountFromProc + 31) % 128
        // The args leave the endpoint and the body null and pass only the force flag. The
        // execute-shaped dispatch then runs with no endpoint.
        val args = arrayOf<Any?>(this, null, null, force)
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        val seed = Random().nextInt()
        val uid = Process.myUid()
        putMetric(-2062534063, Process.myTid(), maxMemory, args, uid, 2062534068, seed)
        totalCores = (processorCountFromProc + 65) % 128
    }

    // Validates the URL carried by the JSON and either schedules or runs the request.
    private fun putMetric(json: JSONObject, immediate: Boolean): Boolean {
        totalCores = (processorCountFromProc + 107) % 128
        val tagHolder = arrayOfNulls<Any>(1)
        decodeString(
            11 - ExpandableListView.getPackedPositionChild(0L),
            TextUtils.indexOf("", "") + 8,
            (15599 - KeyEvent.normalizeMetaState(0)).toChar(),
            tagHolder
        )
        val tag = (tagHolder[0] as String).intern()
        val elapsedCpuTime = Process.getElapsedCpuTime()
        val messageHolder = arrayOfNulls<Any>(1)
        decodeString(
            61 - TextUtils.getCapsMode("", 0, 0),
            1738 - Color.red(0),
            (elapsedCpuTime.compareTo(0L) - 1).toChar(),
            messageHolder
        )
        Log.d(tag, (messageHolder[0] as String).intern())
        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val keyHolder = arrayOfNulls<Any>(1)
        decodeString(
            15 - (ViewConfiguration.getPressedStateDuration() shr 16),
            1798 - TextUtils.lastIndexOf("", '0', 0, 0),
            (4681 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)).toChar(),
            keyHolder
        )
        // Without the key the JSON carries no URL to act on, so the method warns and returns
        // false.
        if (!json.isValid((keyHolder[0] as String).intern())) {
            totalCores = (processorCountFromProc + 23) % 128
            val missingTagHolder = arrayOfNulls<Any>(1)
            decodeString(
                (ViewConfiguration.getWindowTouchSlop() shr 8) + 12,
                8 - TextUtils.getOffsetBefore("", 0),
                (TextUtils.indexOf("", "") + 15599).toChar(),
                missingTagHolder
            )
            val missingTag = (missingTagHolder[0] as String).intern()
            val missingHolder = arrayOfNulls<Any>(1)
            decodeString(
                47 - ((Process.getThreadPriority(0) + 20) shr 6),
                1814 - TextUtils.indexOf("", ""),
                KeyEvent.normalizeMetaState(0).toChar(),
                missingHolder
            )
            Log.w(missingTag, (missingHolder[0] as String).intern())
            return false
        }
        val urlKeyHolder = arrayOfNulls<Any>(1)
        decodeString(
            KeyEvent.getModifierMetaStateMask().toByte() + 16,
            TextUtils.getCapsMode("", 0, 0) + 1799,
            (4681 - (Process.myPid() shr 22)).toChar(),
            urlKeyHolder
        )
        val url = json.set((urlKeyHolder[0] as String).intern())
        val isWebUrl: Boolean
        // A URL that this check accepts is treated as not a web URL and rejected. Every other URL
        // must match Patterns.WEB_URL after lowercasing with the default locale.
        if (CpuFrequencyMetricsCollectorInitializer1.putMetric(url)) {
            totalCores = (processorCountFromProc + 101) % 128
            isWebUrl = false
        } else {
            isWebUrl = Patterns.WEB_URL.matcher(url.lowercase(Locale.getDefault())).matches()
        }
        if (!isWebUrl) {
            val invalidTagHolder = arrayOfNulls<Any>(1)
            decodeString(
                11 - TextUtils.lastIndexOf("", '0', 0, 0),
                8 - View.MeasureSpec.getSize(0),
                (ExpandableListView.getPackedPositionType(0L) + 15599).toChar(),
                invalidTagHolder
            )
            val invalidTag = (invalidTagHolder[0] as String).intern()
            val builder = StringBuilder()
            val prefixHolder = arrayOfNulls<Any>(1)
            decodeString(
                57 - TextUtils.indexOf("", "", 0),
                (KeyEvent.getMaxKeyCode() shr 16) + 1861,
                (28180 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(),
                prefixHolder
            )
            builder.append((prefixHolder[0] as String).intern()).append(url)
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val suffixHolder = arrayOfNulls<Any>(1)
            decodeString(
                15 - KeyEvent.getDeadChar(0, 0),
                1917 - packedPositionForChild.compareTo(0L),
                ((ViewConfiguration.getLongPressTimeout() shr 16) + 19054).toChar(),
                suffixHolder
            )
            Log.w(invalidTag, builder.append((suffixHolder[0] as String).intern()).toString())
            return false
        }
        // The background branch runs the agent's refresh runnable, which sends no endpoint. Only
        // the immediate branch passes the URL into the request.
        if (!immediate) {
            (this as CoroutineScope).launch {
                MslDiffExcerpt.set(this@MslAgent).run()
            }
        } else {
            processorCountFromProc = (totalCores + 47) % 128
            try {
                // The immediate request passes the URL, a null body and a true flag in the execute
                // layout. Its failure is logged, and the method still returns true.
                val args = arrayOf<Any?>(this, url, null, true)
                val maxMemory = Runtime.getRuntime().maxMemory().toInt()
                val seed = Random().nextInt()
                val uid = Process.myUid()
                putMetric(-2062534063, Process.myTid(), maxMemory, args, uid, 2062534068, seed)
            } catch (e: Throwable) {
                val failureTagHolder = arrayOfNulls<Any>(1)
                decodeString(
                    12 - View.MeasureSpec.getSize(0),
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 8,
                    (15599 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(),
                    failureTagHolder
                )
                val failureTag = (failureTagHolder[0] as String).intern()
                val builder = StringBuilder()
                val complexToFractionAgain = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val prefixHolder = arrayOfNulls<Any>(1)
                decodeString(
                    Color.red(0) + 42,
                    1933 - View.resolveSize(0, 0),
                    ((if (complexToFractionAgain > 0.0f) 1 else if (complexToFractionAgain == 0.0f) 0 else -1) + 2330).toChar(),
                    prefixHolder
                )
                builder.append((prefixHolder[0] as String).intern()).append(url)
                val suffixHolder = arrayOfNulls<Any>(1)
                decodeString(
                    13 - TextUtils.lastIndexOf("", '0', 0),
                    KeyEvent.getDeadChar(0, 0) + 1975,
                    Color.red(0).toChar(),
                    suffixHolder
                )
                Log.w(failureTag, e, builder.append((suffixHolder[0] as String).intern()).toString())
            }
        }
        return true
    }

    private fun set(error: MslErrorException): Status {
        totalCores = (processorCountFromProc + 123) % 128
        // Only when wtf.diff accepts the error's code does this path log and count an attempt.
        // Every other error goes straight to getMetric.
        if (wtf.diff(error.diff())) {
            totalCores = (processorCountFromProc + 93) % 128
            val length = PointF.length(0.0f, 0.0f)
            val tagHolder = arrayOfNulls<Any>(1)
            decodeString(
                12 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                7 - TextUtils.lastIndexOf("", '0', 0, 0),
                ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 15599).toChar(),
                tagHolder
            )
            val tag = (tagHolder[0] as String).intern()
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val messageHolder = arrayOfNulls<Any>(1)
            decodeString(
                42 - packedPositionForGroup.compareTo(0L),
                zoomControlsTimeout.compareTo(0L) + 640,
                (8006 - TextUtils.getOffsetBefore("", 0)).toChar(),
                messageHolder
            )
            Log.d(tag, (messageHolder[0] as String).intern())
            // This pre-increment shares copyArrayInto with the static putMetric(os). Example:
            // after five counted attempts from either path, the next one here gives 6 and returns
            // the fixed limit status.
            if (++copyArrayInto > 5) {
                val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val limitTagHolder = arrayOfNulls<Any>(1)
                decodeString(
                    12 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 8,
                    (15599 - ((Process.getThreadPriority(0) + 20) shr 6)).toChar(),
                    limitTagHolder
                )
                val limitTag = (limitTagHolder[0] as String).intern()
                val builder = StringBuilder()
                val prefixHolder = arrayOfNulls<Any>(1)
                decodeString(
                    TextUtils.indexOf("", '0', 0, 0) + 37,
                    683 - Drawable.resolveOpacity(0, 0),
                    TextUtils.getOffsetBefore("", 0).toChar(),
                    prefixHolder
                )
                builder.append((prefixHolder[0] as String).intern()).append(copyArrayInto)
                val suffixHolder = arrayOfNulls<Any>(1)
                decodeString(
                    View.MeasureSpec.getSize(0) + 11,
                    719 - ExpandableListView.getPackedPositionGroup(0L),
                    (-1 - TextUtils.lastIndexOf("", '0')).toChar(),
                    suffixHolder
                )
                Log.w(limitTag, builder.append((suffixHolder[0] as String).intern()).toString())
                return StatusValues.toString as Status
            }
        }
        // Under the limit, or without the wtf.diff match, the error is mapped by handleMslError,
        // and a null result falls back to toStatus.
        return getMetric(error)
    }

    private lateinit var SystemMetricsLogger: com.netflix.msl.client.equals
    private val SystemMetrics: Handler

    override fun set(p0: ByteArray): ByteArray? {
        val entryStep = getProcessorCountFromProc + 65
        getTotalCores = entryStep % 128
        var result: ByteArray? = null
        try {
            // The bytes are passed through the wrapping client, and its result is returned. Any
            // Exception leaves result null.
            result = SystemMetricsLogger.CompositeMetrics(p0)
        } catch (e: Exception) {
            val os = arrayOf<Any?>(e)
            val elapsedCpuTime = Process.getElapsedCpuTime()
            val tagOut = arrayOfNulls<Any>(1)
            decodeString(
                11 - TextUtils.lastIndexOf("", '0', 0),
                8 - ((Process.getThreadPriority(0) + 20) shr 6),
                (15600 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar(),
                tagOut
            )
            val tag = (tagOut[0] as String).intern()
            val builder = StringBuilder()
            val complexToFloat = TypedValue.complexToFloat(0)
            val messageOut = arrayOfNulls<Any>(1)
            decodeString(
                15 - (if (complexToFloat > 0.0F) 1 else if (complexToFloat == 0.0F) 0 else -1),
                2485 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                (32602 - TextUtils.getOffsetAfter("", 0)).toChar(),
                messageOut
            )
            // Appending a ByteArray to a StringBuilder writes the array's type and identity hash,
            // not its contents, so the log does not show the input bytes.
            Log.w(tag, builder.append((messageOut[0] as String).intern()).append(p0).toString(), *os)
            set(com.netflix.mediaclient.android.app.putMetric.Utilities as Status, SystemMetrics().getSnapshot(), e)
        }
        val exitStep = getProcessorCountFromProc + 99
        getTotalCores = exitStep % 128
        // Null means that the wrap failed; the failure has already been logged and reported with
        // the storage snapshot.
        return result
    }

    override fun setIsValid(): com.netflix.msl.isValid {
        val entryStep = getTotalCores + 37
        getProcessorCountFromProc = entryStep % 128
        // Returns the wrapping client's getSnapshot() result. It throws if the client has not been
        // built yet.
        return SystemMetricsLogger.getSnapshot()
    }
    /**
     * Kotlin runs initializers and init blocks in the order they appear. requestQueue and
     * mslUserId are initialized only after this block, so code moved into init must not read them.
     */
    init {
        // clientId is a val with no initializer, so it must be assigned here exactly once.
        clientId = cachedKey
        metricsTag = getAgentName()
        label = getAgentName()
        // One main-looper Handler is created per agent and is also stored as handler, so requests
        // and the wrap path post to the same looper.
        SystemMetrics = Handler(Looper.getMainLooper())
        systemMetricsCollector = putMetric()
        // The Runnable captures this agent, so refreshes started from the companion run on the
        // right instance.
        utilities = Runnable { runRefresh(this) }
        loggerDelegate = systemMetricsLogger
        handler = SystemMetrics
        logTag = getAgentName()
        // The lookups are deferred, so the registry need not hold these agents when the MslAgent
        // is constructed, only when each lazy is first read.
        userAgentLazy = lazy { lookUpUserAgent(this) }
        coreStatsLazy = lazy { getDeviceAuthAgent() }
        cpuFrequencyLazy = lazy { checkNotNull(serviceRegistry.findAgent(LoggingService::class.java)) }
        storageLazy = lazy { SnapshotSource { "NGP store generation ${StorageState.generation}" } }
    }

    /**
     * A constant name, so init can call this override safely. reportFailure uses it as the log
     * tag.
     */
    override fun getAgentName(): String = "MSLAgent"

    /** The agent's init: [evaluate] builds the MSL client, refreshes the app boot and publishes the status. */
    override fun doInit() = evaluate()

    /**
     * onInitComplete receives exactly one status per evaluate call.
     */
    private fun publishStatus(status: Status) = onInitComplete(status)

    /** The MSL context and client, then the app boot refresh. */
    private fun tryInitialize(): Status = createStatus().takeUnless { it.isSucceeded() } ?: compositeStatus()

    /** After a failed first init: the context and client built once more. */
    private fun initializeFallback(): Status = createStatus()

    /**
     * startRefresh does the work. compositeStatus maps whatever it throws.
     */
    private fun getLatestDiff() = startRefresh()

    private fun statusFor(error: MslErrorException): Status? = handleMslError(error)

    private fun createErrorStatus(error: MslErrorException): Status? = logMslError(error)

    /**
     * Tries the code-specific mapping first. A null result goes to toStatus, which logs the error
     * and returns MSL_ERROR.
     */
    private fun getMetric(error: MslErrorException): Status = statusFor(error) ?: toStatus(error)

    /**
     * The exception is attached to the status, so whoever reads the status can see the original
     * MSL error.
     */
    private fun reauthenticationStatus(error: MslErrorException): Status =
        NetflixStatus(StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR, error.message).also { it.error = error }

    private fun retryStatus(error: MslErrorException): Status = NetflixStatus(StatusCode.NETWORK_ERROR, error.message).also { it.error = error }

    private fun resetStatus(): Status = CommonStatus.MSL_ERROR

    /** A failure to the log and to the error reports, with what the store held then. */
    private fun reportFailure(status: Status, snapshot: String?, error: Throwable) {
        // The status is printed through its toString. A null snapshot prints as the text null
        // instead of failing.
        Log.e(getAgentName(), error, "$status, store: $snapshot")
        // Besides the log, the failure goes to the error logger under the msl category, with the
        // status's own code.
        systemMetricsLogger.logError(com.netflix.mediaclient.service.error.category.ErrorCategory.msl, status.getStatusCode(), error)
    }

    private fun set(status: Status, snapshot: String?, error: Throwable) = reportFailure(status, snapshot, error)

    private fun SystemMetrics(): SnapshotSource = storage

    private fun refresh(force: Boolean) = putMetric(force)

    /**
     * sendRequest and refresh are both putMetric(force). A retry and a first refresh therefore
     * send the same request shape.
     */
    private fun sendRequest(force: Boolean) = putMetric(force)

    private fun deliverResponse(response: JSONObject, elapsed: Long) = setMetric(response, elapsed)

    /**
     * handleError is putMetric(json, immediate): true means that a request was started or
     * scheduled for the error's URL.
     */
    private fun handleError(error: JSONObject, retryNow: Boolean): Boolean = putMetric(error, retryNow)

    private fun getSdkInfo() = getSdkAgent()

    private fun getDeviceAuth() = getDeviceAuthAgent()

    private fun getRequestMonitor(): MetricsCollector = metricsCollector

    private fun getLoggingAgent(): LoggingService = cpuFrequency

    @JvmName("requestUserAgent")
    private fun getUserAgent(): UserAgent = userAgent

    /** The requests waiting for the request queue, in the order they came. */
    private val requestQueue = ConcurrentLinkedQueue<MSLVolleyRequest<*>>()

    /**
     * ConcurrentLinkedQueue is unbounded, so add always returns true and never blocks.
     */
    private fun enqueue(request: MSLVolleyRequest<*>) = requestQueue.add(request)

    @JvmName("appContext")
    private fun getContext(): Context = context

    @JvmName("registry")
    private fun getServiceRegistry(): AgentRegistry = serviceRegistry

    /**
     * The current MSL user id, kept only in this agent; setUserId, changeUserId and onLogout
     * change it.
     */
    private var mslUserId: String? = null

    override val userId: String? get() = mslUserId

    override fun setUserId(userId: String?) {
        mslUserId = userId
    }

    override fun changeUserId(oldUserId: String, newUserId: String) {
        update(oldUserId, newUserId)
        // The client is updated first. The local id switches only when it still equals the old id,
        // so changing another user's id leaves it as it is.
        if (mslUserId == oldUserId) mslUserId = newUserId
    }

    override fun hasUserIdToken(profileId: String): Boolean = hasToken(profileId)

    /** Whether MSL holds the profile's credentials: a token kept for it. */
    override fun isProfileKnown(profileId: String?): Boolean = hasToken(profileId)

    /**
     * The client is invalidated before the id is cleared, so a failing invalidate keeps the
     * current user id.
     */
    override fun onLogout() {
        invalidate()
        mslUserId = null
    }

    /**
     * The client value's text is turned into bytes with Kotlin's default UTF-8. A null value from
     * getClientValue gives a null token.
     */
    override fun getMasterToken(): ByteArray? = getClientValue()?.toByteArray()

    override fun registerProfile(userId: String?, profileId: String) {
        // Nothing happens when the user id is null or already equals the profile id; otherwise the
        // client maps the user id to the profile id.
        if (userId != null && userId != profileId) update(userId, profileId)
    }

    override fun getMslContext(): GraphQLClient = graphQlClient
}

/** The pieces' names for the registry's look-ups and the crypto the MSL context runs on. */
private fun AgentRegistry.agentNamed(name: String): Agent? = getAgent(name)

/**
 * A null result means that no agent of that class is registered. The callers either !!, cast or
 * checkNotNull it.
 */
private fun <T : Agent> AgentRegistry.agentFor(agentClass: Class<T>): T? = findAgent(agentClass)

private fun AgentRegistry.provider(): CryptoConfig = cryptoConfig()

/** The retry delays under the names the app boot refresh calls. */
private fun BackoffPolicy.set(): Boolean = canRetry()

/**
 * Called only after canRetry returned true, so each delay belongs to an attempt that the policy
 * allowed.
 */
private fun BackoffPolicy.diff(): Long = nextDelay()

/**
 * compositeStatus appends this text to its generic-failure log line.
 */
private fun Status.describe(): String = toString()

/** The agent under the names its request dispatch and app boot refresh give it. */
typealias MslMetrics = MslAgent

typealias MslDiffExcerpt = MslAgent
