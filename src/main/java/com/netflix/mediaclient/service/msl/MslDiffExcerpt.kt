package com.netflix.mediaclient.service.msl

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.Patterns
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.netflix.android.org.json.JSONException
import com.netflix.android.org.json.JSONObject
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.StatusValues
import com.netflix.mediaclient.service.BaseAgent
import com.netflix.mediaclient.service.deviceauth.metrics.CompositeMetricsCollector
import com.netflix.mediaclient.util.CpuFrequencyMetricsCollectorInitializer1
import com.netflix.mediaclient.util.backoff.BackoffPolicy
import com.netflix.mediaclient.util.wtf
import com.netflix.msl.MslErrorException
import com.netflix.msl.MslException
import java.io.IOException
import java.util.Locale
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MslDiffExcerpt : BaseAgent, CompositeMetricsCollector, MslClient {

    // Number of attempts made so far.
    private var copyArrayInto = 0

    /**
     * Consulted before every retry, and also supplies the wait before each deferred retry.
     */
    private val systemMetricsCollector: BackoffPolicy

    /**
     * Returned by the companion set(agent) when that call does not throw.
     */
    private val utilities: Runnable

    @Throws(JSONException::class, IOException::class, MslException::class, MslErrorException::class)
    private fun putMetric(force: Boolean) {
        // Sums taken modulo 128 keep totalCores in 0..127. For example, a starting
        // processorCountFromProc of 1 gives (1 + 31) % 128 = 32.
        totalCores = (processorCountFromProc + 31) % 128
        // The slots are agent, URL, an unset slot and the force flag. This call leaves the URL
        // slot null, while the immediate path below fills it.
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
        // Each decodeString call fills slot 0 of its one-element holder, and the next line casts
        // that slot to String, so the cast fails if the slot is left null.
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
        Log.diff(tag, (messageHolder[0] as String).intern())
        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val keyHolder = arrayOfNulls<Any>(1)
        decodeString(
            15 - (ViewConfiguration.getPressedStateDuration() shr 16),
            1798 - TextUtils.lastIndexOf("", '0', 0, 0),
            (4681 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)).toChar(),
            keyHolder
        )
        // When this check fails, the method logs and returns false before any URL is read or any
        // request is scheduled.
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
            Log.getMetric(missingTag, (missingHolder[0] as String).intern())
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
        // A true result here counts as an invalid URL without running the pattern match.
        if (CpuFrequencyMetricsCollectorInitializer1.putMetric(url)) {
            totalCores = (processorCountFromProc + 101) % 128
            isWebUrl = false
        } else {
            // matches() must cover the whole lowercased string, so a URL with extra text around it
            // is rejected.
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
            Log.getMetric(invalidTag, builder.append((suffixHolder[0] as String).intern()).toString())
            return false
        }
        // The non-immediate path starts a coroutine and returns true at once, without waiting for
        // it.
        if (!immediate) {
            (this as CoroutineScope).launch {
                MslDiffExcerpt.set(this@MslDiffExcerpt)
            }
        } else {
            processorCountFromProc = (totalCores + 47) % 128
            // A throw from the immediate call is logged with the URL and swallowed, so the method
            // still returns true.
            try {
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
                Log.getMetric(failureTag, e, builder.append((suffixHolder[0] as String).intern()).toString())
            }
        }
        // True means the URL passed validation, not that the request succeeded.
        return true
    }

    /**
     * Attempts counted here share copyArrayInto with the companion retry method, so both paths
     * draw on one budget of five.
     */
    private fun set(error: MslErrorException): Status {
        totalCores = (processorCountFromProc + 123) % 128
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
            Log.diff(tag, (messageHolder[0] as String).intern())
            // The counter is incremented before the comparison, so attempts one to five go on and
            // the sixth returns the fixed status.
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
                Log.getMetric(limitTag, builder.append((suffixHolder[0] as String).intern()).toString())
                return StatusValues.toString as Status
            }
        }
        // Errors that fail the wtf.diff check never touch the attempt counter.
        return getMetric(error)
    }

    /**
     * These fields live in the companion, so every instance reads and writes the same values.
     */
    companion object {
        @JvmField
        var CompositeMetricsCollector: Int = -1275506643
        /**
         * Every update to processorCountFromProc and totalCores is taken modulo 128 from
         * non-negative sums, so both stay in 0..127.
         */
        private var processorCountFromProc = 1
        private var totalCores = 0
        @JvmField
        var isValid: Int = -48400567
        @JvmField
        var toString: Int = -1629197858

        // Retries the request while the attempt limit and the backoff policy allow it.
        @JvmStatic
        private fun putMetric(os: Array<Any?>): Any {
            // The casts require slot 0 to be an agent, slot 1 a String and slot 2 a Boolean, and
            // they throw on anything else, including null in the Boolean slot.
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
            Log.diff(tag, builder.append((suffixHolder[0] as String).intern()).toString())
            // The attempt is counted before the backoff policy is asked, so a refusal by the
            // policy still uses up one of the five attempts.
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
                Log.getMetric(tag, limitBuilder.append((limitSuffixHolder[0] as String).intern()).append(reason).toString())
                return false
            }
            // When the backoff policy returns false, retrying stops and false is returned even if
            // attempts remain.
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
                Log.getMetric(tag, stopBuilder.append((stopSuffixHolder[0] as String).intern()).append(reason).toString())
                processorCountFromProc = (totalCores + 41) % 128
                return false
            }
            // The value is passed to delay() below, so it is read as milliseconds.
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
            // The 5 logged here is the same limit checked above, and the two must be changed
            // together.
            Log.set(tag, format, agent.copyArrayInto, 5, retryDelay, reason)
            // A deferred retry returns true as soon as it is scheduled, and its own outcome is not
            // reported back to the caller.
            if (!immediate) {
                (agent as CoroutineScope).launch {
                    delay(retryDelay)
                    agent.putMetric(false)
                }
            } else {
                // The immediate path ignores retryDelay and retries at once on the calling thread.
                totalCores = (processorCountFromProc + 91) % 128
                try {
                    // The retry runs with force set to false, whatever flag started the original
                    // request.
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
                    Log.getMetric(tag, e, failureBuilder.append((failureSuffixHolder[0] as String).intern()).toString())
                    // Only the immediate path can report a failed retry as false.
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun set(agent: MslDiffExcerpt): Runnable {
            // With processorCountFromProc at its starting value of 1, next is 120, which is even,
            // so the runnable is returned and totalCores becomes 120.
            val next = processorCountFromProc + 119
            totalCores = next % 128
            val runnable = agent.utilities
            // An odd next, which happens whenever processorCountFromProc is even, throws instead
            // of returning the runnable.
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return runnable
        }
    }
}
