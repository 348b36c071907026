/*
 * Converts the JSON result of the UPI suggest-handle mutation to and from its Kotlin data classes,
 * using one Apollo Adapter object per type. SuggestHandleAdapter reads the single top-level field
 * and passes its object to HandleSuggestionAdapter. That adapter first reads __typename, then
 * rewinds the buffered reader so each of the three fragment adapters can read the same object when
 * the typename matches its type. Writing follows the reverse path: __typename comes first, then
 * the fields of every non-null fragment. Two fragment adapters build their field names at runtime
 * through local decoding routines, whose steps are methods fetched from MethodCache and called
 * reflectively.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapters

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.cipher.runtime.BlockCipherState
import com.cipher.runtime.CharCipherState
import com.netflix.mediaclient.reflect.MethodCache
import com.netflix.nfgsdk.internal.graphql.data.UpiSuggestHandleMutation.PoolExhaustedError
import com.netflix.nfgsdk.internal.graphql.data.UpiSuggestHandleMutation.Data as SuggestHandleData
import com.netflix.nfgsdk.internal.graphql.data.UpiSuggestHandleMutation.SuggestHandleResult
import com.netflix.nfgsdk.internal.graphql.data.UpiSuggestHandleMutation.SuggestedHandle
import com.netflix.nfgsdk.internal.graphql.data.UpiSuggestHandleMutation.ThrottledError
import java.lang.reflect.Method

/**
 * Groups the adapters as stateless singletons; the only private fields are the inputs that the two
 * decoding routines read.
 */
internal object SuggestHandleResponseAdapter {
    /**
     * Adapter for the mutation's top-level Data; it expects exactly one field and fails if that
     * field is absent.
     */
    public object SuggestHandleAdapter : Adapter<SuggestHandleData> {
        @JvmField
        val version: Int = 8

        /**
         * The single name selectName can match here; index 0 in this list selects the only branch
         * in read.
         */
        @JvmField
        val fieldNames = listOf("ngpPlayer_suggestHandle")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters) =
                read(reader, adapters)

        /**
         * Loops over the object's names; a match at index 0 reads the nested object, and any other
         * result ends the loop. If the field never appears, the !! throws a NullPointerException
         * instead of building Data around a null result.
         */
        internal fun read(reader: JsonReader, adapters: CustomScalarAdapters): SuggestHandleData {
            var ngpPlayer_suggestHandle: SuggestHandleResult? = null

            read@ while (true) {
                when (reader.selectName(fieldNames)) {
                    // obj(true) wraps HandleSuggestionAdapter so the nested object is opened,
                    // buffered and closed on its behalf; that buffering is what allows the rewind
                    // calls inside its read.
                    0 -> ngpPlayer_suggestHandle = HandleSuggestionAdapter.obj(true).fromJson(reader, adapters)
                    else -> break@read
                }
            }

            return SuggestHandleData(
                    ngpPlayer_suggestHandle = ngpPlayer_suggestHandle!!
            )
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: SuggestHandleData) {
            write(writer, adapters, value)
        }

