/*
 * Converts the JSON response of a logout GraphQL operation to and from typed data objects using
 * Apollo Kotlin adapters. NgpLogoutAdapter reads the single "ngpLogout" field and hands that
 * object, buffered, to LogoutResultAdapter. LogoutResultAdapter first scans for "__typename",
 * rewinds, and then lets SuccessAdapter and FailureAdapter each read the same object again when
 * the typename matches their type condition. Writing runs the same route: the typename comes
 * first, then each non-null fragment writes its fields flat into the same JSON object.
 * SuccessAdapter keeps mutable counters shared by all its calls, and it builds one of its field
 * names through a character decoding routine that fetches helper methods from MethodCache.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.cipher.state.CipherState
import com.netflix.mediaclient.reflect.MethodCache
import com.netflix.nfgsdk.internal.graphql.data.NgpLogout as NgpLogoutOperation
import java.lang.reflect.Method

/**
 * Holds the four adapters for the operation's data tree: the root data, the union-like result, and
 * its success and failure fragments.
 */
object DeviceBatteryMetrics {
    /**
     * Root adapter: maps the operation's Data object, which has a single nullable "ngpLogout"
     * field.
     */
    object NgpLogoutAdapter : Adapter<NgpLogoutOperation.Data> {
        /**
         * selectName returns the index of a name found in this list; any other result ends the
         * read loop.
         */
        val FIELD_NAMES = listOf("ngpLogout")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): NgpLogoutOperation.Data {
            var ngpLogout: NgpLogoutOperation.NgpLogout? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    // obj(true) buffers the nested object so that LogoutResultAdapter can rewind
                    // it, and nullable() turns a JSON null into a null field. If the key is
                    // absent, ngpLogout simply stays null.
                    0 -> ngpLogout = LogoutResultAdapter.obj(true).nullable().fromJson(reader, adapters)
                    else -> break
                }
            }
            // A response without "ngpLogout" still yields a Data object, just with a null result.
            return NgpLogoutOperation.Data(ngpLogout)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: NgpLogoutOperation.Data) {
            writer.name("ngpLogout")
            // The key is written even when the value is null, so the output always contains
            // "ngpLogout".
            LogoutResultAdapter.obj(true).nullable().toJson(writer, adapters, value.ngpLogout)
        }
    }

    /**
     * Adapter for the result object, whose concrete shape is chosen at runtime from its
     * "__typename".
     */
    object LogoutResultAdapter : Adapter<NgpLogoutOperation.NgpLogout> {
        /**
         * Only the typename is selected in the first pass; other fields are skipped until the
         * rewind.
         */
        val TYPENAME_FIELD = listOf("__typename")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): NgpLogoutOperation.NgpLogout {
            var __typename: String? = null

            var onSuccess: NgpLogoutOperation.OnNGPLogoutSuccess? = null
            var onFailure: NgpLogoutOperation.OnNGPLogoutFailure? = null
            while (true) {
                when (reader.selectName(TYPENAME_FIELD)) {
                    0 -> __typename = StringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }

            // An object without "__typename" fails here with IllegalStateException, because the
            // fragment choice below depends on it.
            check(__typename != null) {
                "__typename was not found"
            }
            // rewind() returns to the start of the object so the fragment adapter sees every
            // field, including __typename again; this only works because the caller wrapped this
            // adapter with obj(true).
            reader.rewind()
            // evaluate checks the typename against the fragment's type condition. With __typename
            // "NGPLogoutFailure", this test fails and the next one passes, so onSuccess stays null
            // and only onFailure is filled.
            if (possibleTypes("NGPLogoutSuccess").evaluate(adapters.variables(), __typename)) {
                // Calls read directly, so SuccessAdapter's fromJson counter updates are not run on
                // this path.
                onSuccess = SuccessAdapter.read(reader, adapters)
            }
            // A second rewind is needed because the success read, if it ran, consumed the object.
            reader.rewind()
            if (possibleTypes("NGPLogoutFailure").evaluate(adapters.variables(), __typename)) {
                onFailure = FailureAdapter.fromJson(reader, adapters)
            }
            // If the typename matches neither condition, both fragments are null and only the
            // typename is kept.
            return NgpLogoutOperation.NgpLogout(__typename, onSuccess, onFailure)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: NgpLogoutOperation.NgpLogout) {
            // The typename is written first, and the fragment fields follow in the same object
            // rather than in a nested one.
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.__typename)
            if (value.onNGPLogoutSuccess != null) {
                // Uses write rather than toJson, so the counter updates in toJson are not run
                // here.
                SuccessAdapter.write(writer, adapters, value.onNGPLogoutSuccess!!)
            }
            if (value.onNGPLogoutFailure != null) {
                FailureAdapter.toJson(writer, adapters, value.onNGPLogoutFailure!!)
            }
        }
    }


    /**
     * Adapter for the success fragment. It reads and writes "__typename" plus a second string
     * field whose name comes from decode.
     */
    object SuccessAdapter : Adapter<NgpLogoutOperation.OnNGPLogoutSuccess> {
        /**
         * The parity and counter fields are shared by every call on this object. Each update takes
         * the form (counter + constant) % 128, so the stored value stays in 0..127.
         */
        private var decodeParityA = 0
        private var decodeParityB = 1
        /**
         * Character table used as the grid in decode; set by initCipherTables.
         */
        private var alphabet: CharArray? = null
        private var initParityA = 0
        /**
         * Passed through a reflective helper in decode to get the grid width.
         */
        private var encodedWidth: Char = '\u0000'
        private var callParityA = 1
        private var callParityB = 0
        private var initParityB = 1
        /**
         * Assigned once in init: index 0 is "__typename" and index 1 is the decoded field name.
         */
        val FIELD_NAMES: List<String>

        init {
            // Must run first because decode reads alphabet and encodedWidth.
            initCipherTables()
            val shift = (114 - TextUtils.getCapsMode("", 0, 0)).toByte()
            val length = 7 - KeyEvent.keyCodeFromString("")
            val decoded = arrayOfNulls<Any>(1)
            // decode writes its result into decoded[0] instead of returning it.
            decode(shift, "", length, decoded)
            FIELD_NAMES = listOf("__typename", (decoded[0] as String).intern())
            // initParityA is never assigned in this object, so step is 0 + 101 = 101. That is odd,
            // so the throw below is not reached.
            val step = initParityA + 101
            initParityB = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Decodes an obfuscated string through a grid cipher and stores the result in out[0].
        private fun decode(shift: Byte, encoded: String?, length: Int, out: Array<Any?>) {
            val unused = 2 % 2
            val entryStep = decodeParityA + 35
            decodeParityB = entryStep % 128
            if (entryStep % 2 == 0) {
                throw NullPointerException()
            }
            // source is null when encoded is null; the !! uses further down then fail on any
            // non-empty length.
            val source = encoded?.toCharArray()
            val state = CipherState()
            var table = alphabet
            // When a table is set, each of its characters is mapped through a reflective helper
            // into a new array before use.
            if (table != null) {
                val tableStep = decodeParityB + 117
                decodeParityA = tableStep % 128
                val tableLength: Int
                val decodedTable: CharArray
                if (tableStep % 2 != 0) {
                    tableLength = table.size
                    decodedTable = CharArray(tableLength)
                } else {
                    tableLength = table.size
                    decodedTable = CharArray(tableLength)
                }
                var index = 0
                while (index < tableLength) {
                    val loopStep = decodeParityA + 7
                    decodeParityB = loopStep % 128
                    if (loopStep % 2 == 0) {
                        val entry = table[index]
                        val value: Char = try {
                            val args = arrayOf<Any?>(entry.code)
                            // The helper Method is looked up by key in MethodCache and loaded only
                            // on a miss. It is called statically with a char code and must return
                            // a Char.
                            var method = MethodCache.lookup(-1963632466)
                            if (method == null) {
                                val maxVolume = AudioTrack.getMaxVolume()
                                val cpuTime = android.os.Process.getElapsedCpuTime()
                                method = MethodCache.load(
                                    (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                                    (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 108,
                                    48 - (ViewConfiguration.getScrollDefaultDelay() shr 16), -258160973,
                                    false, "", arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
                                )
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            // Reflective calls wrap exceptions in InvocationTargetException;
                            // rethrowing the cause passes the helper's own exception up to the
                            // caller.
                            throw e.cause ?: e
                        }
                        decodedTable[index] = value
                        continue
                    }
                    val entry = table[index]
                    val value: Char = try {
                        val args = arrayOf<Any?>(entry.code)
                        var method = MethodCache.lookup(-1963632466)
                        if (method == null) {
                            val key = TextUtils.getOffsetAfter("", 0).toChar()
                            val offset = 109 - TextUtils.indexOf("", "", 0)
                            val realtime = SystemClock.elapsedRealtimeNanos()
                            method = MethodCache.load(
                                key, offset,
                                (if (realtime < 0L) -1 else if (realtime == 0L) 0 else 1) + 47,
                                -258160973, false, "", arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decodedTable[index] = value
                    index++
                }
                // Only the local copy is replaced; the alphabet field is left as it was, so every
                // call maps the table again.
                table = decodedTable
            }
            // width becomes the grid's column count: a cell at row r and column c lies at index r
            // * width + c in table.
            val widthKey = encodedWidth
            val width: Char = try {
                val args = arrayOf<Any?>(widthKey.code)
                val method = MethodCache.lookup(-1963632466)
                ((if (method == null)
                    MethodCache.load(
                        (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 109,
                        48 - (ViewConfiguration.getMaximumFlingVelocity() shr 16), -258160973, false, "",
                        arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
                    ) else method) as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The output has exactly length characters, with positions 0 until length.
            val output = CharArray(length)
            val pairEnd: Int
            // An odd length leaves the last character without a partner, so it is decoded alone by
            // subtracting shift. With length 7, pairEnd is 6: pairs cover indices 0..5 and index 6
            // is single.
            if (length % 2 != 0) {
                pairEnd = length - 1
                output[pairEnd] = (source!![pairEnd].code - shift).toChar()
            } else {
                pairEnd = length
            }
            // Pairs are only processed when at least one full pair exists.
            if (pairEnd > 1) {
                state.index = 0
                while (state.index < pairEnd) {
                    state.first = source!![state.index]
                    state.second = source[state.index + 1]
                    // Two equal characters in a pair cannot be placed by grid position, so each is
                    // shifted on its own instead.
                    if (state.first == state.second) {
                        val pairStep = decodeParityB + 15
                        decodeParityA = pairStep % 128
                        if (pairStep % 2 != 0) {
                            output[state.index] = (state.first.code + shift).toChar()
                            output[state.index] = (state.second.code / shift).toChar()
                        } else {
                            // Subtracting shift is the same step used for an unpaired trailing
                            // character.
                            output[state.index] = (state.first.code - shift).toChar()
                            output[state.index + 1] = (state.second.code - shift).toChar()
                        }
                    } else {
                        // For differing characters, a helper gets state in every Object slot and
                        // width in every int slot. Its Int result is compared with
                        // state.secondColumn to pick the grid rule.
                        val columnCheck: Int = try {
                            val args = arrayOfNulls<Any>(13)
                            args[12] = state
                            args[11] = width.code
                            args[10] = state
                            args[9] = state
                            args[8] = width.code
                            args[7] = state
                            args[6] = state
                            args[5] = width.code
                            args[4] = state
                            args[3] = state
                            args[2] = width.code
                            args[1] = state
                            args[0] = state
                            var method = MethodCache.lookup(1245950280)
                            if (method == null) {
                                val maxVolume = AudioTrack.getMaxVolume()
                                val realtime = SystemClock.elapsedRealtimeNanos()
                                method = MethodCache.load(
                                    (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                                    110 - (if (realtime < 0L) -1 else if (realtime == 0L) 0 else 1),
                                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 48, 808070997, false,
                                    "",
                                    arrayOf<Class<*>>(
                                        Any::class.java, Any::class.java, Int::class.javaPrimitiveType!!, Any::class.java,
                                        Any::class.java, Int::class.javaPrimitiveType!!, Any::class.java, Any::class.java,
                                        Int::class.javaPrimitiveType!!, Any::class.java, Any::class.java,
                                        Int::class.javaPrimitiveType!!, Any::class.java
                                    )
                                )
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // This branch takes the first cell index from a second helper and computes
                        // the second directly from row and column.
                        if (columnCheck == state.secondColumn) {
                            val firstIndex: Int = try {
                                val args = arrayOfNulls<Any>(11)
                                args[10] = state
                                args[9] = width.code
                                args[8] = state
                                args[7] = width.code
                                args[6] = width.code
                                args[5] = state
                                args[4] = state
                                args[3] = width.code
                                args[2] = width.code
                                args[1] = state
                                args[0] = state
                                var method = MethodCache.lookup(-943872286)
                                if (method == null) {
                                    val pointLength = PointF.length(0.0f, 0.0f)
                                    method = MethodCache.load(
                                        (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1).toChar(),
                                        109 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                                        (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 48,
                                        -1110165249, false, "",
                                        arrayOf<Class<*>>(
                                            Any::class.java, Any::class.java, Int::class.javaPrimitiveType!!,
                                            Int::class.javaPrimitiveType!!, Any::class.java, Any::class.java,
                                            Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!,
                                            Any::class.java, Int::class.javaPrimitiveType!!, Any::class.java
                                        )
                                    )
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            output[state.index] = table!![firstIndex]
                            output[state.index + 1] = table[secondIndex]
                        } else if (state.firstRow == state.secondRow) {
                            // Same row: each column moves one to the left and wraps around. With
                            // width 5, column 0 becomes (0 + 5 - 1) % 5 = 4 and column 3 becomes
                            // 2.
                            state.firstColumn = (state.firstColumn + width.code - 1) % width.code
                            state.secondColumn = (state.secondColumn + width.code - 1) % width.code
                            // Indices are row-major. With width 5, row 2 and column 4 give index
                            // 14.
                            val firstIndex = state.firstRow * width.code + state.firstColumn
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            output[state.index] = table!![firstIndex]
                            output[state.index + 1] = table[secondIndex]
                        } else {
                            // Different row and column: the columns are swapped to form the
                            // opposite corners of the rectangle. With width 5, first (1,2) and
                            // second (3,0) give indices 1*5+0 = 5 and 3*5+2 = 17.
                            val firstIndex = state.firstRow * width.code + state.secondColumn
                            val secondIndex = state.secondRow * width.code + state.firstColumn
                            output[state.index] = table!![firstIndex]
                            output[state.index + 1] = table[secondIndex]
                        }
                    }
                    // Steps by two, so the loop stops exactly at pairEnd, which is always even.
                    state.index += 2
                }
            }
            // The XOR applies to every output character, including an unpaired last one. xorParity
            // is computed but not read.
            for (position in 0 until length) {
                val xorStep = decodeParityA + 13
                decodeParityB = xorStep % 128
                val xorParity = xorStep % 2
                output[position] = (output[position].code xor 0x359a).toChar()
            }
            // The caller reads the result from out[0] and casts it to String.
            out[0] = String(output)
        }

        /**
         * Sets both inputs that decode reads; init calls it before building FIELD_NAMES.
         */
        internal fun initCipherTables() {
            alphabet = charArrayOf()
            encodedWidth = '\u7722'
        }

        /**
         * Reads the fragment's fields. The loop exits only through the else branch, once
         * selectName no longer returns a known index.
         */
        fun read(reader: JsonReader, adapters: CustomScalarAdapters): NgpLogoutOperation.OnNGPLogoutSuccess {
            val unused = 2 % 2
            val entryStep = callParityB + 17
            callParityA = entryStep % 128
            val entryParity = entryStep % 2
            var __typename: String? = null
            var detail: String? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, adapters)
                    // Index 1 is the decoded name built in init.
                    1 -> detail = StringAdapter.fromJson(reader, adapters)
                    else -> {
                        val exitStep = callParityB + 13
                        callParityA = exitStep % 128
                        val exitParity = exitStep % 2
                        // Both fields are required: if either is missing from the object, !!
                        // throws NullPointerException.
                        return NgpLogoutOperation.OnNGPLogoutSuccess(__typename!!, detail!!)
                    }
                }
            }
        }

        /**
         * Wraps read with counter updates; LogoutResultAdapter does not go through this method.
         */
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): NgpLogoutOperation.OnNGPLogoutSuccess {
            val unused = 2 % 2
            val entryStep = callParityB + 55
            callParityA = entryStep % 128
            val entryParity = entryStep % 2
            val result = read(reader, adapters)
            val exitStep = callParityB + 51
            callParityA = exitStep % 128
            if (exitStep % 2 == 0) {
                val trap = 61 / 0
            }
            return result
        }

        /**
         * Writes __typename, then the second field under a name decoded on each call, then detail.
         */
        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: NgpLogoutOperation.OnNGPLogoutSuccess) {
            val unused = 2 % 2
            val entryStep = callParityA + 87
            callParityB = entryStep % 128
            val entryParity = entryStep % 2
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.__typename)
            val realtime = SystemClock.elapsedRealtime()
            // shift and length for decode are derived here from platform call results rather than
            // taken from fields.
            val shift = ((if (realtime < 0L) -1 else if (realtime == 0L) 0 else 1) + 113).toByte()
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val length = 7 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
            val decoded = arrayOfNulls<Any>(1)
            decode(shift, "", length, decoded)
            // intern() returns the canonical instance of the decoded name, which is then used as
            // the JSON key.
            writer.name((decoded[0] as String).intern())
            // detail is non-null in the model, so a string value is always written.
            StringAdapter.toJson(writer, adapters, value.detail)
            val exitStep = callParityB + 53
            callParityA = exitStep % 128
            if (exitStep % 2 == 0) {
                throw NullPointerException()
            }
        }

        /**
         * Wraps write with counter updates; LogoutResultAdapter calls write directly instead.
         */
        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: NgpLogoutOperation.OnNGPLogoutSuccess) {
            val unused = 2 % 2
            val entryStep = callParityA + 15
            callParityB = entryStep % 128
            val entryParity = entryStep % 2
            write(writer, adapters, value)
            val exitStep = callParityB + 5
            callParityA = exitStep % 128
            if (exitStep % 2 == 0) {
                val trap = 56 / 0
            }
        }
    }

    /**
     * Adapter for the failure fragment, which has "__typename" and "reason".
     */
    object FailureAdapter : Adapter<NgpLogoutOperation.OnNGPLogoutFailure> {
        /**
         * selectName maps "__typename" to 0 and "reason" to 1; any other result ends the loop.
         */
        val FIELD_NAMES = listOf("__typename", "reason")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): NgpLogoutOperation.OnNGPLogoutFailure {
            var __typename: String? = null
            var reason: String? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, adapters)
                    1 -> reason = StringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }
            // Both fields are required: a missing "reason" makes !! throw NullPointerException.
            return NgpLogoutOperation.OnNGPLogoutFailure(__typename!!, reason!!)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: NgpLogoutOperation.OnNGPLogoutFailure) {
            // Both keys are always written, in the same order as FIELD_NAMES.
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.__typename)
            writer.name("reason")
            StringAdapter.toJson(writer, adapters, value.reason)
        }
    }
}
