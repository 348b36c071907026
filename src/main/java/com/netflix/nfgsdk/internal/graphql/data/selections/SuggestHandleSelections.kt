/*
 * Builds the Apollo compiled selection tree for the non-null ngpPlayer_suggestHandle field, which
 * takes a prefetch variable and whose result is told apart by __typename into a suggested-handle
 * fragment and two error fragments. The field name inside each error fragment is not a literal:
 * decodeString rebuilds it at initialization from the keys and encodedBytes that initDecodeData
 * sets. Object initializers and init blocks run in source order, so the first init block must stay
 * above every property that calls decodeString. suggestHandleFields returns the shared root list
 * and advances a pair of counters on each call.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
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
import com.decoder.state.DecodeState
import com.netflix.mediaclient.reflect.MethodCache
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLLong
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.SuggestHandleResult
import java.lang.reflect.Method

object SuggestHandleSelections {

    // 0xc52e5493fd697a31 as a signed long
    private const val MASK = -0x3AD1AB6C029685CFL

    /**
     * Counters advanced modulo 128 by decodeString, the second init block and suggestHandleFields;
     * they hold these starting values before the first init block runs.
     */
    private var decodeStep = 0
    private var decodeTurn = 1
    private var initSeed = 1
    private var accessTurn = 1
    private var lengthKey = 0
    private var offsetKey = 0
    private var accessStep = 0
    private var encodedShorts: ShortArray? = null
    private var charKey = 0
    private var encodedBytes: ByteArray? = null
    private var initTurn = 0

    /**
     * Runs initDecodeData before poolExhaustedSelections and throttledSelections, whose
     * initializers call decodeString and read the keys and encodedBytes it sets.
     */
    init {
        initDecodeData()
    }

    private val suggestedHandleSelections: List<CompiledSelection> = listOf<CompiledField>(CompiledField.Builder(
        name = "handle",
        type = GraphQLString.Companion.type.notNull()
    ).build(),
        CompiledField.Builder(
            name = "nextAvailableAfterMillis",
            type = GraphQLLong.Companion.type.notNull()
        ).build())

    /**
     * The field name is decoded once into a one-element array, then interned so that equal names
     * share one String instance.
     */
    private val poolExhaustedSelections: List<CompiledSelection> = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = arrayOfNulls<Any>(1).let { out ->
                decodeString(KeyEvent.getDeadChar(0, 0).toByte(),
                    (-7 - (ViewConfiguration.getScrollBarSize() shr 8)).toShort(),
                    -2115319271 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                    -1313510453 - Color.green(0),
                    View.resolveSize(0, 0) - 77, out)
                (out[0] as String).intern()
            },
            type = GraphQLString.Companion.type.notNull()
        ).build())

    private val throttledSelections: List<CompiledSelection> = listOf<CompiledSelection>(CompiledField.Builder(
        name = arrayOfNulls<Any>(1).let { out ->
            val start = (ViewConfiguration.getWindowTouchSlop() shr 8).toByte()
            val length = PointF.length(0.0f, 0.0f)
            // Each if chain here maps a value's sign to -1, 0 or 1 before the offset is applied;
            // for example a zero length leaves len at -7.
            val len = (-7 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)).toShort()
            val key = -2115319271 - View.MeasureSpec.makeMeasureSpec(0, 0)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val actualLength = (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) - 1313510454
            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            val arrayIndex = (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) - 76
            decodeString(start, len, key, actualLength, arrayIndex, out)
            (out[0] as String).intern()
        },
        type = GraphQLString.Companion.type.notNull()
    ).build())

    /**
     * Three type-conditioned fragments sit under __typename: a suggested handle, an exhausted
     * suggestion pool and throttling; a response of any other type reads only __typename.
     */
    private val resultSelections: List<CompiledSelection> = listOf("NGPPlayer_SuggestedHandle").let {listOf<CompiledSelection>(CompiledField.Builder(
            name = "__typename",
        type = GraphQLString.Companion.type.notNull()
    ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayer_SuggestedHandle",
                possibleTypes = it
    ).selections(suggestedHandleSelections).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayer_HandleSuggestionsPoolExhaustedError",
            possibleTypes = listOf("NGPPlayer_HandleSuggestionsPoolExhaustedError")
        ).selections(poolExhaustedSelections).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayer_SuggestHandleThottledError",
            possibleTypes = listOf("NGPPlayer_SuggestHandleThottledError")
        ).selections(throttledSelections).build()) }

    /**
     * Non-null root field with one argument, prefetch, bound to the operation variable of the same
     * name.
     */
    private val rootSelections: List<CompiledSelection> = SuggestHandleResult.Companion.type.notNull().let {
        listOf<CompiledField>(CompiledField.Builder(
            name = "ngpPlayer_suggestHandle",
            type = it
        ).arguments(arguments = listOf(CompiledArgument(
            name = "prefetch",
            value = CompiledVariable("prefetch")
        ))).selections(resultSelections).build())
    }

    /**
     * Runs after every property above; with initSeed at 1 it sets initTurn to (1 + 27) % 128 = 28.
     */
    init {
        initTurn = (initSeed + 27) % 128
    }

    /**
     * Returns the shared root list. Traced from the start: accessStep 0 gives first 101,
     * accessTurn 101, second 156 and accessStep 28. Adding 101 and then 55 flips parity twice and
     * % 128 keeps parity, so accessStep stays even and second % 2 is 0 while only this method
     * writes accessStep.
     */
    @JvmStatic
    fun suggestHandleFields(): List<CompiledSelection> {
        val first = accessStep + 101
        accessTurn = first % 128
        val selections = rootSelections
        val second = accessTurn + 55
        accessStep = second % 128
        if (second % 2 != 0) {
            throw NullPointerException()
        }
        return selections
    }

    // Decodes a string from the encoded data into state[0].
    private fun decodeString(start: Byte, len: Short, key: Int, actualLength: Int, arrayIndex: Int,
                             state: Array<Any?>) {
        val decodeState = DecodeState()
        val builder = StringBuilder()
        // The first length comes from a reflective call to a method that MethodCache returns by
        // id, or resolves on a miss, applied to arrayIndex and lengthKey; unwrapping rethrows what
        // that method itself throws.
        var length = unwrapping {
            val method = MethodCache.getCached(-1264200846) ?: MethodCache.resolve(
                (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(), 108 - TextUtils.lastIndexOf("", '0'),
                48 - View.combineMeasuredStates(0, 0), -825471633, false, "q",
                arrayOf<Class<*>>(Int::class.java, Int::class.java))
            (method as Method).invoke(null, arrayIndex, lengthKey) as Int
        }
        val flagged: Boolean
        // A result of -1 flags the entry, and the length is then read from the encoded data
        // instead.
        if (length == -1) {
            decodeTurn = (decodeStep + 89) % 128
            flagged = true
        } else {
            flagged = false
        }
        if (flagged) {
            var bytes = encodedBytes
            if (bytes != null) {
                decodeStep = (decodeTurn + 101) % 128
                val decoded = ByteArray(bytes.size)
                for (index in bytes.indices) {
                    val value = bytes[index]
                    decoded[index] = unwrapping {
                        val method = MethodCache.getCached(-1963721839) ?: MethodCache.resolve(
                            (Process.myPid() shr 22).toChar(), (ViewConfiguration.getFadingEdgeLength() shr 16) + 109,
                            ExpandableListView.getPackedPositionChild(0L) + 49, -258316916, false, "s",
                            arrayOf<Class<*>>(Int::class.java))
                        (method as Method).invoke(null, value.toInt()) as Byte
                    }
                }
                bytes = decoded
            }
            // With encodedBytes present, the length is the byte at the reflectively computed
            // position, unmasked with MASK, plus the unmasked lengthKey, narrowed to a byte so it
            // lies in -128..127; otherwise the same is done on encodedShorts and narrowed to a
            // short.
            if (bytes != null) {
                decodeStep = (decodeTurn + 115) % 128
                val source = encodedBytes!!
                val position = unwrapping {
                    val method = MethodCache.getCached(-1264200846) ?: MethodCache.resolve(
                        (TextUtils.indexOf("", '0') + 1).toChar(), AndroidCharacter.getMirror('0').code + 61,
                        (Process.myPid() shr 22) + 48, -825471633, false, "q",
                        arrayOf<Class<*>>(Int::class.java, Int::class.java))
                    (method as Method).invoke(null, actualLength, offsetKey) as Int
                }
                length = ((source[position].toLong() xor MASK).toInt().toByte()
                        + (lengthKey.toLong() xor MASK).toInt()).toByte().toInt()
            } else {
                length = ((encodedShorts!![actualLength + (offsetKey.toLong() xor MASK).toInt()].toLong() xor MASK)
                    .toInt().toShort() + (lengthKey.toLong() xor MASK).toInt()).toShort().toInt()
            }
        }
        // A length of zero or less skips decoding, leaving an empty string as the result.
        if (length > 0) {
            // The start position grows with length and later characters are read at lower indices;
            // a flagged entry starts one slot higher.
            val base = actualLength + length - 2 + (offsetKey.toLong() xor MASK).toInt()
            val extra = if (flagged) {
                decodeStep = (decodeTurn + 7) % 128
                1
            } else {
                0
            }
            decodeState.position = base + extra
            // The first character comes from another reflectively resolved method that gets
            // decodeState, key, charKey and builder; its return value is cast back to
            // StringBuilder before decodeState.current is appended.
            val appended = unwrapping {
                val method = MethodCache.getCached(-925493158) ?: MethodCache.resolve(
                    View.combineMeasuredStates(0, 0).toChar(), 109 - View.resolveSize(0, 0),
                    48 - Drawable.resolveOpacity(0, 0), -1296071097, false, "y",
                    arrayOf<Class<*>>(Any::class.java, Int::class.java, Int::class.java, Any::class.java))
                (method as Method).invoke(null, decodeState, key, charKey, builder)
            }
            (appended as StringBuilder).append(decodeState.current)
            decodeState.previous = decodeState.current
            var bytes = encodedBytes
            if (bytes != null) {
                val unmasked = ByteArray(bytes.size)
                for (index in bytes.indices) {
                    unmasked[index] = (bytes[index].toLong() xor MASK).toInt().toByte()
                }
                bytes = unmasked
            }
            val useBytes = if (bytes != null) {
                decodeStep = (decodeTurn + 105) % 128
                true
            } else {
                false
            }
            // Characters 1 through length - 1 follow the first, so the string has exactly length
            // characters; position-- reads an element and then steps one lower.
            decodeState.index = 1
            while (decodeState.index < length) {
                if (useBytes) {
                    val masked = (encodedBytes!![decodeState.position--].toLong() xor MASK).toInt().toByte()
                    // Each character is the previous one's code plus (masked + len, narrowed) xor
                    // start; for example previous 'A' (65), a narrowed sum of 3 and start 1 give
                    // 65 + (3 xor 1) = 67, which is 'C'.
                    decodeState.current =
                        (decodeState.previous.code + ((masked + len).toByte().toInt() xor start.toInt())).toChar()
                } else {
                    val masked = (encodedShorts!![decodeState.position--].toLong() xor MASK).toInt().toShort()
                    decodeState.current =
                        (decodeState.previous.code + ((masked + len).toShort().toInt() xor start.toInt())).toChar()
                }
                builder.append(decodeState.current)
                decodeState.previous = decodeState.current
                decodeState.index++
            }
        }
        // Callers cast out[0] to String, which relies on this assignment running on every path
        // that does not throw, including when length is not positive.
        state[0] = builder.toString()
    }

    /**
     * Sets the offset, length and character keys and encodedBytes that decodeString reads; the
     * first init block calls it before any field name is decoded.
     */
    @JvmStatic
    internal fun initDecodeData() {
        offsetKey = -1289490940
        lengthKey = -43419035
        charKey = -2089005979
        encodedBytes = byteArrayOf(52, 60, -60, 54, 36, -50, 49)
    }

    // Rethrows the cause of a failed reflective call where there is one.
    private inline fun <T> unwrapping(block: () -> T): T =
        try {
            block()
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
}
