/*
 * Builds the compiled selection tree for the ngpLogout field, whose result is read as an
 * NGPLogoutSuccess or an NGPLogoutFailure according to __typename. One field name in the success
 * branch is not written out as plain text. It is produced while the object is set up by decode,
 * which passes each encoded character through two reflectively resolved methods that share a
 * CipherState, then mixes each result with decodeKey. Initializers run top to bottom, so
 * initDecodeKey has to run before successFields is built.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import android.graphics.PointF
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewConfiguration
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.mediaclient.reflect.MethodRegistry
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.MobileConnection as LogoutResult
import com.strings.cipher.CipherState
import java.lang.reflect.Method

// Compiled selections for the ngpLogout field.
object LogoutSelections {
  // Control-flow counters left in by the obfuscator.
  private var decodeSeed: Int = 0
  private var decodeState: Int = 1
  private var rootSeed: Int = 0
  private var rootState: Int = 1
  /**
   * Set by initDecodeKey. Every intermediate value in decode is XORed with this key combined with
   * a fixed constant, so the key has to be set before the first decode call.
   */
  private var decodeKey: Long = 0L
  private var initSeed: Int = 0
  private var initState: Int = 1

  /**
   * This block sits above the list fields so decodeKey is set when successFields calls decode. If
   * it moved below them, decode would run with decodeKey still at its declared initial value.
   */
  init {
    initDecodeKey()
  }

  private val successFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = run {
        // The sign of the uptime (-1, 0 or 1) is added to 12210, so the key passed to decode lies
        // between 12209 and 12211. The decoded name comes back in decoded[0] and is interned.
        val uptimeMillis = SystemClock.uptimeMillis()
        val decoded = arrayOfNulls<Any>(1)
        decode(
          (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 12210,
          "\ud821\uf79a\u8759\u5726\u66e1\u3654\uc61b",
          decoded
        )
        (decoded[0] as String).intern()
      },
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val failureFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "reason",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val fragments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPLogoutSuccess",
      possibleTypes = listOf("NGPLogoutSuccess")
    ).selections(successFields
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPLogoutFailure",
      possibleTypes = listOf("NGPLogoutFailure")
    ).selections(failureFields
    ).build()
  )

  private val ngpLogoutSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpLogout",
      type = LogoutResult.type()
    ).selections(fragments
    ).build()
  )

  /**
   * initSeed is never changed in this object, so next is 0 + 81 = 81. That is odd, so the throw is
   * skipped and initState ends at 81.
   */
  init {
    val next = initSeed + 81
    initState = next % 128
    if (next % 2 == 0) {
      throw NullPointerException()
    }
  }

  public val __root: List<CompiledSelection>
    get() {
      // rootSeed stays 0, so rootState becomes 69 and then 53. Because 53 is odd the throw is
      // skipped, and the getter returns ngpLogoutSelections.
      val seed = rootSeed
      rootState = (seed + 69) % 128
      val list = ngpLogoutSelections
      val next = seed + 53
      rootState = next % 128
      if (next % 2 == 0) {
        throw NullPointerException()
      }
      return list
    }

  internal fun initDecodeKey() {
    decodeKey = -370781257746890970L
  }

  // Decodes an encoded string through reflectively resolved steps and stores it in out[0].
  private fun decode(key: Int, encoded: String?, out: Array<Any?>) {
    var seed = decodeSeed
    decodeState = (seed + 75) % 128
    val chars: CharArray?
    if (encoded != null) {
      // With decodeSeed at 0, seed becomes 71. That is odd, so a non-null string is copied into
      // chars instead of throwing.
      seed += 71
      decodeState = seed % 128
      if (seed % 2 == 0) {
        encoded.toCharArray()
        throw NullPointerException()
      }
      chars = encoded.toCharArray()
    } else {
      chars = null
    }
    val state = CipherState()
    state.key = key
    // A null encoded string leaves chars null, so this !! throws NullPointerException before any
    // decoding starts.
    val length = chars!!.size
    val decodedValues = LongArray(length)
    state.index = 0
    // First pass. The second reflective call is the only code in this loop that can move
    // state.index, so the loop depends on it to advance. The first call turns each character code,
    // together with the shared state, into a Long.
    while (state.index < chars.size) {
      decodeState = (decodeSeed + 25) % 128
      val index = state.index
      val c = chars[state.index]
      val value: Long
      try {
        val args = arrayOfNulls<Any>(3)
        args[2] = state
        args[1] = state
        args[0] = c.code
        // The Method is looked up by id in a cache and resolved only when the lookup returns null.
        // Each resolve argument adds a sign value (-1, 0 or 1) taken from a system reading to a
        // fixed base.
        var method = MethodRegistry.findCached(1701997396)
        if (method == null) {
          val complexToFloat = TypedValue.complexToFloat(0)
          val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
          val elapsedRealtime = SystemClock.elapsedRealtime()
          method = MethodRegistry.resolve(
            (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar(),
            (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 108,
            (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 47,
            521925961, false, "p",
            arrayOf<Class<*>>(Integer.TYPE, Any::class.java, Any::class.java)
          )
        }
        value = (method as Method).invoke(null, *args) as Long
      } catch (e: Throwable) {
        // Method.invoke wraps exceptions thrown by the target, so the cause is rethrown to expose
        // the underlying error. Exceptions without a cause are rethrown unchanged.
        throw e.cause ?: e
      }
      // The value is stored at the index read before the calls, so advancing state.index
      // afterwards does not move where it lands.
      decodedValues[index] = value xor (decodeKey xor 0x42b2c7ec47aa676aL)
      try {
        val args = arrayOfNulls<Any>(2)
        args[1] = state
        args[0] = state
        var method = MethodRegistry.findCached(-274040589)
        if (method == null) {
          val mirrored = (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar()
          val pointLength = PointF.length(0.0f, 0.0f)
          val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
          method = MethodRegistry.resolve(
            mirrored,
            109 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1),
            49 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
            -1782323474, false, "r",
            arrayOf<Class<*>>(Any::class.java, Any::class.java)
          )
        }
        (method as Method).invoke(null, *args)
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
    }
    // Second pass. Each Long is narrowed through toInt to a char, which keeps only its low 16
    // bits, and the same advancing call then steps to the next index.
    val decodedChars = CharArray(length)
    state.index = 0
    decodeState = (decodeSeed + 101) % 128
    while (state.index < chars.size) {
      decodedChars[state.index] = decodedValues[state.index].toInt().toChar()
      try {
        val args = arrayOfNulls<Any>(2)
        args[1] = state
        args[0] = state
        var method = MethodRegistry.findCached(-274040589)
        if (method == null) {
          val fade = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
          val pointLength = PointF.length(0.0f, 0.0f)
          method = MethodRegistry.resolve(
            fade,
            (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 109,
            AndroidCharacter.getMirror('0').code,
            -1782323474, false, "r",
            arrayOf<Class<*>>(Any::class.java, Any::class.java)
          )
        }
        (method as Method).invoke(null, *args)
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
    }
    // The method returns nothing, so the string is handed back through out[0], and the caller
    // casts it to String.
    out[0] = String(decodedChars)
  }
}
