/*
 * Converts LoginOptions to request JSON, writing token, a second field whose key is built at
 * runtime, and durationMs, each only when Present. Reading is refused through readLoginOptions.
 * The runtime key comes from decode, which walks the encoded characters with a DecoderState. For
 * each character it calls two methods fetched from MethodCache and mixes the result with the key
 * field, so key must be set in init before the first write.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional

import com.decoder.state.DecoderState
import com.netflix.mediaclient.reflect.MethodCache
import com.netflix.nfgsdk.internal.graphql.data.type.LoginOptions

import java.lang.reflect.Method

object LoginOptionsAdapter : Adapter<LoginOptions> {
    // Key mixed into every character produced by decode.
    private var key: Long = 0L

    /**
     * This runs once when the object is first used, so key is ready before any toJson call reaches
     * decode.
     */
    init {
        initKey()
    }

    /**
     * Delegates to readLoginOptions, which always throws, so this never returns a value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginOptions  {
        val loginOptions = readLoginOptions(reader, customScalarAdapters)
        return loginOptions
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginOptions) {
        writeLoginOptions(writer, customScalarAdapters, value)
    }

    private fun initKey() {
        key = -1575563098730684284L
    }

    private fun readLoginOptions(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginOptions {
        throw IllegalStateException("Input type used in output position")
    }

    private fun writeLoginOptions(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginOptions) {
        if (value.token is Optional.Present) {
            writer.name("token")
            NullableStringAdapter.optional()
                .toJson(writer, customScalarAdapters, value.token)
        }
        if (value.hiddenKeyValue is Optional.Present) {
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            // The sign test maps the packed position to -1, 0 or 1 and subtracts it. A packed
            // position of 0 leaves the offset at 36353, and a negative one raises it to 36354.
            val offset = 36353 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)
            val out = arrayOfNulls<Any>(1)
            decode(offset, "\uc78b\u499d\udb9e\u6d82\uff98", out)
            // decode leaves its result in the one-slot out array, and the string is interned
            // before being used as the key name.
            writer.name((out[0] as String).intern())
            NullableStringAdapter.optional()
                .toJson(writer, customScalarAdapters, value.hiddenKeyValue)
        }
        if (value.durationMs is Optional.Present) {
            writer.name("durationMs")
            NullableIntAdapter.optional()
                .toJson(writer, customScalarAdapters, value.durationMs)
        }
    }

    // Restores an obfuscated string character by character through reflectively loaded steps.
    private fun decode(offset: Int, encoded: String, out: Array<Any?>) {
        val chars = encoded.toCharArray()
        val state = DecoderState()
        state.offset = offset
        val length = chars.size
        val values = LongArray(length)
        state.index = 0
        // In the first pass, position is captured before advance runs, because advance changes
        // state.index. The loop only ends if advance moves state.index forward.
        while (state.index < chars.size) {
            val position = state.index
            val c = chars[state.index]
            val value = try {
                var transform = MethodCache.lookup(1701997396)
                if (transform == null) {
                    // When lookup returns null, the method is resolved with parameter types (int,
                    // Object, Object). These match the invoke call below, which passes the
                    // character code and then the state twice.
                    transform = MethodCache.resolve(
                        View.resolveSizeAndState(0, 0, 0).toChar(),
                        (ViewConfiguration.getEdgeSlop() shr 16) + 109,
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 48,
                        521925961, false, "p",
                        arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Any::class.java, Any::class.java)
                    )
                }
                (transform as Method).invoke(null, c.code, state, state) as Long
            } catch (e: Throwable) {
                // Method.invoke wraps exceptions thrown by the target in
                // InvocationTargetException, so the cause is rethrown to surface the original
                // error. Other failures are rethrown as they are.
                throw e.cause ?: e
            }
            // Each transformed value is XORed with key and a fixed mask before it is stored.
            values[position] = value xor (key xor 0x42b2c7ec47aa676aL)
            try {
                var advance = MethodCache.lookup(-274040589)
                if (advance == null) {
                    advance = MethodCache.resolve(
                        TextUtils.indexOf("", "", 0).toChar(),
                        108 - KeyEvent.getModifierMetaStateMask().toByte(),
                        48 - Gravity.getAbsoluteGravity(0, 0),
                        -1782323474, false, "r",
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                }
                (advance as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // In the second pass, toInt().toChar() keeps only the low 16 bits of each stored long.
        val decoded = CharArray(length)
        // The index is reset because the first pass left state.index at the end of the input.
        state.index = 0
        while (state.index < chars.size) {
            decoded[state.index] = values[state.index].toInt().toChar()
            try {
                var advance = MethodCache.lookup(-274040589)
                if (advance == null) {
                    advance = MethodCache.resolve(
                        (-1 - MotionEvent.axisFromString("")).toChar(),
                        109 - (android.os.Process.myPid() shr 22),
                        48 - TextUtils.getOffsetAfter("", 0),
                        -1782323474, false, "r",
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                }
                (advance as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The caller reads the decoded string from out[0]. An empty encoded string skips both
        // loops and yields an empty result.
        out[0] = String(decoded)
    }
}
