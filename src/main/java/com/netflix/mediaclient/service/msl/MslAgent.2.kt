package com.netflix.mediaclient.service.msl

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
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
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.service.deviceauth.api.DeviceAuthListener
import com.netflix.mediaclient.util.EncodingUtils
import com.netflix.mediaclient.util.MslErrorUtils
import com.netflix.msl.MslErrorException
import com.netflix.msl.MslException
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.Random

/**
 * Agent for MSL requests. It serves as a ServiceAgent, listens for device-auth events through
 * DeviceAuthListener and implements MslService.
 */
class MslAgent : ServiceAgent, DeviceAuthListener, MslService {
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
            // decodeString writes its result into the single slot of the out array. The cast to
            // String that follows throws if that slot is left null.
            decodeString(tagLength, tagOffset, tagSeed, tagOut)
            // intern returns the canonical instance, so repeated calls produce identical String
            // references for equal text.
            val tag = (tagOut[0] as String).intern()
            val messageLength = (ViewConfiguration.getTouchSlop() shr 8) + 50
            val messageOffset = 730 - (ViewConfiguration.getTouchSlop() shr 8)
            val messageSeed = (TextUtils.indexOf("", '0') + 1).toChar()
            val messageOut = arrayOfNulls<Any>(1)
            decodeString(messageLength, messageOffset, messageSeed, messageOut)
            Log.d(tag, (messageOut[0] as String).intern())
            refresh(true)
            return
        }
        val tagLength = View.resolveSize(0, 0) + 12
        val tagOffset = (android.os.Process.myTid() shr 22) + 8
        val tagSeed = (15599 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar()
        val tagOut = arrayOfNulls<Any>(1)
        decodeString(tagLength, tagOffset, tagSeed, tagOut)
        val tag = (tagOut[0] as String).intern()
        val messageLength = TextUtils.lastIndexOf("", '0', 0, 0) + 54
        val messageOffset = TextUtils.getOffsetAfter("", 0) + 780
        val messageSeed = Gravity.getAbsoluteGravity(0, 0).toChar()
        val messageOut = arrayOfNulls<Any>(1)
        decodeString(messageLength, messageOffset, messageSeed, messageOut)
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
                decodeString(tagLength, tagOffset, tagSeed, tagOut)
                val tag = (tagOut[0] as String).intern()
                val messageLength = 123 - TextUtils.getOffsetAfter("", 0)
                val messageOffset = 412 - (KeyEvent.getMaxKeyCode() shr 16)
                val messageSeed = KeyEvent.normalizeMetaState(0).toChar()
                val messageOut = arrayOfNulls<Any>(1)
                decodeString(messageLength, messageOffset, messageSeed, messageOut)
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
                decodeString(tagLength, tagOffset, tagSeed, tagOut)
                val tag = (tagOut[0] as String).intern()
                val messageLength = 106 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                val length = PointF.length(0.0f, 0.0f)
                val messageOffset = 535 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
                val messageSeed = ((ViewConfiguration.getScrollBarSize() shr 8) + 62439).toChar()
                val messageOut = arrayOfNulls<Any>(1)
                decodeString(messageLength, messageOffset, messageSeed, messageOut)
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
        decodeString(tagLength, tagOffset, tagSeed, tagOut)
        val tag = (tagOut[0] as String).intern()
        val messageLength = 99 - TextUtils.indexOf("", '0', 0)
        val messageOffset = 311 - KeyEvent.getModifierMetaStateMask().toByte()
        val messageSeed = (8071 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar()
        val messageOut = arrayOfNulls<Any>(1)
        decodeString(messageLength, messageOffset, messageSeed, messageOut)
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

    companion object {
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
            decodeString(rootKeyLength, rootKeyOffset, rootKeySeed, rootKeyOut)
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
            decodeString(nestedKeyLength, nestedKeyOffset, nestedKeySeed, nestedKeyOut)
            // The nested object is read under a second key, and the checks below apply to this
            // object rather than the root.
            val nested = json.getMetric((nestedKeyOut[0] as String).intern())
            val checkKeyLength = (android.os.Process.myPid() shr 22) + 5
            val checkKeyOffset = KeyEvent.getModifierMetaStateMask().toByte() + 1060
            val checkKeySeed = Color.blue(0).toChar()
            val checkKeyOut = arrayOfNulls<Any>(1)
            decodeString(checkKeyLength, checkKeyOffset, checkKeySeed, checkKeyOut)
            // When the check key is present, the value key is skipped and only a numeric code is
            // logged.
            if (!nested.isValid((checkKeyOut[0] as String).intern())) {
                val valueKeyLength = 7 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                val valueKeyOffset = Gravity.getAbsoluteGravity(0, 0) + 1120
                val valueKeySeed = KeyEvent.normalizeMetaState(0).toChar()
                val valueKeyOut = arrayOfNulls<Any>(1)
                decodeString(valueKeyLength, valueKeyOffset, valueKeySeed, valueKeyOut)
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
                    decodeString(tagLength, tagOffset, tagSeed, tagOut)
                    val tag = (tagOut[0] as String).intern()
                    val messageLength = 85 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    val messageOffset = 1128 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)
                    val messageSeed = (KeyEvent.keyCodeFromString("") + 30173).toChar()
                    val messageOut = arrayOfNulls<Any>(1)
                    decodeString(messageLength, messageOffset, messageSeed, messageOut)
                    Log.e(tag, (messageOut[0] as String).intern())
                    return null
                }
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val tagLength = 13 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val tagOffset = 9 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)
                val tagSeed = (15599 - View.combineMeasuredStates(0, 0)).toChar()
                val tagOut = arrayOfNulls<Any>(1)
                decodeString(tagLength, tagOffset, tagSeed, tagOut)
                val tag = (tagOut[0] as String).intern()
                val messageLength = (ViewConfiguration.getWindowTouchSlop() shr 8) + 46
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val messageOffset = 1213 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val messageSeed = (1 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar()
                val messageOut = arrayOfNulls<Any>(1)
                decodeString(messageLength, messageOffset, messageSeed, messageOut)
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
                    decodeString(errorTagLength, errorTagOffset, errorTagSeed, errorTagOut)
                    val errorTag = (errorTagOut[0] as String).intern()
                    val catchCpuTime = android.os.Process.getElapsedCpuTime()
                    val errorMessageLength = 43 - (if (catchCpuTime < 0L) -1 else if (catchCpuTime == 0L) 0 else 1)
                    val errorMessageOffset = 1258 - TextUtils.indexOf("", "")
                    val errorMessageSeed = (52479 - MotionEvent.axisFromString("")).toChar()
                    val errorMessageOut = arrayOfNulls<Any>(1)
                    decodeString(errorMessageLength, errorMessageOffset, errorMessageSeed, errorMessageOut)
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
            decodeString(codeKeyLength, codeKeyOffset, codeKeySeed, codeKeyOut)
            // The code defaults to 0 when the key is absent, so a logged 0 cannot be told apart
            // from a missing code.
            val code = nested.optInt((codeKeyOut[0] as String).intern(), 0)
            val minVolume = AudioTrack.getMinVolume()
            val tagLength = 12 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
            val tagOffset = View.combineMeasuredStates(0, 0) + 8
            val tagSeed = (15598 - TextUtils.indexOf("", '0', 0)).toChar()
            val tagOut = arrayOfNulls<Any>(1)
            decodeString(tagLength, tagOffset, tagSeed, tagOut)
            val tag = (tagOut[0] as String).intern()
            val messageLength = 56 - (android.os.Process.myTid() shr 22)
            val maxVolumeLevel = AudioTrack.getMaxVolume()
            val messageOffset = 1065 - (if (maxVolumeLevel > 0.0f) 1 else if (maxVolumeLevel == 0.0f) 0 else -1)
            val complexToFloat = TypedValue.complexToFloat(0)
            val messageSeed = ((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 44263).toChar()
            val messageOut = arrayOfNulls<Any>(1)
            decodeString(messageLength, messageOffset, messageSeed, messageOut)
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
            decodeString(tagLength, tagOffset, tagSeed, tagOut)
            val tag = (tagOut[0] as String).intern()
            val messageLength = 30 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
            val messageOffset = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 1989
            val messageSeed = (5099 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)).toChar()
            val messageOut = arrayOfNulls<Any>(1)
            decodeString(messageLength, messageOffset, messageSeed, messageOut)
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
                decodeString(tagLength, tagOffset, tagSeed, tagOut)
                val tag = (tagOut[0] as String).intern()
                val messageLength = 40 - (ViewConfiguration.getEdgeSlop() shr 16)
                val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val messageOffset = 2500 - (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1)
                val messageSeed = View.resolveSize(0, 0).toChar()
                val messageOut = arrayOfNulls<Any>(1)
                decodeString(messageLength, messageOffset, messageSeed, messageOut)
                Log.e(tag, e, (messageOut[0] as String).intern())
                return
            }
            val next = branchIndex + 37
            branchCounter = next % 128
            val nextParity = next % 2
        }
    }
}
