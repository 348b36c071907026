package com.netflix.mediaclient.service.msl

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.netflix.android.org.json.JSONObject
import com.netflix.games.internal.Timing
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixService
import com.netflix.mediaclient.service.deviceauth.api.DeviceAuthClient
import com.netflix.mediaclient.util.StringUtils
import com.netflix.msl.MslException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds the MSL client and a per-instance retry counter. The static dispatch below routes each
 * operation through a mixed numeric selector.
 */
class MslMetrics : NetflixService, DeviceAuthClient, MslTransport {
    private lateinit var mslClient: com.netflix.msl.client.equals
    /**
     * Counts retries for this instance and is compared against a limit of five in case 2.
     */
    private var retryCount = 0
    private val label: String

    companion object {
        /**
         * These seeds, salts, tweaks and entropies are multiplied in place just before each nested
         * dispatch call, so no two calls pass the same values. Any change to them shifts the
         * computed selector.
         */
        @JvmField var errorCheckSeed = -1011885383
        @JvmField var keySeed = -1275506643
        @JvmField var retryCheckSeed = 905923632
        @JvmField var encodeSeed = 352368369
        @JvmField var handleResponseSeed = 1456902236
        @JvmField var encodeSalt = -1856975968
        @JvmField var retryCheckTweak = -936005247
        /**
         * flowCounter and flowCounterMirror are always written as (other + k) % 128. Starting from
         * 1 and 0, they stay within 0..127.
         */
        private var flowCounter = 1
        @JvmField var retryCheckSalt = 1644272001
        private var flowCounterMirror = 0
        @JvmField var encodeEntropy = -838148021
        @JvmField var handleResponseTweak = -48400567
        @JvmField var errorCheckEntropy = -505573058
        @JvmField var handleResponseEntropy = 965032794
        @JvmField var handleResponseSalt = -1629197858

        // Routes a call to the body selected by mixing the key arguments; args carries the real parameters.
        @JvmStatic
        fun dispatch(base: Int, seed: Int, entropy: Int, args: Array<Any?>, salt: Int, selector: Int, tweak: Int): Any? {
            val notSelector = selector.inv()
            val notBase = base.inv()
            val mixA = (notSelector or notBase).inv()
            val mixB = (notSelector or entropy).inv() or mixA or (notBase or entropy).inv()
            val notEntropy = entropy.inv()
            val mixC = (notEntropy or notBase or selector).inv() or (notSelector or notEntropy or base).inv()
            // All of this is 32-bit Int arithmetic, which wraps silently on overflow. The case
            // chosen depends on the wrapped result, so changing any constant or the order of
            // operations changes the routing.
            val sum = selector + base + tweak + -195996979 * salt + -904719387 * seed
            val sumSquared = sum * sum
            val spread = selector * 1590984816 + 1398186415 + base * 1590984816 + mixB * 737 + mixA * 737 + mixC * 737 +
                    1590985553 * tweak + -1025631779 * salt + 1121679989 * seed + sumSquared * 622657536
            // Only the exact results 1 through 7 pick a numbered case. Every other value falls to
            // the else branch.
            when (selector * 1886715248 + 940376064 + 1886715248 * base + mixB * -42925423 + mixA * -42925423 +
                    -42925423 * mixC + 1843789824 * tweak + -1389494272 * salt + 1623064576 * seed +
                    1510801408 * sumSquared + spread * spread * -1928134656) {
                1 -> {
                    val checkArgs = arrayOfNulls<Any>(3)
                    val instance = args[0] as MslMetrics
                    checkArgs[0] = instance
                    val response = args[1] as JSONObject
                    checkArgs[1] = response
                    // Casting to Number accepts any boxed numeric type, whether Long or Int,
                    // before it is widened to Long.
                    val elapsed = (args[2] as Number).toLong()
                    val retryNow = args[3] as Boolean
                    val flowCheck = 2 % 2
                    val counter = flowCounter + 13
                    flowCounterMirror = counter % 128
                    val parity = counter % 2
                    checkArgs[2] = retryNow
                    // Truncating to Int is acceptable here because the value is only an input to
                    // the mixing.
                    val maxMemory = Runtime.getRuntime().maxMemory().toInt()
                    retryCheckTweak *= 1781028003
                    retryCheckSalt *= 1032616663
                    retryCheckSeed *= 340883556
                    // If this check returns true, the method logs and returns null, so
                    // deliverResponse is never reached for that response.
                    if (dispatch(-156487808, retryCheckSeed, maxMemory, checkArgs, retryCheckSalt, 156487810,
                            retryCheckTweak) as Boolean) {
                        val counter2 = flowCounter + 55
                        flowCounterMirror = counter2 % 128
                        val parity2 = counter2 % 2
                        val tagLength = TextUtils.lastIndexOf("", '0') + 13
                        val tagOffset = Gravity.getAbsoluteGravity(0, 0) + 8
                        val tagKey = (TextUtils.getOffsetAfter("", 0) + 15599).toChar()
                        val tagOut = arrayOfNulls<Any>(1)
                        // decryptString leaves its result in out[0]. The cast that follows throws
                        // if that slot stays null.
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
                    // This runs before deliverResponse, so if it throws, the response is never
                    // delivered.
                    dispatch(-1715778220, errorCheckSeed, errorCheckEntropy, errorArgs, priority, 1715778220, cpuTime)
                    instance.deliverResponse(response, elapsed)
                    val counter3 = flowCounter + 111
                    flowCounterMirror = counter3 % 128
                    val parity3 = counter3 % 2
                }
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
                    // If the response fails this check, nothing is incremented or retried and the
                    // case returns false.
                    if (!response.isValid((fieldOut[0] as String).intern())) {
                        val counter = flowCounterMirror + 21
                        flowCounter = counter % 128
                        val parity = counter % 2
                    } else {
                        // The counter is incremented before the test, so the first retry sees 1.
                        // Five retries pass, and the sixth call falls through to the warning and
                        // returns false. The counter lives on the instance and is not reset in
                        // this method.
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
                            // The value is read in seconds and scaled to milliseconds, so 3
                            // becomes 3000. A missing key gives -1, which becomes -1000 and takes
                            // the no-delay branch. Values above 2147483 overflow Int when
                            // multiplied and can also turn negative.
                            val delayMs = details.optInt((delayOut[0] as String).intern(), -1) * 1000
                            // An immediate retry calls sendRequest(true) synchronously on the
                            // current thread. The other two branches go through a launched
                            // coroutine and pass false.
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
                                // delayMs is logged in milliseconds, the unit already converted
                                // above.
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
                            // All three retry paths report true once the retry is started, not
                            // once it succeeds.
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
                        // The logged values are the limit and the incremented count, for example 5
                        // and 6 on the first refusal.
                        Log.w(tag, (messageOut[0] as String).intern(), 5, instance.retryCount)
                    }
                    return false
                }
                3 -> return dispatchOverflow(args)
                4 -> return encodeResponse(args)
                5 -> {
                    // This case expects four slots: instance, endpoint String, body ByteArray and
                    // retryNow Boolean.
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
                    // The !! throws NullPointerException if the client produces no request, before
                    // anything is sent.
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
                    val startTime = Timing.clock.now()
                    val response: JSONObject
                    // An empty endpoint uses the two-argument diff. Any other value is passed
                    // through as the target.
                    if (StringUtils.isEmpty(endpoint)) {
                        response = instance.mslClient.diff(request, emptyList())
                    } else {
                        response = instance.mslClient.diff(endpoint, request, emptyList())
                        val counter2 = flowCounterMirror + 23
                        flowCounter = counter2 % 128
                        val parity2 = counter2 % 2
                    }
                    // This array is built in the layout case 1 reads: [0] instance, [1] JSONObject
                    // response, [2] elapsed, [3] retryNow Boolean.
                    val responseArgs = arrayOfNulls<Any>(4)
                    responseArgs[0] = instance
                    // This measures only the diff call, because startTime is taken after the
                    // request is built and logged.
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
                    // The response is encoded before the response handling below runs. If that
                    // handling throws, the encoded bytes are never returned.
                    val encoded = dispatch(917483796, encodeSeed, encodeEntropy, encodeArgs, encodeSalt,
                            -917483792, realtime) as ByteArray
                    responseArgs[2] = elapsed
                    responseArgs[3] = retryNow
                    handleResponseEntropy *= 2139025915
                    handleResponseTweak *= 2136926014
                    handleResponseSalt *= -1190288573
                    handleResponseSeed *= -1293997119
                    dispatch(1200736091, handleResponseSeed, handleResponseEntropy, responseArgs, handleResponseSalt,
                            -1200736090, handleResponseTweak)
                    return encoded
                }
                6 -> return dispatchRemainder(args)
                7 -> return dispatchTail(args)
                else -> {
                    // This branch expects three slots: instance, JSONObject response and retryNow
                    // Boolean.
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
                    // A response that fails this check is not treated as an error, and the branch
                    // returns null.
                    if (!response.isValid((fieldOut[0] as String).intern())) {
                        return null
                    }
                    val childLength = MotionEvent.axisFromString("") + 6
                    val childOffset = 1059 - (ViewConfiguration.getEdgeSlop() shr 16)
                    val childKey = (Color.rgb(0, 0, 0) + 16777216).toChar()
                    val childOut = arrayOfNulls<Any>(1)
                    decryptString(childLength, childOffset, childKey, childOut)
                    // The !! throws NullPointerException instead of passing null to handleError.
                    val error = response.getMetric((childOut[0] as String).intern())!!
                    // When handleError reports the error as handled, the branch returns null and
                    // does not throw.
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
                    // The error object is substituted into the format string as the exception's
                    // detail text.
                    val details = String.format((formatOut[0] as String).intern(), error)
                    // This is reached only for a valid response whose error handleError did not
                    // handle.
                    throw MslException(mslError, details)
                }
            }
            // This is reached only by branches that end without their own return, such as case 1
            // after it delivers the response.
            return null
        }
    }
}