        /**
         * Writes only the field name and delegates the value; the enclosing object is opened and
         * closed by the caller, and the nested one by the obj(true) wrapper.
         */
        internal fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: SuggestHandleData) {
            writer.name("ngpPlayer_suggestHandle")
            HandleSuggestionAdapter.obj(true).toJson(writer, adapters, value.ngpPlayer_suggestHandle)
        }
    }

    /**
     * Adapter for a result whose concrete shape is decided by __typename; the result carries one
     * nullable slot for each possible fragment.
     */
    public object HandleSuggestionAdapter : Adapter<SuggestHandleResult> {
        @JvmField
        val version: Int = 8

        @JvmField
        val typenameField = listOf("__typename")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters) =
                read(reader, adapters)

        /**
         * Makes several passes over one buffered object. The first pass looks only for __typename
         * and passes over the other fields. Each later pass rewinds the reader and lets a fragment
         * adapter read the fields it knows. For example, a typename of NGPPlayer_SuggestedHandle
         * yields a non-null onSuggestedHandle, and both error slots stay null.
         */
        internal fun read(reader: JsonReader, adapters: CustomScalarAdapters): SuggestHandleResult {
            var __typename: String? = null

            read@ while (true) {
                when (reader.selectName(typenameField)) {
                    0 -> __typename = StringAdapter.fromJson(reader, adapters)
                    else -> break@read
                }
            }

            // A missing __typename is fatal, because without it no fragment can be chosen.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }

            // The rewind is needed because the previous pass has already consumed the object's
            // fields. It depends on the buffering that obj(true) set up in the caller.
            reader.rewind()
            // takeIf turns a false evaluation into null, so a fragment adapter is called only when
            // the typename belongs to its possible types.
            val onSuggestedHandle = possibleTypes("NGPPlayer_SuggestedHandle").evaluate(adapters.variables(), __typename)
                    .takeIf { it }?.let {
                        OnSuggestedHandleAdapter.read(reader, adapters)
                }

            reader.rewind()
            val onPoolExhaustedError = possibleTypes("NGPPlayer_HandleSuggestionsPoolExhaustedError").evaluate(adapters.variables(), __typename)
                    .takeIf { it }?.let {
                        OnPoolExhaustedErrorAdapter.read(reader, adapters)
                }

            reader.rewind()
            val onThrottledError = possibleTypes("NGPPlayer_SuggestHandleThottledError").evaluate(adapters.variables(), __typename)
                    .takeIf { it }?.let {
                        OnThrottledErrorAdapter.read(reader, adapters)
                }

            // Each check tests a different single type name, so at most one fragment is set. A
            // typename matching none of the three still yields a result that holds only
            // __typename.
            return SuggestHandleResult(
                    __typename = __typename,
                    onSuggestedHandle = onSuggestedHandle,
                    onPoolExhaustedError = onPoolExhaustedError,
                    onThrottledError = onThrottledError
            )
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: SuggestHandleResult) {
            write(writer, adapters, value)
        }

        /**
         * Writes every fragment's fields flat into the same object after __typename, matching how
         * read pulls them from that object. Null fragments write nothing.
         */
        internal fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: SuggestHandleResult) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.__typename)
            value.onSuggestedHandle?.let {
                OnSuggestedHandleAdapter.write(writer, adapters, it)
            }
            value.onPoolExhaustedError?.let {
                OnPoolExhaustedErrorAdapter.write(writer, adapters, it)
            }
            value.onThrottledError?.let {
                OnThrottledErrorAdapter.write(writer, adapters, it)
            }
        }
    }

    /**
     * Adapter for the pool-exhausted error fragment; its single field name is produced by
     * decodeString at runtime.
     */
    public object OnPoolExhaustedErrorAdapter : Adapter<PoolExhaustedError> {
        /**
         * These three values are only read, never assigned; each is mixed into every output
         * character of decodeString as an XOR term.
         */
        private var cipherKey: Long = -6290723572352469415L
        private var cipherSalt: Int = -1715390887
        private var cipherChar: Char = '\u7eea'

        @JvmField
        val version: Int = 8

        /**
         * Computed once, when the object initialises. The decoded text is interned and becomes the
         * only name that selectName can match in read.
         */
        @JvmField
        val fieldNames: List<String> = run {
            val obj = arrayOfNulls<Any>(1)
            // The offset and seed arguments are computed from platform calls each time this runs.
            decodeString(
                    -1900777213 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                    View.getDefaultSize(0, 0).toChar(),
                    "\u0000\u0000\u0000\u0000", "", "", obj
            )
            listOf((obj[0] as String).intern())
        }

        // Decodes an obfuscated string into out[0]; the cipher steps are methods resolved reflectively by id.
        private fun decodeString(offset: Int, seed: Char, tableSource: String, inputSource: String, keySource: String, out: Array<Any?>) {
            // The key and table get arrays of their own because the loop overwrites entries in
            // both.
            val keySeed = keySource.toCharArray()
            val input = inputSource.toCharArray()
            val tableSeed = tableSource.toCharArray()
            val state = CharCipherState()
            val key = CharArray(keySeed.size)
            val table = CharArray(tableSeed.size)
            System.arraycopy(keySeed, 0, key, 0, keySeed.size)
            System.arraycopy(tableSeed, 0, table, 0, tableSeed.size)
            // Seeds the run: the first key char is XORed with seed and the third table char is
            // shifted by offset, so the decoded text depends on both arguments.
            key[0] = (key[0].code xor seed.code).toChar()
            table[2] = (table[2].code + offset.toChar().code).toChar()
            val output = CharArray(input.size)
            // state.index drives the loop and is also visible to the reflective steps, which
            // receive state as an argument.
            state.index = 0
            while (state.index < input.size) {
                val tableIndex = try {
                    // Each step fetches its Method by id through MethodCache.lookup and falls back
                    // to MethodCache.resolve when lookup returns null. The method is invoked with
                    // a null receiver, so it must be static.
                    val method = MethodCache.lookup(-86422017) ?: MethodCache.resolve(
                            (-16777216 - Color.rgb(0, 0, 0)).toChar(),
                            109 - TextUtils.getTrimmedLength(""),
                            48 - View.getDefaultSize(0, 0),
                            -2135895070, false, "", arrayOf<Class<*>>(Any::class.java)
                    )
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    // Method.invoke wraps the target's exceptions in InvocationTargetException.
                    // Rethrowing the cause surfaces the original exception, and the wrapper itself
                    // is thrown when there is no cause.
                    throw e.cause ?: e
                }
                val keyIndex = try {
                    val method = MethodCache.lookup(-720474756) ?: run {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        MethodCache.resolve(
                                (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                                110 - SystemClock.uptimeMillis().compareTo(0L),
                                Process.getElapsedCpuTime().compareTo(0L) + 47,
                                -1352141983, false, "", arrayOf<Class<*>>(Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The key slot chosen by state.index % 4 cycles through the first four entries;
                // for index 5 it is key[1]. Its code is multiplied by 32718 and passed on together
                // with the current table char.
                val mixedKey = key[state.index % 4].code * 32718
                val tableChar = table[tableIndex]
                // The return value of this call is discarded, so it matters only through its
                // effect on the state it receives.
                try {
                    val method = MethodCache.lookup(1296130845) ?: run {
                        val complex = TypedValue.complexToFloat(0)
                        MethodCache.resolve(
                                (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                                TextUtils.indexOf("", '0', 0) + 110,
                                (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1) + 48,
                                925433088, false, "", arrayOf<Class<*>>(Any::class.java, Int::class.java, Int::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, mixedKey, tableChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Uses the same multiplier as above, but applies it to the key slot chosen by the
                // keyIndex step rather than by position.
                val keyProduct = key[keyIndex].code * 32718
                val nextTableChar = table[tableIndex]
                val replacement = try {
                    val method = MethodCache.lookup(1398310197) ?: MethodCache.resolve(
                            (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                            110 - SystemClock.elapsedRealtime().compareTo(0L),
                            47 - TextUtils.indexOf("", '0', 0, 0),
                            691084072, false, "", arrayOf<Class<*>>(Int::class.java, Int::class.java)
                    )
                    (method as Method).invoke(null, keyProduct, nextTableChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Both the table slot and the key slot at keyIndex are replaced before the output
                // char is formed, so later iterations see the updated values.
                table[keyIndex] = replacement
                key[keyIndex] = state.nextKeyChar
                // The output char is the input char XORed with the freshly replaced key char and
                // the three field-derived terms. The final toInt().toChar() keeps only the low 16
                // bits of the combined Long.
                output[state.index] = (input[state.index].code.toLong() xor
                        key[keyIndex].code.toLong() xor
                        (cipherKey xor -0x574d23c2663ec9a7L) xor
                        (cipherSalt.toLong() xor -0x574d23c2663ec9a7L).toInt().toLong() xor
                        (cipherChar.code.toLong() xor -0x574d23c2663ec9a7L).toInt().toChar().code.toLong()).toInt().toChar()
                state.index++
            }
            // The result is returned through out[0] rather than as a return value; callers cast it
            // to String.
            out[0] = String(output)
        }

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters) =
                read(reader, adapters)

        /**
         * Reads only the decoded field name. Any other result from selectName ends the loop, and
         * an absent field makes the !! throw.
         */
        internal fun read(reader: JsonReader, adapters: CustomScalarAdapters): PoolExhaustedError {
            var errorDetail: String? = null

            read@ while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> errorDetail = StringAdapter.fromJson(reader, adapters)
                    else -> break@read
                }
            }

            return PoolExhaustedError(
                    errorDetail = errorDetail!!
            )
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: PoolExhaustedError) {
            write(writer, adapters, value)
        }

        internal fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: PoolExhaustedError) {
            // The name is decoded again on every write instead of reusing fieldNames; its offset
            // and seed are once more derived from platform calls.
            writer.name(run {
                val obj = arrayOfNulls<Any>(1)
                decodeString(
                        -1900777213 - KeyEvent.keyCodeFromString(""),
                        Drawable.resolveOpacity(0, 0).toChar(),
                        "\u0000\u0000\u0000\u0000", "", "", obj
                )
                (obj[0] as String).intern()
            })

            // The value is written directly after the name, so the caller must already have opened
            // the enclosing object.
            StringAdapter.toJson(writer, adapters, value.errorDetail)
        }
    }

    /**
     * Adapter for the throttled error fragment; its field name comes from decodeBlockString, a
     * block-based routine separate from decodeString.
     */
    public object OnThrottledErrorAdapter : Adapter<ThrottledError> {
        /**
         * Source of the round keys that decodeBlockString reads twice; nothing in this object
         * assigns it.
         */
        private var keySchedule: IntArray = intArrayOf()

        @JvmField
        val version: Int = 8

        @JvmField
        val fieldNames: List<String> = run {
            // Computed once, at object initialisation, and interned; the length argument fixes how
            // many decoded chars are kept.
            val obj = arrayOfNulls<Any>(1)
            decodeBlockString(Color.rgb(0, 0, 0) + 16777223, intArrayOf(), obj)
            listOf((obj[0] as String).intern())
        }

        // Decodes an obfuscated string block by block into out[0]; the round steps are methods resolved reflectively by id.
        private fun decodeBlockString(length: Int, input: IntArray, out: Array<Any?>) {
            val state = BlockCipherState()
            val block = CharArray(4)
            val output = CharArray(input.size * 2)
            // Both loops pass each keySchedule entry through the same looked-up single-int method.
            // Only the size of the first pass is kept, as keyCount, while the second pass supplies
            // the round-key values.
            val firstKeys = keySchedule
            val resolvedFirst = IntArray(firstKeys.size)
            for (i in firstKeys.indices) {
                resolvedFirst[i] = try {
                    val method = MethodCache.lookup(-1964138913) ?: MethodCache.resolve(
                            ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                            110 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L),
                            49 - Process.getElapsedCpuTime().compareTo(0L),
                            -259784638, false, "", arrayOf<Class<*>>(Int::class.java)
                    )
                    (method as Method).invoke(null, firstKeys[i]) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val keyCount = resolvedFirst.size
            val roundKeys = IntArray(keyCount)
            val secondKeys = keySchedule
            val resolvedSecond = IntArray(secondKeys.size)
            for (i in secondKeys.indices) {
                resolvedSecond[i] = try {
                    val method = MethodCache.lookup(-1964138913) ?: MethodCache.resolve(
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                            109 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
                            ImageFormat.getBitsPerPixel(0) + 49,
                            -259784638, false, "", arrayOf<Class<*>>(Int::class.java)
                    )
                    (method as Method).invoke(null, secondKeys[i]) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Copies keyCount entries, so roundKeys mirrors the second pass exactly.
            System.arraycopy(resolvedSecond, 0, roundKeys, 0, keyCount)
            state.index = 0
            // Each iteration takes two ints from input and splits their high and low 16 bits into
            // four chars. Those chars are rejoined into 32-bit left and right halves.
            while (state.index < input.size) {
                block[0] = (input[state.index] shr 16).toChar()
                block[1] = input[state.index].toChar()
                block[2] = (input[state.index + 1] shr 16).toChar()
                block[3] = input[state.index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // roundKeys is passed to transformKeys both before the rounds and again after the
                // block is unpacked.
                BlockCipherState.transformKeys(roundKeys)
                // In each of the 16 rounds, left is XORed with roundKeys[round] and mixed; the
                // reflective step then yields the new right, while the old right moves to left.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = BlockCipherState.mixWord(state.left)
                    val next = try {
                        val method = MethodCache.lookup(-1723390736) ?: MethodCache.resolve(
                                (-1 - MotionEvent.axisFromString("")).toChar(),
                                109 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                                47 - ImageFormat.getBitsPerPixel(0),
                                -483476755, false, "",
                                arrayOf<Class<*>>(Any::class.java, Int::class.java, Any::class.java, Any::class.java)
                        )
                        (method as Method).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = next
                }
                // After the rounds, the halves are swapped back and XORed with roundKeys[16] and
                // roundKeys[17], so roundKeys needs at least 18 entries.
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                BlockCipherState.transformKeys(roundKeys)
                // Output positions are state.index * 2 onward. For state.index 2, which consumes
                // input[2] and input[3], the four chars land in output[4] to output[7].
                output[state.index * 2] = block[0]
                output[state.index * 2 + 1] = block[1]
                output[state.index * 2 + 2] = block[2]
                output[state.index * 2 + 3] = block[3]
                // The loop body never increments state.index itself, so the loop advances only
                // through this call, which receives state.
                try {
                    val method = MethodCache.lookup(-1303907356) ?: MethodCache.resolve(
                            (1 - SystemClock.uptimeMillis().compareTo(0L)).toChar(),
                            108 - TextUtils.indexOf("", '0', 0),
                            View.MeasureSpec.getMode(0) + 48,
                            -936481287, false, "", arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars of output become the string, so the caller chooses how
            // much of the decoded buffer is kept.
            out[0] = String(output, 0, length)
        }

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters) =
                read(reader, adapters)

        /**
         * Reads only the decoded field name. Any other result from selectName ends the loop, and
         * an absent field makes the !! throw.
         */
        internal fun read(reader: JsonReader, adapters: CustomScalarAdapters): ThrottledError {
            var throttleDetail: String? = null

            read@ while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> throttleDetail = StringAdapter.fromJson(reader, adapters)
                    else -> break@read
                }
            }

            return ThrottledError(
                    throttleDetail = throttleDetail!!
            )
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: ThrottledError) {
            write(writer, adapters, value)
        }

        internal fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: ThrottledError) {
            // The name is decoded again on every write instead of reusing fieldNames, with its
            // length derived from a platform call.
            writer.name(run {
                val obj = arrayOfNulls<Any>(1)
                decodeBlockString(6 - MotionEvent.axisFromString(""), intArrayOf(), obj)
                (obj[0] as String).intern()
            })

            // The value is written directly after the name, inside the object opened by the
            // caller.
            StringAdapter.toJson(writer, adapters, value.throttleDetail)
        }
    }

    /**
     * Adapter for a successful suggestion; both of its fields are required.
     */
    public object OnSuggestedHandleAdapter : Adapter<SuggestedHandle> {
        @JvmField
        val version: Int = 8

        @JvmField
        val fieldNames = listOf("handle", "nextAvailableAfterMillis")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters) =
                read(reader, adapters)

        /**
         * Field order in the JSON does not matter: selectName reports the index of whichever
         * listed name comes next, so the two fields may arrive in either order. If either field is
         * missing, its !! throws.
         */
        internal fun read(reader: JsonReader, adapters: CustomScalarAdapters): SuggestedHandle {
            var handle: String? = null
            var nextAvailableAfterMillis: Int? = null

            read@ while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> handle = StringAdapter.fromJson(reader, adapters)
                    1 -> nextAvailableAfterMillis = IntAdapter.fromJson(reader, adapters)
                    else -> break@read
                }
            }

            return SuggestedHandle(
                    handle = handle!!,
                    nextAvailableAfterMillis = nextAvailableAfterMillis!!
            )
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: SuggestedHandle) {
            write(writer, adapters, value)
        }

        /**
         * Writes both fields in a fixed order into the object opened by the caller. Nothing here
         * checks the values, since the data class already holds them as non-null.
         */
        internal fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: SuggestedHandle) {
            writer.name("handle")
            StringAdapter.toJson(writer, adapters, value.handle)
            writer.name("nextAvailableAfterMillis")
            IntAdapter.toJson(writer, adapters, value.nextAvailableAfterMillis)
        }
    }
}
