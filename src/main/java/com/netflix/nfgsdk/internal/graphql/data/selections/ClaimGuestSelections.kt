/*
 * Builds the compiled Apollo selection tree for the ngpplayer_claimGuest mutation field, which
 * takes one input variable and branches on __typename into five result fragments. All of it is
 * built once, in the object's init block. A private decoder turns a fixed encoded literal into the
 * field name that the five fragments share. The nested lists are then assembled from the innermost
 * outward. The root getter returns the finished list and also steps the counterB/counterC pair.
 * Decoding reads seedValue, so initSeedValue must run before decryptString, and init calls it
 * first.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.mediaclient.reflect.MethodCache
import com.netflix.nfgsdk.internal.graphql.data.type.DataPerformanceTraceReported as ClaimGuestResult
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.text.decoder.DecoderState
import java.lang.reflect.Method

object ClaimGuestSelections {
    /**
     * stateHigh and stateLow are written by decryptString, each from the other modulo 128, and
     * keep their values between calls.
     */
    private var stateHigh: Int = 0
    private var stateLow: Int = 1
    private var counterD: Int = 0
    private var counterB: Int = 0
    /**
     * seedValue is passed with every character to the reflective method "b". It stays 0 until
     * initSeedValue runs.
     */
    private var seedValue: Int = 0
    private var counterC: Int = 0

    private val claimGuestSuccessSelections: List<CompiledSelection>

    private val guestPlayerNotFoundSelections: List<CompiledSelection>

    private val guestPlayerRegisteredSelections: List<CompiledSelection>

    private val currentPlayerGuestErrorSelections: List<CompiledSelection>

    private val claimGuestErrorSelections: List<CompiledSelection>

    private val claimGuestSelections: List<CompiledSelection>

    private val rootSelection: List<CompiledSelection>
    /**
     * This initializer comes before the init block, and Kotlin runs object initializers in
     * declaration order, so this 0 is assigned first and init's later assignments are not
     * overwritten.
     */
    private var counterA: Int = 0

    @JvmStatic
    val root: List<CompiledSelection>
        get() {
            val parity = 2 % 2
            // Worked example: after init, counterB is 1, so the first call sets counterC to 42 and
            // counterB to (42 + 83) % 128 = 125. The returned list does not depend on either
            // counter.
            val next = counterB + 41
            counterC = next % 128
            val nextParity = next % 2
            val res = rootSelection
            val after = counterC + 83
            counterB = after % 128
            val afterParity = after % 2
            return res
        }

    init {
        counterA = 1
        counterB = 1
        initSeedValue()
        // Shift is 4 when uptime is positive (sign 1 plus 3). decryptString uses it as the left
        // rotation applied to the decoded characters.
        val uptimeMillis = SystemClock.uptimeMillis()
        val shift = (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 3
        // With a pid below 2^22 the shifted value is 0, so length is 7, the character count of the
        // encoded literal. A larger length would index past the literal and throw.
        val length = 7 - (Process.myPid() shr 22)
        // complexToFloat(0) yields 0.0, so the sign term is 0 and offset is 198. This offset is
        // added to every encoded character code.
        val complexToFloat = TypedValue.complexToFloat(0)
        val offset = 198 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
        val out = arrayOfNulls<Any>(1)
        decryptString(shift, length, false, "\n\ufff8\ufffe\ufffc\u0004\ufffc\n", offset, out)
        // intern() lets all five fragment fields share one canonical String instance.
        val decoded = (out[0] as String).intern()
        // The five fragment lists below are built the same way from the decoded name, each holding
        // one non-null String field, but each fragment gets its own list instance.
        claimGuestSuccessSelections = listOf<CompiledSelection>(
            CompiledField.Builder(decoded, GraphQLString.Companion.type.notNull()).build()
        )
        guestPlayerNotFoundSelections = listOf<CompiledSelection>(
            CompiledField.Builder(decoded, GraphQLString.Companion.type.notNull()).build()
        )
        guestPlayerRegisteredSelections = listOf<CompiledSelection>(
            CompiledField.Builder(decoded, GraphQLString.Companion.type.notNull()).build()
        )
        currentPlayerGuestErrorSelections = listOf<CompiledSelection>(
            CompiledField.Builder(decoded, GraphQLString.Companion.type.notNull()).build()
        )
        claimGuestErrorSelections = listOf<CompiledSelection>(
            CompiledField.Builder(decoded, GraphQLString.Companion.type.notNull()).build()
        )
        // __typename comes first, then one inline fragment per possible result type, with a type
        // condition equal to its own name. In GraphQL, a fragment's fields apply only when the
        // returned __typename matches that condition.
        claimGuestSelections = listOf<CompiledSelection>(
            CompiledField.Builder(
                "__typename",
                GraphQLString.Companion.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                "NGPPlayer_ClaimGuestSuccess",
                listOf<String>("NGPPlayer_ClaimGuestSuccess")
            ).selections(claimGuestSuccessSelections).build(),
            CompiledFragment.Builder(
                "NGPPlayer_GuestPlayerNotFound",
                listOf<String>("NGPPlayer_GuestPlayerNotFound")
            ).selections(guestPlayerNotFoundSelections).build(),
            CompiledFragment.Builder(
                "NGPPlayer_GuestPlayerIsRegisteredMember",
                listOf<String>("NGPPlayer_GuestPlayerIsRegisteredMember")
            ).selections(guestPlayerRegisteredSelections).build(),
            CompiledFragment.Builder(
                "NGPPlayer_CurrentPlayerIsAGuestError",
                listOf<String>("NGPPlayer_CurrentPlayerIsAGuestError")
            ).selections(currentPlayerGuestErrorSelections).build(),
            CompiledFragment.Builder(
                "NGPPlayer_ClaimGuestError",
                listOf<String>("NGPPlayer_ClaimGuestError")
            ).selections(claimGuestErrorSelections).build()
        )
        // The single argument "input" is bound to the operation variable of the same name. This
        // list must be built after claimGuestSelections, because it embeds that list.
        rootSelection = listOf<CompiledSelection>(
            CompiledField.Builder(
                "ngpplayer_claimGuest",
                ClaimGuestResult.Companion.unionType
            )
                .arguments(listOf<CompiledArgument>(CompiledArgument("input", CompiledVariable("input"))))
                .selections(claimGuestSelections).build()
        )
        // counterD is still 0 here, so next is 73 and counterA becomes 73. Since 73 is odd, the
        // throw is not reached.
        val next = counterD + 73
        counterA = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
    }

    // Decodes an encoded string into out[0]; each character is transformed through methods resolved at runtime.
    private fun decryptString(
        shift: Int,
        length: Int,
        reverse: Boolean,
        encoded: String?,
        offset: Int,
        out: Array<Any?>
    ) {
        val parity = 2 % 2
        val chars: CharArray?
        if (encoded != null) {
            // With stateHigh at its initial 0, next is 39, which is odd, so decoding proceeds. An
            // even sum would throw NullPointerException before any character is read.
            val next = stateHigh + 39
            stateLow = next % 128
            if (next % 2 == 0) {
                encoded.toCharArray()
                throw NullPointerException()
            }
            chars = encoded.toCharArray()
        } else {
            chars = null
        }
        val state = DecoderState()
        // result is filled one position per pass. Only the reflective call "a" further down can
        // move state.index forward, since nothing else in this loop increments it.
        var result = CharArray(length)
        state.index = 0
        lateinit var error: Throwable
        loop@ while (true) {
            // Post-processing runs once every position has been decoded: first the rotation, then
            // the optional reversal.
            if (state.index >= length) {
                if (shift > 0) {
                    state.shift = shift
                    // The two copies rotate left by shift: copy[0..shift) moves to the tail and
                    // the rest moves to the front. Example with length 7 and shift 4: result
                    // becomes copy[4], copy[5], copy[6], copy[0], copy[1], copy[2], copy[3]. A
                    // shift above length makes arraycopy throw.
                    val copy = CharArray(length)
                    System.arraycopy(result, 0, copy, 0, length)
                    System.arraycopy(copy, 0, result, length - state.shift, state.shift)
                    System.arraycopy(copy, state.shift, result, 0, length - state.shift)
                }
                if (reverse) {
                    val reversed = CharArray(length)
                    state.index = 0
                    // This inner loop also depends on call "a" to advance state.index, because its
                    // body never increments it.
                    while (state.index < length) {
                        val next = stateLow + 105
                        stateHigh = next % 128
                        val nextParity = next % 2
                        reversed[state.index] = result[length - state.index - 1]
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = state
                            args[0] = state
                            var method: Any? = MethodCache.lookup(-1727554078)
                            if (method == null) {
                                method = MethodCache.resolve(
                                    View.getDefaultSize(0, 0).toChar(),
                                    TextUtils.lastIndexOf("", '0', 0, 0) + 110,
                                    47 - TextUtils.indexOf("", '0', 0), -479329281, false, "a",
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java)
                                )
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            // Breaking the labelled outer loop skips the return, so the caught
                            // failure is rethrown after the loop.
                            error = e
                            break@loop
                        }
                    }
                    result = reversed
                }
                out[0] = String(result)
                return
            }
            // chars is null only when encoded was null, and the !! then throws on the first
            // position.
            state.current = chars!![state.index]
            // Converting Int to Char keeps only the low 16 bits, so a code near 0xffff plus the
            // offset wraps around to a small value.
            result[state.index] = (offset + state.current.code).toChar()
            val position = state.index
            val charCode = result[position]
            val seed = seedValue
            val decodedChar = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = seed
                args[0] = charCode.code
                // The Method is fetched from MethodCache by key and resolved only on a miss. It is
                // invoked with a null receiver, taking the char code and seedValue, and its result
                // is cast to Char.
                var method: Any? = MethodCache.lookup(-1691854173)
                if (method == null) {
                    val selector = (KeyEvent.getMaxKeyCode() shr 16).toChar()
                    val complexToFloat = TypedValue.complexToFloat(0)
                    method = MethodCache.resolve(
                        selector,
                        109 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 48, -515783490, false, "b",
                        arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
                    )
                }
                (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                // A failure here leaves the position without a decoded character and exits the
                // loop; the error is rethrown below.
                error = e
                break
            }
            result[position] = decodedChar
            try {
                val args = arrayOfNulls<Any>(2)
                args[1] = state
                args[0] = state
                var method: Any? = MethodCache.lookup(-1727554078)
                if (method == null) {
                    val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                    val selector = (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1).toChar()
                    val base = 109 - View.getDefaultSize(0, 0)
                    val maxVolume = AudioTrack.getMaxVolume()
                    method = MethodCache.resolve(
                        selector, base,
                        49 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1), -479329281, false, "a",
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                }
                (method as Method).invoke(null, *args)
                // continue is reached only after call "a" succeeds. The break below runs only
                // after a failure of that call has been caught.
                continue
            } catch (e: Throwable) {
                error = e
            }
            break
        }
        // Method.invoke wraps exceptions thrown by the invoked method in
        // InvocationTargetException, so the cause is rethrown when there is one. Otherwise the
        // caught error itself is thrown, for example a ClassCastException from the Char cast.
        val cause = error.cause
        if (cause != null) {
            throw cause
        }
        throw error
    }

    /**
     * Sets the seed that decryptString passes to method "b". It must run before any decoding,
     * which the init block ensures.
     */
    @JvmStatic
    internal fun initSeedValue() {
        seedValue = -226229755
    }
}
