/*
 * Builds, once when the object first loads, the Apollo compiled selection tree for a query that
 * reads the current game notifications configuration down to a Firebase config object or its
 * not-found error. Each list is built from the lists declared above it, and Kotlin runs object
 * initializers in source order, so a list must be declared after everything it references. The
 * field name inside the not-found error branch is produced at load time by decode rather than
 * written as a literal. root hands out the outermost list after a counter check.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.decoder.state.DecoderState
import com.netflix.mediaclient.reflect.MethodCache
import com.netflix.nfgsdk.internal.graphql.data.type.DeviceLocale
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.OsVersion
import com.netflix.nfgsdk.internal.graphql.data.type.PerformanceTrace
import com.netflix.nfgsdk.internal.graphql.data.type.ScreenResolution
import java.lang.reflect.Method

object GameNotificationsConfigurationSelections {
  // Counters updated by the string decoder, the initializer and the accessor.
  private var decodeParity = 0
  private var decodeCounter = 1
  private var initCounter = 1
  private var rootCounter = 1
  private var rootParity = 0
  /**
   * Given its value by the init block below, which runs before any list initializer, and passed as
   * the second argument of every per-character transform in decode; moving that init block below
   * notFoundFields would make decode run with the declared 0.
   */
  private var decodeKey = 0
  private var initParity = 0

  init {
    initDecodeKey()
  }

  /**
   * Leaf scalars under clientInfo; all three are non-null strings, so a response missing any of
   * them fails parsing.
   */
  private val clientFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "currentApiKey",
          type = GraphQLString.Companion.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "mobileSdkAppId",
          type = GraphQLString.Companion.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "androidPackageName",
          type = GraphQLString.Companion.type.notNull()
      ).build()
  )

  private val projectFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "projectId",
          type = GraphQLString.Companion.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "projectNumber",
          type = GraphQLString.Companion.type.notNull()
      ).build()
  )

  /**
   * Fields of the concrete Firebase config type; refers to clientFields and projectFields, so it
   * has to stay below both of them.
   */
  private val firebaseConfigFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "clientInfo",
          type = DeviceLocale.Companion.objectType.notNull()
      ).selections(
          selections = clientFields
      ).build(),
      CompiledField.Builder(
          name = "projectInfo",
          type = PerformanceTrace.Companion.type.notNull()
      ).selections(
          selections = projectFields
      ).build()
  )

  /**
   * The length argument takes getEdgeSlop() shifted right by 16, which is 0 for any value below
   * 65536, so length comes to 7, the full length of the encoded literal. The offset is the sign of
   * the scroll friction plus 122.
   */
  private val notFoundFields: List<CompiledSelection> = run {
    val rotation = 6 - View.resolveSize(0, 0)
    val length = (ViewConfiguration.getEdgeSlop() shr 16) + 7
    val scrollFriction = ViewConfiguration.getScrollFriction()
    val offset = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 122
    val decoded = arrayOfNulls<Any>(1)
    decode(rotation, length, false, "\ufffc\n\n\ufff8\ufffe\ufffc\u0004", offset, decoded)
    // decode always stores a String at index 0 on its final step, which makes the cast hold;
    // intern returns the canonical instance of that name.
    val fieldName = (decoded[0] as String).intern()
    listOf(
        CompiledField.Builder(
            name = fieldName,
            type = GraphQLString.Companion.type.notNull()
        ).build()
    )
  }

  /**
   * __typename lets the parser choose between the two fragments below, since each response object
   * can match only one of the two type conditions.
   */
  private val firebaseConfigSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.Companion.type.notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "NGPMessaging_FirebaseConfig",
          possibleTypes = listOf("NGPMessaging_FirebaseConfig")
      ).selections(
          selections = firebaseConfigFields
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "NGPMessaging_FirebaseConfigNotFoundError",
          possibleTypes = listOf("NGPMessaging_FirebaseConfigNotFoundError")
      ).selections(
          selections = notFoundFields
      ).build()
  )

  /**
   * firebaseConfig is nullable, so a null there ends this branch without error.
   */
  private val firebaseConfigField: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "firebaseConfig",
          type = OsVersion.Companion.type
      ).selections(
          selections = firebaseConfigSelections
      ).build()
  )

  /**
   * Outermost list and the value of root; it nests the chain
   * ngpCurrentGameNotificationsConfiguration, then firebaseConfig, then the typed fragments.
   */
  private val currentGameNotificationsSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "ngpCurrentGameNotificationsConfiguration",
          type = ScreenResolution.Companion.type
      ).selections(
          selections = firebaseConfigField
      ).build()
  )

  /**
   * Runs after every list is built. initCounter is 1, so next is 28, which is even: no exception
   * is thrown and initParity becomes 28.
   */
  init {
    val next = initCounter + 27
    initParity = next % 128
    if (next % 2 != 0) {
      throw NullPointerException()
    }
  }

  @JvmStatic
  fun root(): List<CompiledSelection> {
    // rootCounter is never written in this file, so each call starts at 1: next is 72, which is
    // even, the check passes, and rootParity ends at 12. Every call returns the same list
    // instance.
    var counter = rootCounter
    val next = counter + 71
    rootParity = next % 128
    if (next % 2 != 0) {
      throw NullPointerException()
    }
    val selections = currentGameNotificationsSelections
    counter += 11
    rootParity = counter % 128
    return selections
  }

  /**
   * Decodes [length] characters of [encoded] into a string stored at index 0 of [out]. Each character is shifted by
   * [offset] and passed through a transform resolved at runtime; the result is rotated by [rotation] and, if
   * [reverse] is set, reversed.
   */
  private fun decode(rotation: Int, length: Int, reverse: Boolean, encoded: String?, offset: Int, out: Array<Any?>) {
    // A null encoded is usable only with length 0, which yields an empty string; any positive
    // length reaches the !! below and throws NullPointerException.
    val chars: CharArray?
    if (encoded != null) {
      decodeParity = (decodeCounter + 29) % 128
      chars = encoded.toCharArray()
    } else {
      chars = null
    }
    // DecoderState carries index, current character and rotation between this method and the
    // reflectively invoked advance method; nothing else in the loop changes state.index, so the
    // loop ends only when that call moves it forward.
    val state = DecoderState()
    var result = CharArray(length)
    state.index = 0
    while (state.index < length) {
      decodeParity = (decodeCounter + 53) % 128
      state.current = chars!![state.index]
      // Adds offset to the character code; toChar keeps only the low 16 bits, so sums past 0xFFFF
      // wrap around.
      result[state.index] = (offset + state.current.code).toChar()
      val position = state.index
      val c = result[position]
      val key = decodeKey
      val transformed: Char
      try {
        var transform = MethodCache.cached(-1691854173)
        if (transform == null) {
          transform = MethodCache.resolve(
              (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
              TextUtils.getOffsetAfter("", 0) + 109,
              48 - TextUtils.getCapsMode("", 0, 0),
              -515783490, false, "b", arrayOf<Class<*>>(Int::class.java, Int::class.java))
        }
        // Invoked statically with a null receiver on the shifted code and decodeKey, and the
        // result is cast to Char; a lookup that does not yield a Method fails at the cast.
        transformed = (transform as Method).invoke(null, c.code, key) as Char
      } catch (e: Throwable) {
        // Method.invoke wraps errors thrown by the target in InvocationTargetException, so the
        // cause is rethrown; errors that have no cause are rethrown unchanged.
        throw e.cause ?: e
      }
      result[position] = transformed
      try {
        var advance = MethodCache.cached(-1727554078)
        if (advance == null) {
          val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
          val scrollFriction = ViewConfiguration.getScrollFriction()
          advance = MethodCache.resolve(
              ((if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) - 1).toChar(),
              (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 108,
              (ViewConfiguration.getWindowTouchSlop() shr 8) + 48,
              -479329281, false, "a", arrayOf<Class<*>>(Any::class.java, Any::class.java))
        }
        (advance as Method).invoke(null, state, state)
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
      decodeParity = (decodeCounter + 87) % 128
    }
    // Rotates left: with length 5, rotation 2 and "abcde", copy[0..2) moves to the end and
    // copy[2..5) to the front, giving "cdeab". A rotation greater than length makes arraycopy
    // throw IndexOutOfBoundsException.
    if (rotation > 0) {
      state.rotation = rotation
      val copy = CharArray(length)
      System.arraycopy(result, 0, copy, 0, length)
      System.arraycopy(copy, 0, result, length - state.rotation, state.rotation)
      System.arraycopy(copy, state.rotation, result, 0, length - state.rotation)
    }
    if (reverse) {
      val reversed = CharArray(length)
      state.index = 0
      decodeCounter = (decodeParity + 77) % 128
      while (state.index < length) {
        val next = decodeCounter + 99
        decodeParity = next % 128
        if (next % 2 != 0) {
          reversed[state.index] = result[length % state.index]
          try {
            var advance = MethodCache.cached(-1727554078)
            if (advance == null) {
              advance = MethodCache.resolve(
                  View.MeasureSpec.getMode(0).toChar(),
                  109 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                  48 - Drawable.resolveOpacity(0, 0),
                  -479329281, false, "a", arrayOf<Class<*>>(Any::class.java, Any::class.java))
            }
            (advance as Method).invoke(null, state, state)
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
        } else {
          // Mirror copy: with "abc", index 0 takes result[2], which turns it into "cba".
          reversed[state.index] = result[length - state.index - 1]
          try {
            var advance = MethodCache.cached(-1727554078)
            if (advance == null) {
              val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
              advance = MethodCache.resolve(
                  (1 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)).toChar(),
                  TextUtils.getOffsetBefore("", 0) + 109,
                  48 - (ViewConfiguration.getLongPressTimeout() shr 16),
                  -479329281, false, "a", arrayOf<Class<*>>(Any::class.java, Any::class.java))
            }
            (advance as Method).invoke(null, state, state)
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
        }
      }
      // The reversed array replaces result, so the string written below reflects both the rotation
      // and the reversal.
      result = reversed
    }
    out[0] = String(result)
  }

  /**
   * Called from the first init block; sets the key that every later decode call passes to the
   * transform.
   */
  @JvmStatic
  internal fun initDecodeKey() {
    decodeKey = -226229686
  }
}
